/*
 * Collects one lab test entry: a date picked from a Persian-calendar dialog, six typed values and,
 * optionally, a file path chosen through FilePicker. openDate asks for dialog 10. onCreateDialog
 * inflates the picker layout, builds the dialog and calls inflateDialog to set the three
 * NumberPickers to today's Persian date. Confirming the dialog writes a slash-separated date into
 * dateHolder, and that text is what SaveTest stores. SaveTest checks the required fields, opens an
 * adapter just for the insert, closes it and goes back. Back leads to ReportTests, while the
 * toolbar arrow leads to HomeEmrClinical.
 */
package ir.dorbenex.app.kidney;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ghasemkiani.util.SimplePersianCalendar;

import ir.dorbenex.app.kidney.db.clsTest;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.io.File;

public class EmrClinicalTests extends AppCompatActivity {


    AlarmManager am;
    PendingIntent pi;
    public boolean Pat;
    MediaPlayer player;
    public boolean tommorow = false;
    public boolean Far = false;
    public int RdiffInSec = 0;

    /**
     * Set in onCreateDialog and read by inflateDialog to find the pickers, so it must be inflated
     * before inflateDialog runs.
     */
    View layout = null;
    LayoutInflater inflator = null;
    /**
     * Compact year-month-day form built by the dialog; SaveTest stores the slash form from
     * dateHolder instead.
     */
    public String insdate = "0";
    public String insdateDisplay = "";
    public static int IRh, IRmm;
    public int IRy, IRm, IRd;
    public static TextView VisitTime;

    private NumberPicker npYear, npMonth, npDay;

    /**
     * Labels shown by npMonth; picker value 1 shows index 0, so values 1 to 12 line up with these
     * twelve entries.
     */
    private String[] monthNames =
            {"فروردین",
                    "اردیبهشت",
                    "خرداد",
                    "تیر",
                    "مرداد",
                    "شهریور",
                    "مهر",
                    "آبان",
                    "آذر",
                    "دی",
                    "بهمن",
                    "اسفند"};

