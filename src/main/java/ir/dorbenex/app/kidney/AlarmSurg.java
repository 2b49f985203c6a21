/*
 * Sets a one-time surgery reminder from a Persian date chosen in a three-picker dialog, a time
 * chosen in a TimePickerDialog, and the text fields on the layout. Confirming a date fills IRy,
 * IRm and IRd, and each picked time is appended to the static HAlrms list as "HH:mm". SaveAlarm
 * takes the last time and passes it to InsertInstance. InsertInstance checks the name and the
 * date, has calcDifTime turn now and the chosen moment into a gap in seconds, and schedules
 * ReminderSurg through AlarmManager at that gap minus an offset in hours. raiseAlarm, written
 * along that path, decides whether HomeAlarm opens afterwards.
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

public class AlarmSurg extends AppCompatActivity {
    public int DB4;
    dbAdapter dbHelper;
    public boolean Pat;
    public static int IRh, IRmm;
    /**
     * Static so the static TimePick fragment can append to it; onCreate replaces it with an empty
     * list every time the activity is created.
     */
    public static List<String> HAlrms;
    public int HourCounter = 0;
    public boolean tommorow = false, Far = false;
    /**
     * Seconds from now until the chosen date and time, as computed by calcDifTime; it is -1 when
     * the date or time lies in the past.
     */
    public int RdiffInSec = 0;
    /**
     * Persian year, month (1–12) and day of the chosen date, written by the date dialog's confirm
     * button. They stay 0 until a date is confirmed, and ValidateDate then returns false, since 0
     * is never greater than today's year or month, nor at least today's day.
     */
    public int IRy, IRd, IRm;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    View layout = null;
    private NumberPicker npYear, npMonth, npDay;
    LayoutInflater inflator = null;
    /**
     * insdate holds the chosen date as the digits yyyyMMdd and insdateDisplay as yyyy/MM/dd; both
     * are rebuilt on every confirm.
     */
    public String insdate = "0", insdateDisplay = "";
    /**
     * Indexed by month minus one, because npMonth runs from 1 to 12 and shows these names in place
     * of its numbers.
     */
    private String[] monthNames = { "فروردین",
            "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
    public String Def;
    public static TextView VisitTime;
    /**
     * When true, SaveAlarm opens HomeAlarm after saving; onCreate, InsertInstance and calcDifTime
     * write it.
     */
    public boolean raiseAlarm;

    public void openDate(View v) {
        // Id 10 is the only case onCreateDialog handles, the Persian date picker.
        showDialog(10);
    }

    /**
     * Expects "HH:mm" entries, which pad() guarantees, so fixed substrings work. With no time
     * picked the list is empty and a toast asks again. Only the last pick, the one hourHolder
     * shows, is read.
     */
    public void SaveAlarm(View v) {
        int SH, SM;
        if (HAlrms.size() < 1) {
            Toast.makeText(this, "پارامترهای نادرست . لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();
            return;
        }
        // For "09:05", substring(0, 2) gives "09" and substring(3, 5) gives "05", so SH is 9 and
        // SM is 5.
        SH = Integer.parseInt(HAlrms.get(HAlrms.size() - 1).substring(0, 2));
        SM = Integer.parseInt(HAlrms.get(HAlrms.size() - 1).substring(3, 5));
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
        setContentView(R.layout.alarm_surg);
        // InsertInstance sets it to false again before validating, so only the outcome of the
        // latest save counts.
        raiseAlarm = true;
        HAlrms = new ArrayList<String>();
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("یادآور تاریخ جراحی");
        txt.setTypeface(titr);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeAlarm.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(face);
        final TextView Ftxt = (TextView) findViewById(R.id.hourHolder);
        Ftxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The picked time is written into hourHolder and appended to HAlrms; tag 0 is only
                // stored on the fragment.
                DialogFragment newFragment = new TimePick(Ftxt, 0);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
    }

    /**
     * Validation order: a name is required, then ValidateDate, then calcDifTime, which sets
     * raiseAlarm; it stays false when an earlier check fails. An empty offset counts as 0 hours,
     * and non-digits throw NumberFormatException.
     */
    public void InsertInstance(int selHour, int selMin) {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), ReminderSurg.class);
        // Stays false when the name or the date is refused; calcDifTime sets it for the time.
        raiseAlarm = false;
        final TextView opName = (TextView) findViewById(R.id.txtOpName),
                surgen = (TextView) findViewById(R.id.txtSurgen),
                offsetTime = (TextView) findViewById(R.id.txtOffset),
                addr = (TextView) findViewById(R.id.txtAddr),
                advise = (TextView) findViewById(R.id.txtAdvise),
                madarek = (TextView) findViewById(R.id.txtMadarek);
        int OffsTime = 0;
        if (!offsetTime.getText().toString().isEmpty())
            OffsTime = Integer.parseInt(offsetTime.getText().toString());
        if (opName.getText().toString().isEmpty())
            Toast.makeText(
                    getApplicationContext(),
                    "نام پزشک وارد نشده است مجددا سعی کنید",
                    Toast.LENGTH_LONG).show();
        else {
            if (!ValidateDate()) {
                Toast.makeText(
                        getApplicationContext(),
                        "تاریخ انتخابی نامعتبر است لطفا مجددا سعی نمایید",
                        Toast.LENGTH_LONG).show();
            } else {
                // 444 is incremented once, so the RQCode extra is always "445"; the PendingIntent
                // itself uses request code 446.
                int RQCode = 444;
                RQCode++;
                i.putExtra("opName", opName.getText().toString());
                i.putExtra("surgen", surgen.getText().toString());
                i.putExtra("offset", offsetTime.getText().toString());
                i.putExtra("addr", addr.getText().toString());
                i.putExtra("advise", advise.getText().toString());
                i.putExtra("madarek", madarek.getText().toString());
                i.putExtra("RQCode", String.valueOf(RQCode));
                // The first stored patient's name addresses the reminder when any patient exists;
                // otherwise a generic greeting is sent.
                dbAdapter dba = new dbAdapter(this);
                dba.open();
                List<clsPatient> usr = dba.findPatient();
                dba.close();
                if (usr.size() > 0) {
                    i.putExtra("username", usr.get(0).getName());
                } else
                    i.putExtra("username", "کاربر گرامی");
                // The +1 moves the calendar's zero-based month onto the 1–12 scale that the
                // pickers and IRm use.
                SimplePersianCalendar jdf = PersianDates.localToday();
                int iranianYear = jdf.getDateFields().getYear();
                int iranianMonth = jdf.getDateFields().getMonth() + 1;
                int iranianDay = jdf.getDateFields().getDay();
                Calendar c = Calendar.getInstance();
                // hour and minute come from the device's default time zone and are what
                // calcDifTime compares; the formatted time below is only logged.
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
                calcDifTime(iranianYear, iranianMonth, iranianDay, hour, minute,
                        IRy, IRm, IRd, selHour, selMin);
                Log.i("raw Rdifinsec=", String.valueOf(RdiffInSec));
                Log.i("real Rdifinsec=", String.valueOf(RdiffInSec
                        - (OffsTime * 3600)));
                // FLAG_CANCEL_CURRENT with the fixed request code 446 cancels any earlier matching
                // PendingIntent for ReminderSurg before a new one is made, so a reminder set
                // earlier from this screen no longer launches.
                pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 446, i,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                if (raiseAlarm) {
                    // Example: gap 90000 s with offset 2 gives now + 90000000 - 7200000 ms, firing
                    // 23 h ahead. The offset term is long arithmetic, like the gap.
                    alarmManager
                            .set(AlarmManager.RTC_WAKEUP,
                                    System.currentTimeMillis()
                                            + (RdiffInSec * 1000L)
                                            - (OffsTime * 3600 * 1000L),
                                    pendingIntent);
                    Toast.makeText(
                            this,
                            "آلارم تاریخ جراحی تنظیم شد و در موعد خود فعال خواهد گردید",
                            Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(
                            this,
                            "متاسفانه تنظیم آلارم با مشکل مواجه شد . یکی از پارامترها مشکل دارد لطفا سعی مجدد کنید",
                            Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Must run after onCreateDialog has inflated layout, because it looks the pickers up in it; it
     * also stores them in the fields that the confirm button reads later.
     */
    public void inflateDialog() {
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                // Caps the day picker at PersianDates.daysInMonth for the selected year and month;
                // NumberPicker lowers the current day if it is now above the new maximum.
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
        // Year choices run from 1397 to 1420 and wrap around at either end.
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
        // Called directly because setValue does not fire the listener, so the day range fits
        // today's month before the user touches anything.
        onChangeListener.onValueChange(npMonth, 0, iranianMonth);
    }

    /**
     * Time-picker fragment that writes the chosen time as "HH:mm" into a given TextView and into
     * HAlrms.
     */
    public static class TimePick extends DialogFragment implements
            TimePickerDialog.OnTimeSetListener {
        public TextView txt;
        public int tag;

        /**
         * The no-arg constructor is used when the system recreates the fragment. In that case txt
         * is null, and onTimeSet finds the view again by the id kept in the arguments.
         */
        public TimePick(TextView tv, int tag) {
            super();
            this.txt = tv;
            this.tag = tag;
            Bundle b = new Bundle();
            b.putInt("id", tv.getId());
            setArguments(b);
        }

        public TimePick() {
            super();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Opens at the current time, in 24-hour or 12-hour style per the device setting;
            // either way onTimeSet receives hourOfDay in 0–23.
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            if (txt == null)
                txt = (TextView) getActivity().findViewById(getArguments().getInt("id"));
            txt.setText(pad(hourOfDay) + ":" + pad(minute));
            // Every pick is appended, but SaveAlarm reads only the last one.
            HAlrms.add(pad(hourOfDay) + ":" + pad(minute));
        }

    }

    /**
     * Left-pads 0–9 with a zero, so 7 becomes "07" and 12 stays "12"; hours and minutes therefore
     * always give the five-character form that SaveAlarm slices.
     */
    static private String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Accepts a date not before today by comparing Persian fields: a later year, or a later month
     * in a year not earlier, or a day on or after today's with month and year not earlier.
     * Example: if today is 1402/05/10, then 1402/04/20 fails every branch (month 4 is below 5) and
     * returns false, while 1403/01/01 passes on the year alone.
     */
    public boolean ValidateDate() {
        SimplePersianCalendar jdf = PersianDates.localToday();
        int Y = jdf.getDateFields().getYear();
        int M = jdf.getDateFields().getMonth() + 1;
        int D = jdf.getDateFields().getDay();
        if (IRy > Y)
            return true;
        else if (IRm > M && IRy >= Y)
            return true;
        else if (IRd >= D && IRm >= M && IRy >= Y)
            return true;
        else
            return false;
    }

    /**
     * Returns, and stores in RdiffInSec, the seconds from hour:min on Y/M/D to Shour:Smin on
     * SY/SM/SD. When the target is already past, it shows a toast, sets raiseAlarm to false and
     * leaves -1.
     */
    public int calcDifTime(int Y, int M, int D, int hour, int min, int SY,
                           int SM, int SD, int Shour, int Smin) {
        // Both Persian dates (months from 0) keep the same time of day, so diff is whole days.
        SimplePersianCalendar date1 = new SimplePersianCalendar(), date2 = (SimplePersianCalendar) date1.clone();
        date1.setDateFields(Y, M - 1, D);
        date2.setDateFields(SY, SM - 1, SD);
        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
        raiseAlarm = true;
        Log.i("FDiff", String.valueOf(diff));
        RdiffInSec = -1;
        // Same day: an earlier hour, or an earlier minute in the same hour, is refused. A later
        // hour adds the minutes left in this hour, Smin, and the whole hours between. Example: now
        // 14:50 and target 16:10 give (16-14-1)*3600 + ((60-50)+10)*60 = 4800 s, or 1 h 20 min.
        if (diff == 0) {
            if (Shour < hour) {
                raiseAlarm = false;
                Toast.makeText(
                        getApplicationContext(),
                        "ساعت  انتخابی نامعتبر است. مجددا سعی کنید",
                        Toast.LENGTH_LONG).show();
            } else if (Shour == hour) {
                if (Smin < min) {
                    raiseAlarm = false;
                    Toast.makeText(getApplicationContext(),
                            "دقیقه  انتخابی نامعتبر است. مجددا سعی کنید",
                            Toast.LENGTH_LONG).show();
                } else
                    RdiffInSec = (Smin - min) * 60;
            } else
                RdiffInSec = ((Shour - hour - 1) * 3600)
                        + (((60 - min) + Smin) * 60);
            Log.i("new diff", String.valueOf(diff));
            Log.i("Calculations : ", "============================");
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(min));
            Log.i("Shour : ", String.valueOf(Shour));
            Log.i("Smin : ", String.valueOf(Smin));
        } else if (diff < 0) {
            raiseAlarm = false;
            Toast.makeText(
                    getApplicationContext(),
                    "تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید",
                    Toast.LENGTH_LONG).show();
        } else if (diff > 0) {
            Log.i("3rd option", "U R Here");
            // The day gap becomes seconds and one day is removed, because the minute terms below
            // already run from now to midnight and from midnight into the target day.
            diff = (diff / 1000);
            diff -= 86400;
            Log.i("new diff", String.valueOf(diff));
            Log.i("Calculations : ", "============================");
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(min));
            Log.i("Shour : ", String.valueOf(Shour));
            Log.i("Smin : ", String.valueOf(Smin));
            // (23-hour)*60 + (60-min) is the minutes left until midnight. Example: now 22:30 and
            // target 08:00 the next day: diff becomes 86400-86400 = 0, the minutes are 90 + 480 =
            // 570, so the result is 34200 s, or 9 h 30 min.
            RdiffInSec = ((((23 - hour) * 60) + (60 - min)) + ((Shour * 60) + Smin))
                    * 60 + (int) diff;
        }
        Log.i("SecondDiff", String.valueOf(RdiffInSec));
        // Set when the target's day of the month is after today's and the gap is under two days
        // (172800 s).
        if (SD > D && (RdiffInSec < 86400 || RdiffInSec < (86400 * 2)))
            tommorow = true;
        Log.i("^^^Tommorrow^^^", String.valueOf(tommorow));
        return RdiffInSec;
    }

    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case 10:
                AlertDialog.Builder alb0 = new AlertDialog.Builder(this);
                inflator = this.getLayoutInflater();
                layout = inflator.inflate(R.layout.pic_date_layout,
                        (ViewGroup) findViewById(R.id.rootPicDateLayout));
                alb0.setTitle("تاریخ را انتخاب کنید");
                alb0.setView(layout);
                alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Example: year 1402, month 3 and day 7 give insdate "14020307" and the
                        // dateHolder text "1402/03/07".
                        int newIrYear = npYear.getValue();
                        insdate = String.valueOf(newIrYear);
                        insdateDisplay = insdate;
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
                        TextView VisitDate = (TextView) findViewById(R.id.dateHolder);
                        VisitDate.setText(insdateDisplay);
                        // IRy, IRm and IRd change only here, so dismissing the dialog without
                        // confirming keeps the earlier date.
                        IRy = newIrYear;
                        IRm = newIrMonth;
                        IRd = newIrDay;
                    }
                });
                // show() runs first and inflateDialog second, both on the UI thread, so the
                // pickers are set up before any confirm click can be handled.
                alb0.show();
                inflateDialog();
                break;
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeAlarm and finishes this screen, the same as the toolbar arrow.
        startActivity(new Intent(getApplicationContext(), HomeAlarm.class));
        finish();
    }
}
