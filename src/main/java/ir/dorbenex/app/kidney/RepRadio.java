/*
 * Shows a screen that lists stored records as rows of date and value text, lets the user pick a
 * Persian-calendar date and save a record with it, and lets them choose a file whose path is
 * shown. Choosing a date runs from openDate through showDialog(10) to onCreateDialog, which builds
 * and shows the dialog before inflateDialog wires its three pickers. Confirming the dialog writes
 * the formatted date into the dateHolder view, which SavePH reads later, and stores its parts in
 * IRy, IRm and IRd, which ValidateDate compares with today. The database adapter is opened and
 * closed around each use.
 */
package ir.dorbenex.app.kidney;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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

import ir.dorbenex.app.kidney.db.clsPh;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class RepRadio extends AppCompatActivity {
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    public static int IRh, IRmm;
    public static TextView VisitTime;
    PendingIntent pi;
    AlarmManager am;
    dbAdapter dba;
    private TextView filePath;

    private static final int REQUEST_PICK_FILE = 1;
    private File selectedFile;

    /**
     * Dialog id 10 is the only id onCreateDialog builds a date picker for.
     */
    public void openDate(View v) {
        showDialog(10);
    }

    /**
     * Only the chosen date text is copied into the record before it is passed to insertPH, so an
     * empty dateHolder gives an empty date.
     */
    public void SavePH(View v) {
        dba.open();
        clsPh PH = new clsPh();
        TextView txt = (TextView) findViewById(R.id.dateHolder);
        PH.setDate(txt.getText().toString());

        dba.insertPH(PH);
        Toast.makeText(this, "مقدار وارد شده با موفقیت درج شد", Toast.LENGTH_LONG).show();
        List<clsPh> obs;
        obs = dba.findAllPH();
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout layout = (LinearLayout) findViewById(R.id.intro_lay);

        dba.close();
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1, and no part is zero-padded, so the fifth day
     * of the third month comes out as the year followed by "/3/5".
     */
    public String TODAY() {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        String today = String.valueOf(currentYear) + "/" + String.valueOf(currentMonth) + "/" + String.valueOf(currentDay);
        return today;
    }

    /**
     * Adds one horizontally centred row to txt_lay holding two 20sp labels, the date in black and
     * the value in opaque green, both in the given typeface.
     */
    public void genTxtView(Typeface tf, String date, String ph, LinearLayout txt_lay, Context cntx) {
        LinearLayout linlay_row = new LinearLayout(cntx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);
        linlay_row.setPadding(10, 3, 5, 3);
        // The row is attached before its children are added; the labels still appear because
        // addView on the row updates the attached hierarchy.
        txt_lay.addView(linlay_row);
        TextView valueTV = new TextView(cntx);
        valueTV.setText(date);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;
        valueTV.setLayoutParams(params1);
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Toast.makeText(getApplicationContext(), "hello", Toast.LENGTH_LONG).show();
            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);

        TextView valueTV1 = new TextView(cntx);
        valueTV1.setText(ph);
        valueTV1.setId(Integer.parseInt("5"));
        valueTV1.setTextSize(20);
        valueTV1.setTextColor(0xff00ab00);
        valueTV1.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        valueTV1.setLayoutParams(params2);
        valueTV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        linlay_row.addView(valueTV1);
        valueTV1.setTypeface(tf);
    }

    /**
     * Besides the header, each stored record becomes one row in intro_lay, in the order findAllPH
     * returns them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rep_radio);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("عکسهای رادیولوژی");
        txt.setTypeface(titr);
        //back arrow
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow leads to HomeEMR, while the system back key leads to HomeMNG.
                startActivity(new Intent(getApplicationContext(), HomeEMR.class));
                finish();

            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        // The default title is hidden so only the custom toolbar_title text is shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(face);
        LinearLayout lay = (LinearLayout) findViewById(R.id.intro_lay);
        dba = new dbAdapter(this);
        dba.open();
        List<clsPh> PHs;
        PHs = dba.findAllPH();
        for (int i = 0; i < PHs.size(); i++) {
            genTxtView(face, PHs.get(i).getDate(), PHs.get(i).getPh(), lay, getApplicationContext());
        }
        dba.close();

        // filePath must be bound here because onActivityResult writes the picked path into it.
        filePath = (TextView) findViewById(R.id.file_path);

    }

    public void openBrowse(View v) {
        Intent intent = new Intent(this, FilePicker.class);
        startActivityForResult(intent, REQUEST_PICK_FILE);

    }

    /**
     * Nothing changes unless the result is RESULT_OK, the request is REQUEST_PICK_FILE and the
     * returned intent carries a "file_path" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_FILE:
                    if (data.hasExtra("file_path")) {
                        selectedFile = new File
                                (data.getStringExtra("file_path"));
                        filePath.setText(selectedFile.getPath());
                    }
                    break;
            }
        }
    }

    /**
     * layout holds the dialog view from onCreateDialog until inflateDialog looks up the pickers in
     * it; it stays null until dialog 10 is first built.
     */
    LayoutInflater inflator = null;
    View layout = null;

    /**
     * Must run after layout is inflated in onCreateDialog, or the picker lookups fail on a null
     * view.
     */
    public void inflateDialog() {

        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Whenever year or month changes, the highest selectable day becomes what
                // PersianDates.daysInMonth returns for that year and month.
                npDay.setMaxValue(PersianDates.daysInMonth(npYear.getValue(), npMonth.getValue()));
            }
        };
        npYear = (NumberPicker) layout.findViewById(R.id.npYear);
        npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
        npDay = (NumberPicker) layout.findViewById(R.id.npDay);
        npMonth.setOnValueChangedListener(onChangeListener);
        npYear.setOnValueChangedListener(onChangeListener);

        SimplePersianCalendar jdf = new SimplePersianCalendar();
        int iranianYear = jdf.getDateFields().getYear();
        // The library's month is zero-based, so 1 is added to match the picker range 1 to 12.
        int iranianMonth = jdf.getDateFields().getMonth() + 1;
        int iranianDay = jdf.getDateFields().getDay();

        // The year wheel covers 1397 to 1420 and wraps from the last year back to the first.
        npYear.setMinValue(1397);
        npYear.setMaxValue(1420);
        npYear.setWrapSelectorWheel(true);

        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // Displayed values replace the numbers, so month value 1 shows the first name in
        // monthNames and value 12 the last.
        npMonth.setDisplayedValues(monthNames);

        npDay.setMinValue(1);
        // Thirty-one is only a starting limit; the listener call below narrows it for the current
        // month.
        npDay.setMaxValue(31);

        npYear.setValue(iranianYear);
        npMonth.setValue(iranianMonth);
        npDay.setValue(iranianDay);
        // setValue does not call the listener: limit the days of the shown month once here.
        onChangeListener.onValueChange(npMonth, 0, iranianMonth);
    }

    public boolean tommorow = false;
    public boolean Far = false;

    /**
     * Zero-pads to two digits: 7 gives "07" and 12 stays "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    public int DB4, RdiffInSec = 0;
    public int IRy, IRm, IRd;

    /**
     * Returns true only when the chosen IRy/IRm/IRd is today or later in the Persian calendar,
     * since every branch also requires IRy >= Y. Today 1399/5/10 and choice 1399/6/1 passes on the
     * month branch; choice 1399/5/9 fails because the month is not greater and 9 < 10. With
     * nothing chosen, IRy is 0 and the result is false.
     */
    public boolean ValidateDate() {
        boolean flag;
        SimplePersianCalendar jdf = new SimplePersianCalendar();
        int Y = jdf.getDateFields().getYear();//iranianYear
        int M = jdf.getDateFields().getMonth() + 1;//iranianMonth
        int D = jdf.getDateFields().getDay();//iranianDay

//بر گشت مقدار درست
        if (IRy > Y || (IRm > M && IRy >= Y) || ((IRd >= D && IRm >= M && IRy >= Y)))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Twelve names indexed from zero, matching picker values 1 to 12.
     */
    private String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    public String insdate = "0";
    public String insdateDisplay = "";

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        switch (id) {
            case 10:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                inflator = this.getLayoutInflater();
                layout = inflator.inflate(R.layout.pic_date_layout,
                        (ViewGroup) findViewById(R.id.rootPicDateLayout));

                alertBuilder.setTitle("تاریخ را انتخاب کنید");

                alertBuilder.setView(layout);
                // Year 1399, month 5, day 9 builds insdate "13990509" and insdateDisplay
                // "1399/05/09"; months and days below 10 get a leading zero in both.
                alertBuilder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newIrYear = npYear.getValue();
                        insdate = String.valueOf(newIrYear);
                        insdateDisplay = insdate;
                        int newIrMonth = npMonth.getValue();

                        if (newIrMonth < 10) {
                            insdate = insdate + "0" + String.valueOf(newIrMonth);
                            insdateDisplay = insdateDisplay + "/0" + String.valueOf(newIrMonth);
                        } else {
                            insdate = insdate + String.valueOf(newIrMonth);
                            insdateDisplay = insdateDisplay + "/" + String.valueOf(newIrMonth);
                        }
                        int newIrDay = npDay.getValue();
                        if (newIrDay < 10) {
                            insdate = insdate + "0" + String.valueOf(newIrDay);
                            insdateDisplay = insdateDisplay + "/0" + String.valueOf(newIrDay);
                        } else {
                            insdate = insdate + String.valueOf(newIrDay);
                            insdateDisplay = insdateDisplay + "/" + String.valueOf(newIrDay);
                        }
                        TextView VisitDate = (TextView) findViewById(R.id.dateHolder);
                        VisitDate.setText(insdateDisplay);
                        // These fields keep the picked date for ValidateDate.
                        IRy = newIrYear;
                        IRm = newIrMonth;
                        IRd = newIrDay;
                    }//end onclick

                }); //end btn
                // The dialog is shown before inflateDialog runs, so the pickers are configured on
                // an already visible dialog.
                AlertDialog alert = alertBuilder.show();
                inflateDialog();

        }//end switch
        return super.onCreateDialog(id, args);
    }

    /**
     * Back goes to HomeMNG and closes this screen so it is not left on the stack.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), HomeMNG.class));
        finish();

    }
}
