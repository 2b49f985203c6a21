/*
 * Edits one patient's demographic record through dbAdapter. onCreate opens the adapter and reads
 * the patient list; if the list has entries, it fills the form from the first one. Age, gender and
 * education are not typed in. Each is picked from a list dialog that writes its choice into a
 * holder TextView. SaveDemographics reads every field back into a new clsPatient, then updates or
 * inserts it. The adapter stays open for the activity's whole life and is closed in onDestroy.
 */
package ir.dorbenex.app.kidney;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsPatient;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class Demographics extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy. SaveDemographics relies on it being open between
     * those two calls.
     */
    dbAdapter dba;
    MediaPlayer player;

    /**
     * Shared by all three picker dialogs. Each open method replaces this array, and its click
     * listener reads the field when an item is tapped. The listener therefore indexes whatever
     * array the most recent open call stored.
     */
    public String[] opts = {""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.demographic);

        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        iv.startAnimation(animation);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("اطلاعات دموگرافیک");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getApplicationContext(), HomeEMR.class);
                startActivity(it);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        // Only the name field's TextInputLayout is given the vazir font; the other inputs keep the
        // layout's default.
        TextInputLayout lay = (TextInputLayout) findViewById(R.id.name_lay);
        lay.setTypeface(face);


        Button btn_sub = (Button) findViewById(R.id.btn_submit);
        btn_sub.setTypeface(titr);

        dba = new dbAdapter(this);
        dba.open();
        // The size is checked directly, so findPatient must return a list rather than null. Only
        // entry 0 is used, even if more rows come back.
        List<clsPatient> pat = dba.findPatient();
        if (pat.size() > 0) {
            EditText ed = (EditText) findViewById(R.id.name);
            ed.setText(pat.get(0).getName());

            ed = (EditText) findViewById(R.id.father_name);
            ed.setText(pat.get(0).getFather_name());

            TextView holder = (TextView) findViewById(R.id.ageHolder);
            // Age, gender and education are put back into the holders as stored text. A saved age
            // therefore still carries the suffix that openAge appends.
            holder.setText(pat.get(0).getAge());

            holder = (TextView) findViewById(R.id.genHolder);
            holder.setText(pat.get(0).getGen());

            holder = (TextView) findViewById(R.id.tahsilHolder);
            holder.setText(pat.get(0).getTahsilat());

            ed = (EditText) findViewById(R.id.occupy);
            ed.setText(pat.get(0).getOccupy());

            ed = (EditText) findViewById(R.id.melli_card);
            ed.setText(pat.get(0).getMelli_card());

            ed = (EditText) findViewById(R.id.mobile);
            ed.setText(pat.get(0).getMobile());

            ed = (EditText) findViewById(R.id.addr);
            ed.setText(pat.get(0).getAddr());

        }
    }

    /**
     * Builds the age list and shows it as a non-cancelable dialog. The user must pick an item, and
     * picking one also dismisses the dialog.
     */
    public void openAge(View v) {
        // Alert Dialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");

        // Items of the selection list
        opts = new String[71];
        // Index i holds the age i + 10, so the 71 entries run from 10 (which = 0) to 80 (which =
        // 70).
        opts[0] = "10";
        opts[1] = "11";
        opts[2] = "12";
        opts[3] = "13";
        opts[4] = "14";
        opts[5] = "15";
        opts[6] = "16";
        opts[7] = "17";
        opts[8] = "18";
        opts[9] = "19";
        opts[10] = "20";
        opts[11] = "21";
        opts[12] = "22";
        opts[13] = "23";
        opts[14] = "24";
        opts[15] = "25";
        opts[16] = "26";
        opts[17] = "27";
        opts[18] = "28";
        opts[19] = "29";
        opts[20] = "30";
        opts[21] = "31";
        opts[22] = "32";
        opts[23] = "33";
        opts[24] = "34";
        opts[25] = "35";
        opts[26] = "36";
        opts[27] = "37";
        opts[28] = "38";
        opts[29] = "39";
        opts[30] = "40";
        opts[31] = "41";
        opts[32] = "42";
        opts[33] = "43";
        opts[34] = "44";
        opts[35] = "45";
        opts[36] = "46";
        opts[37] = "47";
        opts[38] = "48";
        opts[39] = "49";
        opts[40] = "50";
        opts[41] = "51";
        opts[42] = "52";
        opts[43] = "53";
        opts[44] = "54";
        opts[45] = "55";
        opts[46] = "56";
        opts[47] = "57";
        opts[48] = "58";
        opts[49] = "59";
        opts[50] = "60";
        opts[51] = "61";
        opts[52] = "62";
        opts[53] = "63";
        opts[54] = "64";
        opts[55] = "65";
        opts[56] = "66";
        opts[57] = "67";
        opts[58] = "68";
        opts[59] = "69";
        opts[60] = "70";
        opts[61] = "71";
        opts[62] = "72";
        opts[63] = "73";
        opts[64] = "74";
        opts[65] = "75";
        opts[66] = "76";
        opts[67] = "77";
        opts[68] = "78";
        opts[69] = "79";
        opts[70] = "80";


        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = (TextView) findViewById(R.id.ageHolder);
                // The holder receives the number plus a suffix. For example, picking which = 5
                // shows 15 followed by the suffix, and SaveDemographics later saves that full text
                // as the age.
                tv.setText(opts[which] + " سال ");

            }
        });

        // Showing Alert Dialogs
        AlertDialog dialog = alert.create();
        dialog.show();

    }

    /**
     * Follows the same pattern as openAge with four education levels. The chosen text is copied
     * into tahsilHolder unchanged.
     */
    public void openTahsilat(View v) {
        // Alert Dialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");

        // Items of the selection list
        opts = new String[4];
        // Each entry keeps its trailing space, which ends up in the saved value.
        opts[0] = "زیر دیپلم ";
        opts[1] = "دیپلم ";
        opts[2] = "لیسانس ";
        opts[3] = "بالاتر از لیسانس ";

        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = (TextView) findViewById(R.id.tahsilHolder);
                tv.setText(opts[which]);

            }
        });

        // Showing Alert Dialogs
        AlertDialog dialog = alert.create();
        dialog.show();

    }

    /**
     * Offers three gender options in the same non-cancelable picker and copies the chosen label
     * into genHolder.
     */
    public void openGender(View v) {
        // Alert Dialog Builder
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");

        // Items of the selection list
        opts = new String[3];
        opts[0] = "مرد";
        opts[1] = "زن";
        opts[2] = "نامعین";

        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = (TextView) findViewById(R.id.genHolder);
                tv.setText(opts[which]);

            }
        });

        // Showing Alert Dialogs
        AlertDialog dialog = alert.create();
        dialog.show();

    }

    public void SaveDemographics(View v) {
        // Collects all nine form values into a new clsPatient. For the holders, this is their
        // current text, whatever it is if the user never opened that picker.
        clsPatient PAT = new clsPatient();

        EditText ed = (EditText) findViewById(R.id.name);
        String name = ed.getText().toString();
        PAT.setName(name);

        ed = (EditText) findViewById(R.id.father_name);
        String fname = ed.getText().toString();
        PAT.setFather_name(fname);

        ed = (EditText) findViewById(R.id.addr);
        String addr = ed.getText().toString();
        PAT.setAddr(addr);

        TextView txt = (TextView) findViewById(R.id.ageHolder);
        String age = txt.getText().toString();
        PAT.setAge(age);

        txt = (TextView) findViewById(R.id.genHolder);
        String gen = txt.getText().toString();
        PAT.setGen(gen);

        txt = (TextView) findViewById(R.id.tahsilHolder);
        String tahsil = txt.getText().toString();
        PAT.setTahsilat(tahsil);

        ed = (EditText) findViewById(R.id.occupy);
        String occupy = ed.getText().toString();
        PAT.setOccupy(occupy);

        ed = (EditText) findViewById(R.id.mobile);
        String mobile = ed.getText().toString();
        PAT.setMobile(mobile);

        ed = (EditText) findViewById(R.id.melli_card);
        String card = ed.getText().toString();
        PAT.setMelli_card(card);

        // The list is read again at save time instead of reusing the onCreate result. A record
        // inserted earlier in this same session therefore leads to an update here.
        List<clsPatient> pats = dba.findPatient();
        if (pats.size() > 0) {
            dba.updatePatient(PAT);
        } else {
            dba.insertPatient(PAT);
        }

        Toast.makeText(this, "اطلاعات وارد شده با موفقیت در پایگاه داده ها ثبت گردید", Toast.LENGTH_LONG).show();

        // Starts HomeEMR without finishing this activity, so this screen stays below it in the
        // back stack.
        Intent it = new Intent(this, HomeEMR.class);
        startActivity(it);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. The negative button has no listener, so it only closes
        // the dialog and the screen stays open.
        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish is followed by super.onBackPressed, the default back handling,
                        // which also ends the activity.
                        Demographics.this.finish();
                        Demographics.super.onBackPressed();


                    }
                }).setNegativeButton("خیر", null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter opened in onCreate is closed after super.onDestroy has run.
        dba.close();
    }
}