    public int DB4;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 1;
    dbAdapter dba;
    private TextView filePath;
    private File selectedFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emr_clinical_tests);

        LinearLayout iv = findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        TextView txt = findViewById(R.id.toolbar_title);
        txt.setText("ثبت آزمایشها");
        txt.setTypeface(face);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), HomeEmrClinical.class));
                finish();

            }
        });


        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Button btn = findViewById(R.id.btn_submit);
        btn.setTypeface(face);

        filePath = findViewById(R.id.file_path);
    }


    public void openDate(View v) {
        //برای باز کردن DatePicker
        showDialog(10);
    }

    public void SaveTest(View v) {

        //ثبت برگه داده

        // read form value
        TextView txt = findViewById(R.id.dateHolder);
        String date = txt.getText().toString();

        TextInputEditText ed = findViewById(R.id.cr);
        String cr = ed.getText().toString();

        TextInputEditText ed1 = findViewById(R.id.uric);
        String uric = ed1.getText().toString();

        TextInputEditText ed2 = findViewById(R.id.pot);
        String pot = ed2.getText().toString();

        TextInputEditText ed3 = findViewById(R.id.ca);
        String ca = ed3.getText().toString();

        TextInputEditText ed4 = findViewById(R.id.ph);
        String ph = ed4.getText().toString();

        TextInputEditText ed5 = findViewById(R.id.na);
        String na = ed5.getText().toString();


        // Date, creatinine, uric acid, potassium and calcium are required; ph and na may be saved
        // empty.
        if (!date.isEmpty() && !cr.isEmpty() && !uric.isEmpty() && !pot.isEmpty() && !ca.isEmpty()) {

            // Insert
            clsTest TST = new clsTest();
            TST.setDate(date);
            TST.setCr(cr);
            TST.setUric(uric);
            TST.setPot(pot);
            TST.setCa(ca);
            TST.setPh(ph);
            TST.setNa(na);

            // Opened only around this insert and closed right after, so the activity holds no open
            // adapter outside SaveTest.
            dba = new dbAdapter(this);
            dba.open();

            dba.insTest(TST);
            dba.close();
            Toast.makeText(this, "اطلاعات وارد شده با موفقیت ثبت شد", Toast.LENGTH_LONG).show();

            // Runs the override below, so a saved test leads on to ReportTests.
            onBackPressed();
        } else {

            Toast.makeText(this, "تاریخ و کراتینین ، اسید اوریک ، پتاسیم ، کلسیم را وارد کنید", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        switch (id) {
            case 10:
                // Creating AlertDialog for inflater
                AlertDialog.Builder alb0 = new AlertDialog.Builder(this);

                inflator = this.getLayoutInflater();
                // Kept in the layout field so inflateDialog can look up npYear, npMonth and npDay
                // inside it.
                layout = inflator.inflate(R.layout.pic_date_layout, (ViewGroup) findViewById(R.id.rootPicDateLayout));
                alb0.setTitle("تاریخ را انتخاب کنید");
                alb0.setView(layout);
                alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Builds both date forms with two-digit month and day, e.g. 1398, 3, 7
                        // gives insdate 13980307 and display 1398/03/07, while 1398, 11, 25 gives
                        // 13981125 and 1398/11/25.
                        int newIrYear = npYear.getValue();
                        insdate = String.valueOf(newIrYear);
                        insdateDisplay = (insdate);

                        int newIrMonth = npMonth.getValue();
                        if (newIrMonth < 10) {
                            insdate = insdate + "0" + (String.valueOf(newIrMonth));
                            insdateDisplay = insdateDisplay + "/" + "0" + (String.valueOf(newIrMonth));
                        } else {
                            insdate = insdate + (String.valueOf(newIrMonth));
                            insdateDisplay = insdateDisplay + "/" + (String.valueOf(newIrMonth));
                        }

                        int newIrDay = npDay.getValue();
                        if (newIrDay < 10) {
                            insdate = insdate + "0" + (String.valueOf(newIrDay));
                            insdateDisplay = insdateDisplay + "/" + "0" + (String.valueOf(newIrDay));
                        } else {
                            insdate = insdate + (String.valueOf(newIrDay));
                            insdateDisplay = insdateDisplay + "/" + (String.valueOf(newIrDay));
                        }

                        TextView VisitDate = findViewById(R.id.dateHolder);
                        VisitDate.setText(insdateDisplay);

                        IRy = newIrYear;
                        IRm = newIrMonth;
                        IRd = newIrDay;

                    }
                });
                // The dialog is returned for showDialog to show, and to keep across rotation.
                AlertDialog dialog = alb0.create();
                // The views already exist in layout, so their ranges and values are set before
                // the user can touch them.
                inflateDialog();

                return dialog;
        }
        // Any id other than 10 is left to the base Activity.
        return super.onCreateDialog(id, args);
    }

    public void openBrowse(View v) {
        Intent intent = new Intent(this, FilePicker.class);
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the previous path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_FILE:
                    // The picked path comes from the file_path extra; without that extra the shown
                    // path is left as it was.
                    if (data.hasExtra("file_path")) {
                        selectedFile = new File
                                (data.getStringExtra("file_path"));
                        filePath.setText(selectedFile.getPath());
                    }
                    break;
            }
        }
    }


    public void inflateDialog() {

        // Shared by the year and month pickers: each change resets the day maximum to
        // PersianDates.daysInMonth for the year and month now shown. Lowering the maximum also
        // pulls a larger current day down to it.
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                npDay.setMaxValue(PersianDates.daysInMonth(npYear.getValue(), npMonth.getValue()));
            }
        };

        // Grab all graphics elements
        npYear = (NumberPicker) layout.findViewById(R.id.npYear);
        npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
        npDay = (NumberPicker) layout.findViewById(R.id.npDay);

        // setValue below does not fire this listener, so it is called once for the shown month
        // after the values are set.
        npMonth.setOnValueChangedListener(onChangeListener);
        npYear.setOnValueChangedListener(onChangeListener);

        //Calcualte Actual Iranian Date
        SimplePersianCalendar jdf = new SimplePersianCalendar();
        int iranianYear = jdf.getDateFields().getYear();
        // getMonth is shifted by one so that it falls within the picker's 1 to 12 range.
        int iranianMonth = (jdf.getDateFields().getMonth() + 1);
        int iranianDay = jdf.getDateFields().getDay();

        // Create Objects in Dialog
        npYear.setMinValue(1397);
        // Years run from 1397 to 1420; with wrapping on, scrolling past 1420 returns to 1397.
        npYear.setMaxValue(1420);
        npYear.setWrapSelectorWheel(true);

        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setDisplayedValues(monthNames);

        npDay.setMinValue(1);
        // The day range starts at 31 so that today's day can be set before the call below narrows
        // it to the length of the shown month.
        npDay.setMaxValue(31);

        //Display Actual Iranian Date
        npYear.setValue(iranianYear);
        npMonth.setValue(iranianMonth);
        npDay.setValue(iranianDay);
        onChangeListener.onValueChange(npMonth, iranianMonth, iranianMonth);

    }

    @Override
    public void onBackPressed() {

        // Unlike the toolbar arrow, which goes to HomeEmrClinical, the back key and a successful
        // save both open ReportTests and finish this screen.
        startActivity(new Intent(getApplicationContext(), ReportTests.class));
        finish();

    }


}
