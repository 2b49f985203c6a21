/*
 * Shows and stores one lifestyle record made of eshta, act, profsport, tradi and weather values.
 * onCreate opens the database adapter and fills five holder TextViews from the first record that
 * finLFStyle returns. Each open* handler, wired from the layout, shows a non-cancelable list
 * dialog and writes the tapped item's text into one holder. SaveLifeStyle reads the holders back,
 * inserts or updates the record, then leaves through onBackPressed to HomeEmrClinical. The adapter
 * stays open from onCreate until onDestroy, and every open* method shares the opts field with its
 * dialog's click listener.
 */
package ir.dorbenex.app.kidney;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

import ir.dorbenex.app.kidney.db.clsLFStyle;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class EmrClinicalLifeStyle extends AppCompatActivity {
    MediaPlayer player;
    /**
     * Opened in onCreate and closed in onDestroy; SaveLifeStyle needs it still open when the
     * submit button is pressed.
     */
    dbAdapter dba ;
    /**
     * Holds the item list of the dialog opened most recently: each open* method replaces it, and
     * that dialog's click listener indexes into it by the tapped position.
     */
    public  String []opts = {""};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emr_clinical_lifestyle);
        LinearLayout iv = (LinearLayout)findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        final Toolbar myToolbar = (Toolbar) findViewById( R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView)findViewById(R.id.toolbar_title) ;
        txt.setText("سبک زندگی");
        txt.setTypeface(titr);
        // Toolbar back does what onBackPressed does: it starts HomeEmrClinical and finishes this
        // activity rather than returning through the back stack.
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
        Button btn = (Button)findViewById(R.id.btn_submit);
        btn.setTypeface(face);
        dba=new dbAdapter(this);
        dba.open();
        // Only the first record is shown; an empty list leaves every holder untouched, and only
        // the log line below runs.
        List<clsLFStyle> LFS = dba.finLFStyle();
        if (LFS.size() > 0 ) {
            TextView tmp_eshta = (TextView) findViewById(R.id.eshtHolder);
            tmp_eshta.setText(LFS.get(0).getEshta());

            TextView tmp_act = (TextView)findViewById(R.id.actHolder);
            tmp_act.setText(LFS.get(0).getAct());

            TextView tmp_pro = (TextView)findViewById(R.id.proHolder);
            tmp_pro.setText(LFS.get(0).getProfsport());

            TextView tmp_tradi = (TextView)findViewById(R.id.tradiHolder);
            tmp_tradi.setText(LFS.get(0).getTradi());

            TextView tmp_weather = (TextView)findViewById(R.id.weatherHolder);
            tmp_weather.setText(LFS.get(0).getWeather());
        }else{
            Log.i("=====================>","NULL");
        }

    }


    /**
     * Three items for act; the item text, leading space included, becomes the holder text and is
     * exactly what SaveLifeStyle stores.
     */
    public void openAct(View v) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[3];
        opts[0] = "کم";
        opts[1] = " متوسط";
        opts[2] = "پر تحرک";
        alert.setCancelable(false);
        // The listener reads opts when tapped, not when built, so which indexes the array this
        // method just assigned; tapping the third row writes opts[2].
        alert.setItems(opts,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.actHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    /**
     * Two-item list written into proHolder; openTradi builds the same two items for tradiHolder.
     */
    public void openPro(View v) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[2];
        opts[0] = "بله";
        opts[1] = " خیر";
        alert.setCancelable(false);
        alert.setItems(opts,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.proHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    public void openTradi(View v) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[2];
        opts[0] = "بله";
        opts[1] = " خیر";
        alert.setCancelable(false);
        alert.setItems(opts,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.tradiHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    /**
     * Three items for eshta, written into eshtHolder the same way as the other dialogs.
     */
    public void openEsht(View v) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[3];
        opts[0] = "کم اشتها";
        opts[1] = " معمولی";
        opts[2] = " پراشتها";
        alert.setCancelable(false);
        alert.setItems(opts,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.eshtHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    /**
     * Four items for weather; positions 0 to 3 map straight to opts[0] to opts[3].
     */
    public void openWeather(View v) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[4];
        opts[0] = "معتدل و مرطوب";
        opts[1] = " گرم و خشک";
        opts[2] = " سرد و کوهستانی";
        opts[3] = " گرم و مرطوب";
        alert.setCancelable(false);
        alert.setItems(opts,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView)findViewById(R.id.weatherHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();

    }
    /**
     * Builds the record from the holders' current text. eshta and act must be non-empty;
     * profsport, tradi and weather are saved with whatever text their holders show, empty
     * included.
     */
    public void SaveLifeStyle(View v) {
        TextView txt = (TextView) findViewById(R.id.eshtHolder);
        String eshta = txt.getText().toString();

        TextView txt1 = (TextView) findViewById(R.id.actHolder);
        String act = txt1.getText().toString();

        TextView txt2 = (TextView) findViewById(R.id.proHolder);
        String profsport = txt2.getText().toString();

        TextView txt3 = (TextView) findViewById(R.id.tradiHolder);
        String tradi = txt3.getText().toString();

        TextView txt4 = (TextView) findViewById(R.id.weatherHolder);
        String weather = txt4.getText().toString();

        // On a failed check only the toast is shown, nothing is written and the screen stays open.
        if ((eshta.isEmpty()) || (act.isEmpty()))
        {
            Toast.makeText(this, "حداقل فیلدهای وضعیت اشتها و میزان تحرک را انتخاب کنید", Toast.LENGTH_LONG).show();
        }else {
            clsLFStyle LF = new clsLFStyle();
            LF.setEshta(eshta);
            LF.setAct(act);
            LF.setProfsport(profsport);
            LF.setTradi(tradi);
            LF.setWeather(weather);
            // The insert-or-update choice is made from the database at save time, not from the
            // list read in onCreate: insert when no record exists, otherwise upLFStyle receives
            // the object built here.
            List<clsLFStyle> LFStyleTmp = dba.finLFStyle();
            if (LFStyleTmp.size() == 0) {
                Log.i("%%%### Insert", "yes");
                dba.insLFStyle(LF);
                Toast.makeText(this, "اطلاعات وارد شده با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
            } else {
                Log.i("%%%### Update", "yes");
                dba.upLFStyle(LF);
                Toast.makeText(this, "اطلاعات وارد شده با موفقیت به روز رسانی گردید", Toast.LENGTH_LONG).show();

            }
            // Reached only after a write, so the user leaves the screen on success alone.
            onBackPressed();
        }
    }

    /**
     * Used both for the back key and after a successful save: always starts HomeEmrClinical and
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
