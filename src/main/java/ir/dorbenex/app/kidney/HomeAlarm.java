/*
 * Shows the reminders menu. onCreate animates the root layout in from the top, styles the toolbar
 * and four buttons, and sends the toolbar arrow to Home. Each open method starts one reminder
 * screen and then finishes this one. The back key also starts Home and finishes, so every way out
 * of this screen removes it from the back stack.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeAlarm extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_alarm);
        // The root layout animates as soon as the content view is set, so the whole screen slides
        // down the first time it is shown.
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("یادآورها");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Home.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        // Hides the action bar's own title so that only the custom toolbar_title view, set above
        // in the titr font, shows text. The null check covers the case where no support action bar
        // is attached.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //    styling buttons ------------------------------------------
        Typeface face = Typeface.createFromAsset( getAssets(), "fonts/vazir.ttf" );
        // The ids btn1 to btn4 must all exist in home_alarm. A missing id makes findViewById
        // return null, and setTypeface then throws NullPointerException.
        Button btn= (Button)findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1= (Button)findViewById(R.id.btn2);
        btn1.setTypeface(face);
        Button btn2= (Button)findViewById(R.id.btn3);
        btn2.setTypeface(face);
        Button btn3= (Button)findViewById(R.id.btn4);
        btn3.setTypeface(face);

       }


    /**
     * The public void (View) signature is the form an android:onClick handler needs, and the view
     * argument is not used. finish() after startActivity removes this menu from the back stack, so
     * it is not resumed when AlarmDrugs closes. The four methods below follow the same order.
     */
    public  void openAlarmDrugs(View v)
    {
        startActivity(new Intent(getApplicationContext(),AlarmDrugs.class));
        finish();
    }

    /**
     * Opens TabLiqs with no extras. HomeMNG.openLiqMng opens the same screen but adds a comFrom
     * extra, so that extra is the only difference between the two entry points.
     */
    public void openAlarmLiquid(View v) {
        startActivity(new Intent(getApplicationContext(),TabLiqs.class));
        finish();

    }
    public void openAlarmDr(View v) {
        startActivity(new Intent(getApplicationContext(),AlarmDr.class));
        finish();
    }
    public void openAlarmSurg(View v) {
        startActivity(new Intent(getApplicationContext(),AlarmSurg.class));
        finish();

    }

    public void openAlarmStant(View v) {
        startActivity(new Intent(getApplicationContext(),AlarmStant.class));
        finish();

    }




    /**
     * Replaces the default back behaviour, which would return to whatever lies below in the stack,
     * with an explicit start of Home followed by finish(). This matches the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Home.class));
        finish();
    }


}
