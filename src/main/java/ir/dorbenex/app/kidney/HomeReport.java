/*
 * Shows the reports menu with three entries. Each handler frees the previous click player, plays
 * the click sound, and starts its screen while this menu stays in the back stack. The toolbar
 * arrow and the back key both start Home and finish this screen.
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

public class HomeReport extends AppCompatActivity {

    /**
     * Holds the player from the latest tap. It is null before the first tap and shared by all
     * three open methods.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_report);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("گزارشات");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //    styling buttons ------------------------------------------
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        // Buttons use titr, as in HomeMNG. The ids btn1 to btn3 must exist in home_report, or
        // setTypeface throws NullPointerException.
        Button btn = (Button) findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1 = (Button) findViewById(R.id.btn2);
        btn1.setTypeface(face);
        Button btn2 = (Button) findViewById(R.id.btn3);
        btn2.setTypeface(face);
    }

    public void openTest(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, ReportTests.class);
        startActivity(it);
    }

    /**
     * Opens MngPH, the screen HomeMNG.openPH also opens. Here it plays the click sound and does
     * not finish this menu.
     */
    public void openPH(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, MngPH.class);
        startActivity(it);
    }

    /**
     * Same release, create, start order as openTest, then opens RepRadio on top of this menu.
     */
    public void openRadiology(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, RepRadio.class);
        startActivity(it);
    }


    /**
     * Back starts Home rather than popping the stack, matching the toolbar arrow, and finishes
     * this menu.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }


}
