/*
 * Shows a clinical-history form with a toolbar and a submit button, styled with bundled fonts.
 * Nothing is read or stored here. SaveHistory only shows a confirmation toast and then leaves
 * through onBackPressed. onBackPressed starts HomeEmrClinical and finishes this activity, the same
 * route the toolbar arrow takes.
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
import android.widget.Toast;

public class EmrClinicalHistory extends AppCompatActivity {

    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



      
        setContentView(R.layout.emr_clinical_history);


        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("اطلاعات سابقه بالینی فرد");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getApplicationContext(), HomeEmrClinical.class);
                startActivity(it);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The submit button uses this vazir face, while the toolbar title above uses titr.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");





        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(face);

    }


    /**
     * Reads none of the form's fields. The toast appears whatever the form holds, and the screen
     * then closes through onBackPressed.
     */
    public void SaveHistory(View v) {

        Toast.makeText(this, "اطلاعات وارد شده با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Starts a new HomeEmrClinical and finishes this activity instead of popping back to the
        // previous screen.
        Intent it = new Intent(getApplicationContext(), HomeEmrClinical.class);
        startActivity(it);
        finish();
    }


}
