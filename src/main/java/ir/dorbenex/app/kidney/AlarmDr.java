/*
 * Sets a doctor-visit reminder from a form: openDate's dialog of three number pickers fills the
 * Persian date fields IRy, IRm and IRd, and TimePick appends picked times to the shared HAlrms
 * list. SaveAlarm takes the latest time and calls InsertInstance, which checks the doctor's name
 * and the date, gets today's Persian date and the clock, and asks calcDifTime for the seconds
 * until the visit. calcDifTime also sets raiseAlarm, which decides both whether AlarmManager gets
 * an RTC_WAKEUP alarm opening ReminderDr with the form's values and whether SaveAlarm then opens
 * HomeAlarm.
 */
package ir.dorbenex.app.kidney;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ghasemkiani.util.SimplePersianCalendar;

import ir.dorbenex.app.kidney.db.clsPatient;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AlarmDr extends AppCompatActivity {

    public static TextView VisitTime;
    public int DB4;
    public String Def;
    /**
     * Persian year, month (1 to 12) and day confirmed in openDate's dialog; they stay 0 until a
     * date is confirmed, and ValidateDate refuses 0/0/0.
     */
    public int IRd, IRm, IRy;
    public static int IRh, IRmm;
    public boolean Pat;
    AlarmManager am;
    dbAdapter dba;
    PendingIntent pi;
    public int HourCounter = 0;
    /**
     * raiseAlarm is the flag shared by InsertInstance, calcDifTime and SaveAlarm; after a save it
     * is true only if calcDifTime ran and accepted the chosen moment.
     */
    public boolean tommorow = false, raiseAlarm, Far = false;
    /**
     * Seconds from now until the visit as computed by calcDifTime, or -1 when the choice was
     * refused.
     */
    public int RdiffInSec = 0;
    View layout = null;
    LayoutInflater inflator = null;
    /**
     * Picked date as yyyyMMdd digits and as yyyy/MM/dd for display; e.g. year 1402, month 5, day 9
     * gives 14020509 and 1402/05/09.
     */
    public String insdate = "0";
    public String insdateDisplay = "";
    private NumberPicker npYear;
    private NumberPicker npMonth, npDay;
    /**
     * Times picked through TimePick, appended as zero-padded "HH:mm"; SaveAlarm reads only the
     * last entry, the one hourHolder shows.
     */
    public static List<String> HAlrms;
    /**
     * Labels for month values 1 to 12 in order; NumberPicker shows the label at index value minus
     * min value, so index 0 stands for month 1.
     */
    private String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر",
            "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * Builds the date dialog from pic_date_layout; inflateDialog runs right after show and sets
     * the pickers to today's date before the user can confirm.
     */
    public void openDate(View v) {

        AlertDialog.Builder alb0 = new AlertDialog.Builder(this);
        inflator = this.getLayoutInflater();
        layout = inflator.inflate(R.layout.pic_date_layout, (ViewGroup) findViewById(R.id.rootPicDateLayout));
        alb0.setTitle("تاریخ را انتخاب کنید");
        alb0.setView(layout);
        alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int newIrYear = npYear.getValue();
                insdate = String.valueOf(newIrYear);
                insdateDisplay = insdate;
                // Month and day are padded to two digits so insdate keeps a fixed yyyyMMdd width.
                int newIrMonth = npMonth.getValue();
                if (newIrMonth < 10) {
                    insdate += "0" + String.valueOf(newIrMonth);
                    insdateDisplay += "/0" + String.valueOf(newIrMonth);
                } else {
                    insdate += String.valueOf(newIrMonth);
                    insdateDisplay += "/" + String.valueOf(newIrMonth);
                }
                int newIrDay = npDay.getValue();
                if (newIrDay < 10) {
                    insdate += "0" + String.valueOf(newIrDay);
                    insdateDisplay += "/0" + String.valueOf(newIrDay);
                } else {
                    insdate += String.valueOf(newIrDay);
                    insdateDisplay += "/" + String.valueOf(newIrDay);
                }

                final TextView VisitDate = (TextView) findViewById(R.id.dateHolder);
                VisitDate.setText(insdateDisplay);
                // InsertInstance and ValidateDate read these numeric fields, not the strings built
                // above.
                IRy = newIrYear;
                IRm = newIrMonth;
                IRd = newIrDay;
            }
        });
        alb0.show();
        inflateDialog();
    }

    public void SaveAlarm(View v) {

        // With no picked time it warns and returns before any other check.
        if (HAlrms.size() < 1) {
            Toast.makeText(this, "پارامترهای نادرست . لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();
            return;
        }
        // Slices by fixed positions, e.g. 07:05 gives 7 and 5.
        int SH = Integer.parseInt((HAlrms.get(HAlrms.size() - 1).substring(0, 2)));
        int SM = Integer.parseInt((HAlrms.get(HAlrms.size() - 1).substring(3, 5)));
        Log.i("SH==>", HAlrms.get(HAlrms.size() - 1).substring(0, 2));
        Log.i("SM==>", HAlrms.get(HAlrms.size() - 1).substring(3, 5));
        InsertInstance(SH, SM);

        // HomeAlarm opens only when InsertInstance set the alarm.
        if (raiseAlarm) {
            Intent it = new Intent(this, HomeAlarm.class);
            startActivity(it);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_dr);
        // Starts true; InsertInstance resets it on every save.
        raiseAlarm = true;
        // HAlrms is static and recreated here, so times picked in an earlier instance of this
        // screen do not reach SaveAlarm.
        HAlrms = new ArrayList<String>();
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        final Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        final TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("یادآور ویزیت پزشک");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), HomeAlarm.class);
                startActivity(it);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        final Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(face);

        final TextView Ftxt = (TextView) findViewById(R.id.hourHolder);
        Ftxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap shows a fresh TimePick bound to hourHolder.
                DialogFragment newFragment = new TimePick(Ftxt, 0);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
    }

    /**
     * Checks the form, builds the ReminderDr intent from the text fields and the stored patient
     * name, and sets the alarm only if calcDifTime accepts the picked date and time.
     */
    public void InsertInstance(int selHour, int selMin) {
        am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), ReminderDr.class);
        // Stays false when the name or the date is refused; calcDifTime sets it for the time.
        raiseAlarm = false;

        final TextView drName = (TextView) findViewById(R.id.txtDrName);
        final TextView offsetTime = (TextView) findViewById(R.id.txtOffset);
        final TextView location = (TextView) findViewById(R.id.txtLoc);
        final TextView madarek = (TextView) findViewById(R.id.txtMadarek);
        // Offset in whole hours subtracted from the alarm time; empty text means 0.
        int OffsTime = 0;
        if (!offsetTime.getText().toString().isEmpty()) {
            OffsTime = Integer.parseInt(offsetTime.getText().toString());
        }
        if (drName.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "نام پزشک وارد نشده است مجددا سعی کنید", Toast.LENGTH_LONG).show();
        } else if (!ValidateDate()) {
            Toast.makeText(getApplicationContext(), "تاریخ انتخابی نامعتبر است لطفا مجددا سعی نمایید", Toast.LENGTH_LONG).show();
        } else {  //after validate
            int RQCode = 444 + 1;
            i.putExtra("drName", drName.getText().toString());
            i.putExtra("offset", offsetTime.getText().toString());
            i.putExtra("location", location.getText().toString());
            i.putExtra("madarek", madarek.getText().toString());
            i.putExtra("RQCode", String.valueOf(RQCode));
            dbAdapter dba = new dbAdapter(this);
            dba.open();
            // The first stored patient's name goes into the reminder; with no patient a generic
            // greeting is used.
            List<clsPatient> usr = dba.findPatient();
            dba.close();
            if (usr.size() > 0)
                i.putExtra("username", usr.get(0).getName());
            else
                i.putExtra("username", "کاربر گرامی");

            // The library's month is zero-based, hence the +1 to match the 1-based IRm.
            SimplePersianCalendar jdf = PersianDates.localToday();
            int iranianYear = jdf.getDateFields().getYear();
            int iranianMonth = jdf.getDateFields().getMonth() + 1;
            int iranianDay = jdf.getDateFields().getDay();

            // hour and minute come from the default-zone Calendar and are what calcDifTime
            // compares against; formattedDate below is only logged.
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            df.setTimeZone(TimeZone.getTimeZone("UTC+04:30"));
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("UTC+04:30"));
            Date date = cal.getTime();
            String formattedDate = df.format(date);

            Log.i("Calculations in Ins Ins", "============================");
            Log.i("now : ", formattedDate);
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(minute));
            Log.i("raiseAlarm : ", String.valueOf(raiseAlarm));

            calcDifTime(iranianYear, iranianMonth, iranianDay, hour, minute, IRy, IRm, IRd, selHour, selMin);
            Log.i("raw Rdifinsec=", String.valueOf(RdiffInSec));
            Log.i("real Rdifinsec=", String.valueOf(RdiffInSec - (OffsTime * 3600)));

            // FLAG_CANCEL_CURRENT with the fixed request code 446 cancels any earlier pending
            // intent with that code before this one is created, so the new extras are used.
            pi = PendingIntent.getActivity(getApplicationContext(), 446, i, PendingIntent.FLAG_CANCEL_CURRENT);

            if (raiseAlarm) {
                // Trigger time is now plus RdiffInSec minus the offset, in milliseconds; e.g.
                // RdiffInSec 9300 and offset 2 give now + 9,300,000 - 7,200,000 ms, about 35
                // minutes ahead. The long literals keep the products from overflowing int.
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (RdiffInSec * 1000L) - (OffsTime * 3600L * 1000L), pi);
                Toast.makeText(this, "آلارم ویزیت پزشک تنظیم شد و در موعد خود فعال خواهد گردید", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "متاسفانه تنظیم آلارم با مشکل مواجه شد . یکی از پارامترها مشکل دارد لطفا سعی مجدد کنید", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the three pickers inside the dialog layout, so openDate must inflate layout first.
     * The shared listener recomputes the day range through PersianDates.daysInMonth whenever the
     * year or month changes.
     */
    public void inflateDialog() {
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // If the new maximum is below the shown day, NumberPicker clamps the day down to
                // it.
                npDay.setMaxValue(PersianDates.daysInMonth(npYear.getValue(), npMonth.getValue()));
            }
        };
        npYear = (NumberPicker) layout.findViewById(R.id.npYear);
        npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
        npDay = (NumberPicker) layout.findViewById(R.id.npDay);
        npMonth.setOnValueChangedListener(onChangeListener);
        npYear.setOnValueChangedListener(onChangeListener);

        SimplePersianCalendar jdf = PersianDates.localToday();
        int iranianYear = jdf.getDateFields().getYear();
        int iranianMonth = jdf.getDateFields().getMonth() + 1;
        int iranianDay = jdf.getDateFields().getDay();
        // setValue clamps the current year to this range and does not call the change listener, so
        // it is called once below to limit the days of the shown month.
        npYear.setMinValue(1397);
        npYear.setMaxValue(1420);
        npYear.setWrapSelectorWheel(true);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setDisplayedValues(monthNames);
        npDay.setMinValue(1);
        npDay.setMaxValue(31);
        npYear.setValue(iranianYear);
        npMonth.setValue(iranianMonth);
        npDay.setValue(iranianDay);
        onChangeListener.onValueChange(npMonth, 0, iranianMonth);
    }//fun inflate

    /**
     * Writes the picked time to the given TextView and appends it to HAlrms; tag is stored only.
     * The view's id is kept in the arguments, so a fragment the framework recreates finds it again.
     */
    public static class TimePick extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        public TextView txt;
        public int tag;

        public TimePick() {}

        public TimePick(TextView tv, int tag) {
            this.txt = tv;
            this.tag = tag;
            Bundle b = new Bundle();
            b.putInt("id", tv.getId());
            setArguments(b);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens at the current time and follows the device's 12/24-hour setting.
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            if (txt == null)
                txt = (TextView) getActivity().findViewById(getArguments().getInt("id"));
            txt.setText(pad(hourOfDay) + ":" + pad(minute));
            HAlrms.add(pad(hourOfDay) + ":" + pad(minute));
        }
    }//time picker

    /**
     * Zero-pads values below 10 to two digits, e.g. 7 gives 07; hours and minutes always fit in
     * two, which SaveAlarm's fixed substring positions need.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Accepts today or any later Persian date: with today 1402/05/09 it accepts 1402/05/09 and
     * 1402/06/01 but refuses 1402/05/08.
     */
    public boolean ValidateDate() {
        SimplePersianCalendar jdf = PersianDates.localToday();
        int Y = jdf.getDateFields().getYear();
        int M = jdf.getDateFields().getMonth() + 1;
        int D = jdf.getDateFields().getDay();
        return IRy > Y || (IRy >= Y && IRm > M) || (IRy >= Y && IRm >= M && IRd >= D);
    }

    /**
     * Returns the seconds from the current date and clock to the selected ones, also storing them
     * in RdiffInSec and setting raiseAlarm; only whole minutes count, and the current seconds are
     * ignored.
     */
    public int calcDifTime(int Y, int M, int D, int hour, int min, int SY, int SM, int SD, int Shour, int Smin) {
        // Both Persian dates (months from 0) keep the same time of day, so diff is whole days.
        SimplePersianCalendar date1 = new SimplePersianCalendar(), date2 = (SimplePersianCalendar) date1.clone();
        date1.setDateFields(Y, M - 1, D);
        date2.setDateFields(SY, SM - 1, SD);
        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
        raiseAlarm = true;
        Log.i("FDiff", String.valueOf(diff));
        // -1 stays whenever the choice is refused.
        RdiffInSec = -1;
        if (diff == 0) { //Same Day
            // On the same day an earlier hour, or the same hour with an earlier minute, is
            // refused; the same minute gives 0 seconds.
            if (Shour < hour) {
                raiseAlarm = false;
                Toast.makeText(getApplicationContext(), "ساعت  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
            } else {
                // For a later hour the span runs to the next full hour and on from there: now
                // 10:40 and pick 13:15 give (13-10-1)*3600 + (60-40+15)*60 = 9300 seconds, 2 h 35
                // min.
                if (Shour == hour) {
                    if (Smin < min) {
                        raiseAlarm = false;
                        Toast.makeText(getApplicationContext(), "دقیقه  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
                    } else
                        RdiffInSec = (Smin - min) * 60;
                } else
                    RdiffInSec = (((Shour - hour - 1) * 3600) + ((60 - min + Smin) * 60));
            }

            Log.i("new diff", String.valueOf(diff));
            Log.i("Calculations : ", "============================");
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(min));
            Log.i("Shour : ", String.valueOf(Shour));
            Log.i("Smin : ", String.valueOf(Smin));
        } else if (diff < 0) {
            raiseAlarm = false;
            Toast.makeText(getApplicationContext(), "تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
        } else if (diff > 0) {
            //   3rd option, Diff is more than 1 Day
            Log.i("3rd option", "U R Here");
            // diff is whole days in milliseconds; one day is taken off because the rest of today
            // and the time into the picked day are added below.
            diff = (diff / 1000) - (3600 * 24);  //Change to sec and reduce 24 hour
            Log.i("new diff", String.valueOf(diff));
            Log.i("Calculations : ", "============================");
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(min));
            Log.i("Shour : ", String.valueOf(Shour));
            Log.i("Smin : ", String.valueOf(Smin));
            // Minutes left until midnight plus minutes into the picked day, times 60, plus the
            // full days between: now 22:30 and pick 08:15 the next day give diff 0 and
            // (60+30+480+15)*60 = 35100 seconds, 9 h 45 min.
            RdiffInSec = (((23 - hour) * 60) + (60 - min) + (Shour * 60) + Smin) * 60 + (int) diff;

        }

        Log.i("SecondDiff", String.valueOf(RdiffInSec));
        return RdiffInSec;
    }//fun CalcDiffTime

    @Override
    public void onBackPressed() {
        // Back returns to HomeAlarm and finishes this activity, like the toolbar arrow.
        Intent it = new Intent(getApplicationContext(), HomeAlarm.class);
        startActivity(it);
        finish();
    }
}
