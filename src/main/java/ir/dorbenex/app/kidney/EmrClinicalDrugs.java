/*
 * Edits up to five drug names, stored as a single clsDrugs record. onCreate opens the adapter and,
 * if finDrugs returns rows, copies the first row's five values into the inputs. SaveDrugs requires
 * the first input to be non-empty. It inserts when no row exists and updates otherwise, then
 * leaves through onBackPressed, which starts HomeEmrClinical and finishes. The adapter stays open
 * from onCreate until onDestroy.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsDrugs;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class EmrClinicalDrugs extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy. SaveDrugs uses it in between.
     */
    dbAdapter dba;
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  

        setContentView(R.layout.emr_clinical_drugs);


        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface tt = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("لیست داروهای مصرفی");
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





        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(titr);

        dba = new dbAdapter(this);
        dba.open();
        // The size check relies on finDrugs returning a non-null list.
        List<clsDrugs> drgs = dba.finDrugs();
        // Only entry 0 is read. With an empty list the inputs keep whatever the layout gives them,
        // and a log line is written.
        if (drgs.size() > 0) {
            TextInputEditText ed;
            ed = (TextInputEditText) findViewById(R.id.drg1);
            ed.setText(drgs.get(0).getDrg1());

            ed = (TextInputEditText) findViewById(R.id.drg2);
            ed.setText(drgs.get(0).getDrg2());

            ed = (TextInputEditText) findViewById(R.id.drg3);
            ed.setText(drgs.get(0).getDrg3());

            ed = (TextInputEditText) findViewById(R.id.drg4);
            ed.setText(drgs.get(0).getDrg4());

            ed = (TextInputEditText) findViewById(R.id.drg5);
            ed.setText(drgs.get(0).getDrg5());

        } else Log.i("=====================>", "NULL");
    }




    public void SaveDrugs(View v) {
        TextInputEditText txt = (TextInputEditText) findViewById(R.id.drg1);
        String drg1 = txt.getText().toString();

        txt = (TextInputEditText) findViewById(R.id.drg2);
        String drg2 = txt.getText().toString();

        txt = (TextInputEditText) findViewById(R.id.drg3);
        String drg3 = txt.getText().toString();

        txt = (TextInputEditText) findViewById(R.id.drg4);
        String drg4 = txt.getText().toString();

        txt = (TextInputEditText) findViewById(R.id.drg5);
        String drg5 = txt.getText().toString();



        // Only the first drug is mandatory; drugs 2 to 5 are saved as whatever text they hold,
        // including empty strings. For example, if drg1 is empty and drg2 is filled, the warning
        // toast is shown and nothing is saved.
        if (!drg1.isEmpty()) {
            clsDrugs Drg = new clsDrugs();

            Drg.setDrg1(drg1);
            Drg.setDrg2(drg2);
            Drg.setDrg3(drg3);
            Drg.setDrg4(drg4);
            Drg.setDrg5(drg5);


            // Checked again at save time: an empty list selects insDrugs, and any row selects
            // upDrugs.
            List<clsDrugs> drgs = dba.finDrugs();
            if (drgs.size() == 0) {
                Log.i("%%%### Insert", "yes");
                dba.insDrugs(Drg);
                Toast.makeText(this, "اطلاعات وارد شده با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
            } else {
                Log.i("%%%### Update", "yes");
                dba.upDrugs(Drg);
                Toast.makeText(this, "اطلاعات وارد شده با موفقیت به روز رسانی گردید", Toast.LENGTH_LONG).show();
            }
            // Calling onBackPressed navigates to HomeEmrClinical and finishes this activity. The
            // long toast stays on screen after the activity is gone.
            onBackPressed();

        } else Toast.makeText(this, "حداقل فیلد اول را وارد نمایید", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar arrow share this route: start HomeEmrClinical, then finish.
        Intent it = new Intent(getApplicationContext(), HomeEmrClinical.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the adapter opened in onCreate, after super.onDestroy has run.
        dba.close();
    }
}
