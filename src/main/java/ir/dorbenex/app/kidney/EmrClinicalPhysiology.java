/*
 * Edits and stores one physiology record: height, weight, kamar (saved as lumbar), a computed BMI
 * and a blood group. onCreate attaches one TextWatcher to both height and weight that rewrites
 * bmiHolder, then loads the first record from finPhysiology into the fields. openBlood fills
 * BloodHolder from a fixed list of groups. SavePhysiology reads every field back, inserts or
 * updates, and returns to HomeEmrClinical. The database adapter is open between onCreate and
 * onDestroy.
 */
package ir.dorbenex.app.kidney;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsPhysiology;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class EmrClinicalPhysiology extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy; SavePhysiology uses it in between.
     */
    dbAdapter dba ;
    MediaPlayer player;
    /**
     * Replaced by openBlood and read by that dialog's listener at tap time.
     */
    public String []opts = {""};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emr_clinical_physiology);
        LinearLayout iv = (LinearLayout)findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        final Toolbar myToolbar = (Toolbar) findViewById( R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt1 = (TextView)findViewById(R.id.toolbar_title) ;
        txt1.setText("اطلاعات فیزیولوژیک");
        txt1.setTypeface(titr);
        // Same effect as onBackPressed: start HomeEmrClinical and finish, not a return through the
        // back stack.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
               startActivity(new Intent(getApplicationContext(),HomeEmrClinical.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Button btn = (Button)findViewById(R.id.btn_submit);
        btn.setTypeface(titr);
        TextInputLayout txt = (TextInputLayout)findViewById(R.id.height_lay);
        txt.setTypeface(face);

        TextInputLayout txt2 = (TextInputLayout)findViewById(R.id.weight_lay);
        txt2.setTypeface(face);

        TextInputLayout txt3 = (TextInputLayout)findViewById(R.id.kamar_lay);
        txt3.setTypeface(face);

        TextView txt_blood = (TextView)findViewById(R.id.txtBlood);
        txt_blood.setTypeface(face);

        TextView txt_bmi = (TextView)findViewById(R.id.txtbmi);
        txt_bmi.setTypeface(face);

        final TextInputEditText h_txt = (TextInputEditText)findViewById(R.id.height);
        final TextInputEditText w_txt = (TextInputEditText)findViewById(R.id.weight);
        final TextView txtbmi = (TextView)findViewById(R.id.bmiHolder);

        // Edits of either height or weight recompute BMI.
        TextWatcher bmiWatcher = new TextWatcher() {
            // Unused callbacks; only afterTextChanged does work.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields must be non-empty. They are read as decimals, so "72.5" is taken as
                // it is.
                if(!h_txt.getText().toString().isEmpty() && !w_txt.getText().toString().isEmpty() ){
                    // A height of 0 makes the divisor zero; float division then gives Infinity,
                    // which is formatted and shown rather than throwing.
                    float height = Float.parseFloat(h_txt.getText().toString());
                    float weight = Float.parseFloat(w_txt.getText().toString());
                    // BMI = weight / (height in metres)^2, height entered in centimetres
                    float bmi  = weight / ((height/100) * (height/100));
                    // Two decimals in the default locale. With height 170 and weight 72.5: 1.7 ×
                    // 1.7 = 2.89, and 72.5 / 2.89 ≈ 25.0865, shown as 25.09.
                    txtbmi.setText(String.format("%.2f",bmi));
                    Log.i("+",String.valueOf(height)+" "+String.valueOf(weight)+" "+String.valueOf(bmi)+" ");

                }

            }
        };
        // Registered before the stored record is loaded below, so those setText calls fire it.
        // Loading height computes nothing while weight is still empty, loading weight computes BMI
        // from the stored values, and the stored BMI text set afterwards replaces that result.
        w_txt.addTextChangedListener(bmiWatcher);
        h_txt.addTextChangedListener(bmiWatcher);

        dba = new dbAdapter(this);
        dba.open();
        // Only the first record is used; an empty list leaves all fields as they are and only
        // logs.
        List<clsPhysiology> Phy = dba.finPhysiology();
        if (Phy.size() > 0) {
            TextInputEditText tmp_height = (TextInputEditText) findViewById(R.id.height);
            tmp_height.setText(Phy.get(0).getHeight());

            TextInputEditText tmp_weight = (TextInputEditText)findViewById(R.id.weight);
            tmp_weight.setText(Phy.get(0).getWeight());

            TextInputEditText tmp_lumbar = (TextInputEditText)findViewById(R.id.kamar);
            tmp_lumbar.setText(Phy.get(0).getLumbar());

            TextView tmp_bmi = (TextView)findViewById(R.id.bmiHolder);
            // Set after height and weight so the saved BMI text overwrites what the watcher just
            // computed from them.
            tmp_bmi.setText(Phy.get(0).getBmi());

            TextView tmp_blood = (TextView)findViewById(R.id.BloodHolder);
            tmp_blood.setText(Phy.get(0).getBlood());
        }else{
            Log.i("=====================>","NULL");
        }

    }
    /**
     * Height and weight are required; lumbar and blood are saved with whatever text they hold,
     * empty included.
     */
    public void SavePhysiology(View v) {
        TextInputEditText ed = (TextInputEditText)findViewById(R.id.height);
        String height = ed.getText().toString();
        TextInputEditText ed1 = (TextInputEditText)findViewById(R.id.weight);
        String weight = ed1.getText().toString();
        TextInputEditText ed2 = (TextInputEditText)findViewById(R.id.kamar);
        String lumbar = ed2.getText().toString();
        TextView txt = (TextView)findViewById(R.id.bmiHolder);
        // BMI is saved as the displayed text, not recomputed here. It reflects the last height or
        // weight edit.
        String bmi = txt.getText().toString();
        TextView txt1 = (TextView)findViewById(R.id.BloodHolder);
        String blood = txt1.getText().toString();
        Log.i("Height",height);
        Log.i("Blood",blood);
        // A failed check only shows the toast: nothing is written and the screen stays open.
        if(weight.isEmpty() || height.isEmpty() )
        {
            Toast.makeText(EmrClinicalPhysiology.this,"حداقل قد و وزن را وارد نمایید",Toast.LENGTH_LONG).show();
        } else{
            clsPhysiology Physio = new clsPhysiology();
            Physio.setHeight(height);
            Physio.setWeight(weight);
            Physio.setBmi(bmi);
            Physio.setLumbar(lumbar);
            Physio.setBlood(blood);
            // The choice is made from the database at save time: insert when no record exists,
            // otherwise upPhysiology receives the object built here.
            List<clsPhysiology> PhysioTmp = dba.finPhysiology();
            if (PhysioTmp.size() == 0) {
                Log.i("%%%### Insert", "yes");
                dba.insPhysiology(Physio);
                Toast.makeText(EmrClinicalPhysiology.this,"اطلاعات وارد شده با موفقیت ثبت شد",Toast.LENGTH_LONG).show();
            } else {
                Log.i("%%%### Update", "yes");
                // Logs the blood value stored before this update, so the old and new values can be
                // compared.
                Log.i("........()........", PhysioTmp.get(0).getBlood());
                dba.upPhysiology(Physio);
                Toast.makeText(EmrClinicalPhysiology.this, "اطلاعات وارد شده با موفقیت به روز رسانی گردید", Toast.LENGTH_LONG).show();
            }
            // Reached only after a write, so the screen closes on success alone.
            onBackPressed();
        }
    }
    /**
     * Eight blood groups; the tapped position indexes opts directly, so position 4 writes AB+ into
     * BloodHolder.
     */
    public void openBlood(View v) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[8];
        opts[0] = "A+";
        opts[1] = "A-";
        opts[2] = "B+";
        opts[3] = "B-";
        opts[4] = "AB+";
        opts[5] = "AB-";
        opts[6] = "O+";
        opts[7] = "O-";
        alert.setCancelable(false);
        alert.setItems(opts,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.BloodHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    /**
     * Used for the back key and after a successful save: always starts HomeEmrClinical and
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),HomeEmrClinical.class));
        finish();
    }

    /**
     * Releases the adapter opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dba.close();
    }
}
