/*
 * Opens the medical record menu with two entries. Each entry plays a short click sound through the
 * shared player field and then starts its screen without finishing this one, so this menu stays
 * below the new screen in the back stack. The back key and the toolbar arrow both start Home and
 * finish this screen.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeEMR extends AppCompatActivity {

    /**
     * Holds the click sound player from the most recent tap. It is null until the first tap and
     * replaced on every later one.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_emr);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("پرونده پزشکی");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //    styling buttons ------------------------------------------
        Typeface face = Typeface.createFromAsset( getAssets(), "fonts/vazir.ttf" );
        // Only btn1 and btn2 are styled here, one per open method below. Both ids must exist in
        // home_emr.
        Button btn= (Button)findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1= (Button)findViewById(R.id.btn2);
        btn1.setTypeface(face);

    }
    public void openDemographic(View v){
        if (player != null) player.release();
        // create returns null if the sound cannot be prepared, so start() relies on R.raw.uclick
        // being playable. Each tap releases the player held in this field first.
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
  // No finish() follows, unlike HomeAlarm and HomeMNG, which finish on every open. This menu
  // therefore stays in the stack under Demographics.
  Intent it =new Intent(this,Demographics.class);
        startActivity(it);
    }
    /**
     * Same order as openDemographic: free the old player, create and start the click sound, then
     * open HomeEmrClinical while this menu stays below it.
     */
    public void openClinical(View v){
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

   Intent it =new Intent(this,HomeEmrClinical.class);
                startActivity(it);
    }


    /**
     * Back starts Home rather than relying on the stack, matching the toolbar arrow, and finishes
     * this menu.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }
}
