/*
 * Shows the clinical part of the medical record as six entries, each opening one EmrClinical
 * screen. Every open method frees the earlier click player, plays the click sound, and starts its
 * screen without finishing this one, so this menu stays below it in the stack. Going back, by the
 * toolbar arrow or the back key, starts HomeEMR rather than Home and finishes this screen.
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

public class HomeEmrClinical extends AppCompatActivity {

    /**
     * Shared by all six open methods. It holds the most recent click player, or null before the
     * first tap.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_emr_clinical);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("اطلاعات بالینی");
        txt.setTypeface(titr);

        // The arrow leads to HomeEMR, one level up, not to Home as it does on the top-level menus.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeEMR.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //    styling buttons ------------------------------------------
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        // The ids btn1 to btn6 must exist in home_emr_clinical, six buttons for six open methods.
        // A missing id makes setTypeface throw NullPointerException.
        Button btn = (Button) findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1 = (Button) findViewById(R.id.btn2);
        btn1.setTypeface(face);
        Button btn2 = (Button) findViewById(R.id.btn3);
        btn2.setTypeface(face);
        Button btn3= (Button)findViewById(R.id.btn4);
        btn3.setTypeface(face);
        Button btn4= (Button)findViewById(R.id.btn5);
        btn4.setTypeface(face);
       Button btn5= (Button)findViewById(R.id.btn6);
        btn5.setTypeface(face);


    }




    /**
     * Release comes before create, so the field is never overwritten while it still holds a player
     * that has not been freed. The sound starts first, and EmrClinicalPhysiology is then opened on
     * top of this menu.
     */
    public void openPhysiology(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, EmrClinicalPhysiology.class);
        startActivity(it);
    }

    /**
     * Same release, create, start order as openPhysiology, then opens EmrClinicalStone without
     * finishing.
     */
    public void openStone(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, EmrClinicalStone.class);
        startActivity(it);
    }

    public void openLifeStyle(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, EmrClinicalLifeStyle.class);
        startActivity(it);
    }

    /**
     * Same click sound sequence, then opens EmrClinicalTests on top of this menu.
     */
    public void openTest(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, EmrClinicalTests.class);
        startActivity(it);
    }

    public void openDrugs(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, EmrClinicalDrugs.class);
        startActivity(it);
    }
    /**
     * Same pattern as the handlers above, opening EmrClinicalHistory.
     */
    public void openHistory(View v){
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it =new Intent(this,EmrClinicalHistory.class);
        startActivity(it);
    }



     /**
      * Matches the toolbar arrow: back leads to HomeEMR, not Home, and finishes this screen.
      */
     @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeEMR.class));
        finish();
    }


}
