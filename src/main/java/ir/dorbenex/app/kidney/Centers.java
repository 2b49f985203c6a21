/*
 * Shows the medical centres screen with a styled toolbar whose arrow, like the Back key, opens
 * Home and finishes this activity. openHasheminejadHos, a View click handler, plays a click sound
 * and opens Hasheminejad. The single MediaPlayer field is reused across taps, so at most one click
 * player is kept between taps.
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

public class Centers extends AppCompatActivity {
    int counter = 0;
    /**
     * Holds the latest click-sound player so the next tap can release it before creating another.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.centers);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar=(Toolbar)findViewById(R.id.appBar);
        this.setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("مراکز درمانی");
        txt.setTypeface(titr);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();
            }});
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The button uses the same titr font as the toolbar title, loaded again from assets.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Button btn = (Button) findViewById(R.id.btn1);
        btn.setTypeface(face);
    }
    /**
     * MediaPlayer.create returns a prepared player, so start() can follow directly. Each tap
     * releases the previous tap's player, puts a new one in the field, then opens Hasheminejad.
     */
    public void openHasheminejadHos(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this,Hasheminejad.class);
        startActivity(it);
    }
    /**
     * Back returns to Home and finishes this screen, matching the toolbar arrow rather than the
     * default back behaviour.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }
}
