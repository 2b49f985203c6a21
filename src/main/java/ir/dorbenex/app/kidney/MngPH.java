/*
 * Lets the user record urine pH readings against a Solar Hijri date and lists the readings already
 * stored. onCreate reads every reading through dbAdapter.findAllPH and adds one row per reading to
 * intro_lay with genTxtView. openDate shows dialog 10. onCreateDialog inflates the picker layout,
 * and inflateDialog sets the pickers to today. The confirm button writes the chosen date to
 * dateHolder and to IRy, IRm and IRd. SavePH then stores the pH text together with the dateHolder
 * text and appends a row for the new reading.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ghasemkiani.util.SimplePersianCalendar;

import ir.dorbenex.app.kidney.db.clsPh;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

public class MngPH extends AppCompatActivity {

    /**
     * Created in onCreate and opened and closed around each use, so SavePH depends on onCreate
     * having run first.
     */
    dbAdapter dba;
    AlarmManager am;
    PendingIntent pi;
    public static TextView VisitTime;
    public static int IRh;
    public static int IRmm;
    public boolean Pat;
    /**
     * Solar Hijri year, month (1–12) and day, set only by the date dialog's confirm button. They
     * stay 0 until a date is picked, so ValidateDate returns false before then.
     */
    public int IRy, IRm, IRd;
    public int DB4;
    public boolean tommorow = false;
    public boolean Far = false;
    public int RdiffInSec = 0;
    View layout = null;
    LayoutInflater inflator = null;
    /**
     * Compact yyyymmdd form of the picked date, e.g. 13980507, while insdateDisplay holds the
     * slashed form 1398/05/07 that is written to dateHolder.
     */
    public String insdate = "0";
    public String insdateDisplay = "";

    /**
     * Name 0 is shown for month value 1, so the twelve names must stay in calendar order and match
     * the 1–12 month range one for one for setDisplayedValues.
     */
    private String[] monthNames = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    /**
     * Assigned by inflateDialog from the dialog layout, so they are null until dialog 10 has been
     * created.
     */
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;

    /**
     * Id 10 is the only id onCreateDialog builds; showDialog creates that dialog once and reuses
     * it on later calls.
     */
    public void openDate(View v) {
        showDialog(10);
    }

    /**
     * Stores whatever text the pH field and dateHolder hold, without any check, so an empty pH or
     * the layout's initial date text is saved as it is. It then appends one row for the new
     * reading instead of rebuilding the list.
     */
    public void SavePH(View v) {
        dba.open();
        clsPh PH = new clsPh();
        EditText ed = (EditText) findViewById(R.id.phHolder);
        TextView txt = (TextView) findViewById(R.id.dateHolder);
        PH.setPh(ed.getText().toString());
        PH.setDate(txt.getText().toString());
        dba.insertPH(PH);
        Toast.makeText(MngPH.this, "مقدار وارد شده با موفقیت درج شد", Toast.LENGTH_LONG).show();
        dba.findAllPH();
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout lay = (LinearLayout) findViewById(R.id.intro_lay);
        genTxtView(face, txt.getText().toString(), ed.getText().toString(), lay, getApplicationContext());
        dba.close();
    }

    /**
     * Builds an unpadded Gregorian date, e.g. 5 March 2019 gives 2019/3/5.
     */
    public String TODAY() {
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1; // Note: zero based!
        int d = cal.get(Calendar.DAY_OF_MONTH);
        String today = String.valueOf(y) + "/" +
                String.valueOf(m) + "/" +
                String.valueOf(d);
        return today;
    }

    /**
     * Adds one horizontal row holding the date in black and then the pH in green, both in the
     * given font. Each row is appended to txt_lay, so rows appear in call order, which in onCreate
     * is the order findAllPH returns.
     */
    public void genTxtView(Typeface tf, String date, String ph, LinearLayout txt_lay, Context cntx) {
        LinearLayout linlay_row = new LinearLayout(cntx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER | Gravity.CENTER;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);
        linlay_row.setPadding(10, 3, 5, 3);
        txt_lay.addView(linlay_row);

        TextView valueTV = new TextView(cntx);
        valueTV.setText(date);
        // Integer.parseInt("5") is 5, so both text views in every row get this same id.
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2, 3, 15, 3); // set padding in row
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER | Gravity.CENTER;
        valueTV.setLayoutParams(params1);

        // Tapping the date shows a toast, while the pH view's listener does nothing.
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "hello", Toast.LENGTH_LONG).show();
            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);

        TextView valueTV1 = new TextView(cntx);
        valueTV1.setText(ph);
        valueTV1.setId(Integer.parseInt("5"));
        valueTV1.setTextSize(20);
        valueTV1.setTextColor(0xFF00AB00);
        valueTV1.setPadding(2, 3, 15, 3); // set padding in row
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER | Gravity.CENTER;
        valueTV1.setLayoutParams(params2);
        valueTV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        linlay_row.addView(valueTV1);
        valueTV1.setTypeface(tf);

    }

    /**
     * Loads every stored reading into intro_lay, one row each. It also creates dba, which SavePH
     * later reuses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mng_ph);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        // Slides the root layout in with anim_top_down when the screen opens.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        //SetUp toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        //set toolbar text
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("مشاهده و ثبت PH ادرار");
        txt.setTypeface(titr);
        // The navigation arrow opens HomeEMR and finishes this screen so it is not left on the
        // back stack.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Home
                startActivity(new Intent(getApplicationContext(), HomeEMR.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null){
            //disable show title toolbar for customize toolbar title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(face);

        LinearLayout lay = (LinearLayout) findViewById(R.id.intro_lay);
        dba = new dbAdapter(this);
        dba.open();
        List<clsPh> PHs = dba.findAllPH();
        for (int i = 0; i < PHs.size(); i++) {
            genTxtView(face, PHs.get(i).getDate(), PHs.get(i).getPh(), lay, getApplicationContext());
        }
        dba.close();
    }

    /**
     * Must run after layout has been inflated, because it finds the pickers inside it. Changing
     * the month or year recomputes the day maximum from PersianDates.daysInMonth, so the day range
     * follows the shown month and year.
     */
    public void inflateDialog() {
        // OnValueChangeListener
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                npDay.setMaxValue(PersianDates.daysInMonth(npYear.getValue(), npMonth.getValue()));
            }
        };
        // setting values
        npYear = (NumberPicker) layout.findViewById(R.id.npYear);
        npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
        npDay = (NumberPicker) layout.findViewById(R.id.npDay);

        // Set month and year picker listener
        npMonth.setOnValueChangedListener(onChangeListener);
        npYear.setOnValueChangedListener(onChangeListener);

        SimplePersianCalendar jdf = new SimplePersianCalendar();
        int iranianYear = jdf.getDateFields().getYear();
        // Shifted by one so it lines up with the 1–12 month picker and monthNames.
        int iranianMonth = jdf.getDateFields().getMonth() + 1;
        int iranianDay = jdf.getDateFields().getDay();

        // year picker
        npYear.setMinValue(1397);
        // The year picker only offers 1397 to 1420.
        npYear.setMaxValue(1420);
        npYear.setWrapSelectorWheel(true);
        // month picker
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setDisplayedValues(monthNames);
        // day picker
        npDay.setMinValue(1);
        npDay.setMaxValue(31);

        // Set the values for current date
        npYear.setValue(iranianYear);
        npMonth.setValue(iranianMonth);
        npDay.setValue(iranianDay);
        // setValue does not call the listener, so the day range is set here for the shown month
        onChangeListener.onValueChange(npMonth, iranianMonth, iranianMonth);
    }

    /**
     * Left-pads to two digits: 7 becomes 07, and 12 stays 12.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Compares the picked IRy/IRm/IRd with today's Solar Hijri date field by field and returns
     * true when the pick is today or later. With today 1398/05/10, the pick 1398/06/01 passes the
     * month clause and 1398/05/10 passes the day clause. The picks 1398/04/20 and 1397/12/29 fail
     * all three clauses.
     */
    public boolean ValidateDate() {
        SimplePersianCalendar jdf = new SimplePersianCalendar();
        int Y = jdf.getDateFields().getYear();
        int M = jdf.getDateFields().getMonth() + 1;
        int D = jdf.getDateFields().getDay();
        if (IRy > Y || (IRm > M && IRy >= Y) || (IRd >= D && IRm >= M && IRy >= Y)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the dialog that showDialog shows and keeps across rotation, then fills the pickers.
     * The pickers must be filled after setView, since inflateDialog reads them from layout.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case 10:
                //create AlertDialog.Builder Object
                AlertDialog.Builder alb0 = new AlertDialog.Builder(this);
                // create view and inflater objects to inflate the custom layout
                inflator = getLayoutInflater();
                // layout holds a refernce to custom layout
                layout = inflator.inflate(R.layout.pic_date_layout, (ViewGroup) findViewById(R.id.rootPicDateLayout));
                //set title
                alb0.setTitle("تاریخ را انتخاب کنید");
                //set custom layout as the view
                alb0.setView(layout);
                //add button
                alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds both date strings together, zero-padding month and day. Year
                        // 1398, month 5, day 7 gives insdate 13980507 and display 1398/05/07.
                        // Month 11, day 23 gives 13981123 and 1398/11/23.
                        int newIrYear = npYear.getValue();
                        insdate = String.valueOf(newIrYear);
                        insdateDisplay = String.valueOf(insdate);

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

                        // The text put in dateHolder is what SavePH reads as the date to store,
                        // and the three fields are what ValidateDate compares.
                        TextView VisitDate = (TextView) findViewById(R.id.dateHolder);
                        VisitDate.setText(insdateDisplay);
                        IRy = newIrYear;
                        IRm = newIrMonth;
                        IRd = newIrDay;
                    }
                });
                // The dialog is returned with the pickers already set to today and the day range
                // matching today's month.
                AlertDialog dialog = alb0.create();
                inflateDialog();
                return dialog;
        }
        return super.onCreateDialog(id, args);
    }

    /**
     * Back opens HomeMNG, unlike the toolbar arrow, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeMNG.class));
        finish();
    }
}
