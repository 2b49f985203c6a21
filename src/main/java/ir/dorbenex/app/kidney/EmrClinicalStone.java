/*
 * Holds the single kidney stone record the app keeps and lets the user view and edit it. onCreate
 * opens the dbAdapter, asks finStone for stored rows and copies the fields of the first row into
 * the form. Each open* method shows a non-cancelable list dialog that writes one choice into its
 * holder TextView. SaveStone reads all six values back and, if type, sign and location are filled,
 * inserts or updates depending on whether a row already exists. The adapter opened in onCreate is
 * used again by SaveStone and is closed in onDestroy, and both back paths lead to HomeEmrClinical.
 */
package ir.dorbenex.app.kidney;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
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

import ir.dorbenex.app.kidney.db.clsStone;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class EmrClinicalStone extends AppCompatActivity {

    /**
     * Choice list shared by every picker dialog. Each open* method replaces it before showing its
     * dialog, and the click listener reads this field rather than a local, so the index it gets
     * maps into the array of the dialog that is currently open.
     */
    public String[] opts = {""};
    /**
     * Opened once in onCreate and kept open for SaveStone until onDestroy closes it.
     */
    dbAdapter dba;
    MediaPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emr_clinical_stone);

        LinearLayout iv = findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        TextView txt = findViewById(R.id.toolbar_title);
        txt.setText("اطلاعات مرتبط با سنگ");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the home screen and finishes, so this screen is not left on the back
                // stack; onBackPressed does the same.
                startActivity(new Intent(getApplicationContext(), HomeEmrClinical.class));
                finish();

            }
        });


        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Button btn = findViewById(R.id.btn_submit);
        btn.setTypeface(titr);

        dba = new dbAdapter(this);
        dba.open();

        //check if record exist repaste info
        // Only the first returned row is shown; when the list is empty the fields stay blank.
        List<clsStone> STN = dba.finStone();
        if (STN.size() > 0) {

            // Sign is the only free-text field; the other five values are TextViews that only the
            // picker dialogs change, so after a reload they show the stored text as it was saved.
            TextInputEditText tmp_sign = findViewById(R.id.st_sign);
            tmp_sign.setText(STN.get(0).getSt_sign());

            TextView tmp_type = findViewById(R.id.typeHolder);
            tmp_type.setText(STN.get(0).getSt_type());

            TextView tmp_size = findViewById(R.id.sizeHolder);
            tmp_size.setText(STN.get(0).getSt_size());

            TextView tmp_famhistory = findViewById(R.id.fam_historyHolder);
            tmp_famhistory.setText(STN.get(0).getSt_famhistory());

            TextView tmp_history = findViewById(R.id.historyHolder);
            tmp_history.setText(STN.get(0).getSt_history());

            TextView tmp_loc = findViewById(R.id.locHolder);
            tmp_loc.setText(STN.get(0).getSt_loc());

        } else {
            Log.i("=====================>","NULL");
        }

    }


    public void openStoneType(View v) {

        // Non-cancelable and without buttons, so the dialog closes only when an item is tapped and
        // the holder always gets one of these five strings.
        final android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[5];
        opts[0] = "کلسیم اُگزالاتی ";
        opts[1] = "کلسیم فسفاتی ";
        opts[2] = "اسید اوریکی ";
        opts[3] = "استروویتی";
        opts[4] = "سیستینی";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                TextView tv = findViewById(R.id.typeHolder);
                // Whatever text is picked here is the exact string later saved as the type,
                // trailing space included.
                tv.setText(opts[which]);

            }
        });

        android.support.v7.app.AlertDialog dialog = alert.create();
        dialog.show();

    }

    public void openStoneSize(View v) {

        final android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        // Four size bands; the picked label itself is stored, not an index or a number.
        opts = new String[4];
        opts[0] = "تا 5 میلی متر";
        opts[1] = "5 تا 10 میلی متر";
        opts[2] = "10 تا 20 میلی متر";
        opts[3] = "بزرگتر از 20 میلی متر";

        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                TextView tv = findViewById(R.id.sizeHolder);
                tv.setText(opts[which]);

            }
        });

        android.support.v7.app.AlertDialog dialog = alert.create();
        dialog.show();

    }

    public void openFamStoneHistory(View v) {

        final android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        // Two answers; the chosen word is written into fam_historyHolder and saved as given.
        opts = new String[2];
        opts[0] = "بله";
        opts[1] = "خیر";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                TextView tv = findViewById(R.id.fam_historyHolder);
                tv.setText(opts[which]);

            }
        });

        android.support.v7.app.AlertDialog dialog = alert.create();
        dialog.show();

    }

    public void openStoneHistory(View v) {

        final android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        // Four history choices, one per site; only one can be picked, and a new pick overwrites
        // the old one.
        opts = new String[4];
        opts[0] = "سابقه سنگ کلیه";
        opts[1] = "سابقه سنگ حالب";
        opts[2] = "سابقه سنگ مثانه";
        opts[3] = "سابقه سنگ مجرا";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                TextView tv = findViewById(R.id.historyHolder);
                tv.setText(opts[which]);

            }
        });

        android.support.v7.app.AlertDialog dialog = alert.create();
        dialog.show();

    }

    public void openStoneLoc(View v) {

        final android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        // Two of these labels start with a space, and that space is kept in locHolder and in the
        // saved value.
        opts = new String[4];
        opts[0] = "کلیه";
        opts[1] = " حالب";
        opts[2] = "مثانه";
        opts[3] = " مجرا";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position of the selected item
                TextView tv = findViewById(R.id.locHolder);
                tv.setText(opts[which]);

            }
        });

        android.support.v7.app.AlertDialog dialog = alert.create();
        dialog.show();

    }


    /**
     * Reads the form, builds a clsStone and saves it through the adapter opened in onCreate. It
     * then leaves the screen only on success; on failure it shows a toast and stays.
     */
    public void SaveStone(View v) {


        // read form value
        TextView txt = findViewById(R.id.typeHolder);
        String st_type = txt.getText().toString();

        TextView txt1 = findViewById(R.id.sizeHolder);
        String st_size = txt1.getText().toString();

        TextView txt2 = findViewById(R.id.fam_historyHolder);
        String st_famhistory = txt2.getText().toString();

        TextView txt3 = findViewById(R.id.historyHolder);
        String st_history = txt3.getText().toString();

        TextView txt4 = findViewById(R.id.locHolder);
        String st_loc = txt4.getText().toString();

        TextInputEditText ed = findViewById(R.id.st_sign);
        String st_sign = ed.getText().toString();


        // Only type, sign and location are required; size, family history and history may be saved
        // empty.
        if (!st_type.isEmpty() && !st_sign.isEmpty() && !st_loc.isEmpty()) { //type sign loc

            clsStone Stone = new clsStone();
            Stone.setSt_type(st_type);
            Stone.setSt_size(st_size);
            Stone.setSt_famhistory(st_famhistory);
            Stone.setSt_history(st_history);
            Stone.setSt_loc(st_loc);
            Stone.setSt_sign(st_sign);

            // Queried again at save time rather than reusing the onCreate result. With no rows,
            // e.g. on the first save, it inserts; with one or more rows it calls upStone with the
            // new object.
            List<clsStone> STN = dba.finStone();
            if (STN.size() == 0) {
                Log.i("%%%### Insert", "yes");
                dba.insStone(Stone);
                Toast.makeText(this, "اطلاعات وارد شده با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
            } else { // update

                Log.i("%%%### Update", "yes");
                dba.upStone(Stone);
                Toast.makeText(this, "اطلاعات وارد شده با موفقیت به روز رسانی گردید", Toast.LENGTH_LONG).show();
            }

            // Calls the override below, so a successful save returns to HomeEmrClinical and
            // finishes this activity.
            onBackPressed();
        } else {
            Toast.makeText(this, "فیلدهای نوع و اندازه و محل باید حتما انتخاب شده باشد", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), HomeEmrClinical.class));
        finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the adapter opened in onCreate; after this SaveStone can no longer use it.
        dba.close();
    }
}
