/*
 * Shows a static screen with a toolbar title and eight buttons, all set in the titr font, and runs
 * a top-down entrance animation on the root layout. It keeps no data of its own. Both the
 * toolbar's navigation arrow and the system back key leave the same way: they start Home and
 * finish this activity.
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

public class Contacts extends AppCompatActivity {

    MediaPlayer player;
    int iq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.ph_contacts);


        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("اطلاعات و ارتباطات پزشکان");
        txt.setTypeface(titr);

        // Starts a fresh Home activity and finishes this one, so going back replaces this screen
        // rather than returning to whatever activity launched it.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getApplicationContext(), Home.class);
                startActivity(it);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        // Hides the default action bar title so that the custom toolbar_title TextView, with its
        // own font, is the only title shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        // The btn variable is reused for each lookup. Only the typeface change on each button
        // lasts; the reference itself is not kept.
        Button btn = (Button) findViewById(R.id.btn1);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn2);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn3);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn4);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn5);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn6);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn7);
        btn.setTypeface(face);

        btn = (Button) findViewById(R.id.btn8);
        btn.setTypeface(face);


    }

    @Override
    public void onBackPressed() {
        Intent it = new Intent(getApplicationContext(), Home.class);
        startActivity(it);
        finish();
    }

}
