/*
 * Sets a one-shot wake-up alarm that opens ReminderStant at a chosen Persian-calendar date and
 * time, less an optional number of hours, and hands it the texts of five input fields. The date
 * comes from a number-picker dialog built in onCreateDialog and inflateDialog, which stores it in
 * IRy, IRm and IRd. The time comes from the TimePick fragment, which appends an "HH:mm" string to
 * the static HAlrms list. SaveAlarm takes the last time and calls InsertInstance, which checks the
 * fields and the date, gets the delay in seconds from calcDifTime and passes a PendingIntent to
 * AlarmManager. raiseAlarm carries the outcome back, so SaveAlarm knows whether to move on to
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

public class AlarmStant extends AppCompatActivity {
    dbAdapter dba;
    public String Def;
    public int DB4;
    PendingIntent pi;
    AlarmManager am;
    public boolean Pat;
    /**
     * Year, month (1-12) and day picked in the date dialog. All three stay 0 until its confirm
     * button runs, and with year 0 ValidateDate refuses the save.
     */
    public int IRy;
    public  int IRm;
    public  int IRd;
    public static int IRh;
    public static int IRmm;
    public int HourCounter = 0;
    /**
     * Static so that TimePick, a static nested fragment, can append to it. onCreate replaces it
     * with an empty list each time the activity is created.
     */
    public static List<String> HAlrms;
    public static TextView VisitTime;
    public boolean tommorow=false;
    public boolean Far=false;
    /**
     * Delay from now to the picked moment in seconds, written by calcDifTime.
     */
    public int RdiffInSec = 0;
    /**
     * Read by SaveAlarm after InsertInstance to decide whether to leave for HomeAlarm.
     */
    public boolean raiseAlarm;
    View layout=null;
    LayoutInflater inflator=null;
    /**
     * Picked date as yyyyMMdd digits. insdateDisplay holds the same date with slashes for the
     * dateHolder text.
     */
    public String insdate="0";
    public String insdateDisplay="";
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    /**
     * npMonth runs from 1 to 12 over these twelve Persian month names, so value 1 shows the first
     * entry.
     */
    private String[] monthNames = new String[]{"فروردین","اردیبهشت","خرداد","تیر","مرداد","شهریور","مهر","آبان","آذر","دی","بهمن","اسفند",};
    /**
     * Id 10 is the only id that onCreateDialog builds a dialog for.
     */
    public void openDate(View v) {
        showDialog(10);
    }

    public void SaveAlarm(View v) {
        if (HAlrms.size()<1){
            Toast.makeText(AlarmStant.this,"پارامترهای نادرست . لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();
        }else {
            // The entry is "HH:mm" as written by onTimeSet, so characters 0-1 are the hour and 3-4
            // are the minute. Only the last picked time, the one hourHolder shows, is used.
            int SH = Integer.parseInt(HAlrms.get(HAlrms.size() - 1).substring(0,2));
            int SM = Integer.parseInt(HAlrms.get(HAlrms.size() - 1).substring(3,5));
            Log.i("SH==>",HAlrms.get(HAlrms.size() - 1).substring(0,2));
            Log.i("SM==>",HAlrms.get(HAlrms.size() - 1).substring(3,5));
            InsertInstance(SH,SM);
            // HomeAlarm opens only when InsertInstance set the alarm.
            if (raiseAlarm) {
                Intent it =new Intent(AlarmStant.this,HomeAlarm.class);
                startActivity(it);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_stant);

        raiseAlarm=true;

        // A fresh list drops times that were picked in an earlier instance of this screen.
        HAlrms=new ArrayList<>();

        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);


        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt=(TextView)findViewById(R.id.toolbar_title);
        txt.setText("یادآور خارج کردن استنت");
        txt.setTypeface(titr);

        // The toolbar arrow and the back key both go to HomeAlarm and finish this activity, so
        // this screen does not stay on the back stack.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeAlarm.class));
                finish();

            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face=Typeface.createFromAsset(getAssets(),
                "fonts/vazir.ttf");

        Button btn=(Button)findViewById(R.id.btn_submit);
        btn.setTypeface(face);
        final TextView Ftxt = (TextView) findViewById(R.id.hourHolder);
        Ftxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TextView is passed so that onTimeSet can write the time into hourHolder. Its
                // id also goes into the fragment's arguments.
                DialogFragment newFragment = new AlarmStant.TimePick(Ftxt, 0);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
    }

    /**
     * Refuses the save with a toast when hosName is empty or ValidateDate fails. Otherwise it
     * builds the ReminderStant intent, asks calcDifTime for the delay and, when raiseAlarm comes
     * back true, schedules the alarm.
     */
    public void InsertInstance(int selHour,int selMin) {
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(getApplicationContext(), ReminderStant.class);
        // Stays false when the name or the date is refused; calcDifTime sets it for the time.
        raiseAlarm = false;

        TextView hosName = (TextView) findViewById(R.id.txtHosName);
        TextView surgen = (TextView) findViewById(R.id.txtSurgen);
        TextView offsetTime = (TextView) findViewById(R.id.txtOffset);
        TextView advise = (TextView) findViewById(R.id.txtAdvise);
        TextView madarek = (TextView) findViewById(R.id.txtMadarek);
            int OffsTime=0;
        // An empty offset means 0 hours. Any other text goes to Integer.parseInt, which throws
        // NumberFormatException when the text is not an integer.
        if (!offsetTime.getText().toString().isEmpty()){
            OffsTime=Integer.parseInt(offsetTime.getText().toString());
        }
        if (hosName.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), "نام بیمارستان وارد نشده است مجددا سعی کنید", Toast.LENGTH_LONG).show();
        } else if (!ValidateDate()) {
            Toast.makeText(getApplicationContext(), "تاریخ انتخابی نامعتبر است لطفا مجددا سعی نمایید", Toast.LENGTH_LONG).show();
        } else {
            dbAdapter dbhelper = new dbAdapter(this);
            dbhelper.open();
            // RQCode is always 445 here. It travels only as a string extra, while the
            // PendingIntent uses its own code, 446.
            int RQCode = 444;
            RQCode++;


            i.putExtra("hosName", hosName.getText().toString());
            i.putExtra("surgen", surgen.getText().toString());
            i.putExtra("offset", offsetTime.getText().toString());
            i.putExtra("advise", advise.getText().toString());
            i.putExtra("madarek", madarek.getText().toString());

            i.putExtra("RQCode", String.valueOf(RQCode));

            List<clsPatient> usr = dbhelper.findPatient();
            dbhelper.close();
            // The first patient row's name goes to the reminder. With no rows, a fixed greeting is
            // sent instead.
            if (usr.size() > 0) {
                i.putExtra("username", usr.get(0).getName());
            } else {
                i.putExtra("username", "کاربر گرامی");

            }

            SimplePersianCalendar jdf = PersianDates.localToday();
            int iranianYear = jdf.getDateFields().getYear();
            // getMonth is 0-based, so adding 1 gives the 1-12 months that the pickers and
            // calcDifTime use.
            int iranianMonth = jdf.getDateFields().getMonth() + 1;
            int iranianDay = jdf.getDateFields().getDay();
            Calendar c = Calendar.getInstance();

            // hour and minute come from the default time zone and feed the calculation.
            // formattedDate below is only logged.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            df.setTimeZone(TimeZone.getTimeZone("UTC+04:30"));

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("UTC+04:30"));
            Date date = cal.getTime();
            String formattedDate = df.format(date);


            Log.i("Calculations in Ins Ins","============================");
            Log.i("now : ", formattedDate);
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(minute));
            Log.i("raiseAlarm : ", String.valueOf(raiseAlarm));

            calcDifTime(iranianYear, iranianMonth, iranianDay, hour, minute, IRy, IRm, IRd, selHour, selMin);
            Log.i("raw Rdifinsec=", String.valueOf(RdiffInSec));
            Log.i("real Rdifinsec=", String.valueOf(RdiffInSec-OffsTime*3600));
            // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with code 446 for the same
            // activity before this one is made, so the alarm carries the new extras.
            pi = PendingIntent.getActivity(getApplicationContext(), 446, i, PendingIntent.FLAG_CANCEL_CURRENT);
            if (raiseAlarm){

                // Trigger time in epoch milliseconds is now plus the delay, less the offset in
                // hours. The 1000L makes the product long, so a delay of many days does not
                // overflow int. For example, RdiffInSec 90000 (25 h) with offset 2 fires in 23 h,
                // which is 82800000 ms from now.
                am.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + RdiffInSec * 1000L)-(OffsTime*3600*1000L), pi);
                Toast.makeText(this, "آلارم تاریخ خارج کردن استنت تنظیم شد و در موعد خود فعال خواهد گردید", Toast.LENGTH_LONG).show();
            }else{

                Toast.makeText(this, "متاسفانه تنظیم آلارم با مشکل مواجه شد . یکی از پارامترها مشکل دارد لطفا سعی مجدد کنید", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Must run after onCreateDialog has inflated layout, because it looks up the three pickers
     * inside it. It sets their ranges and starts them on today's Persian date.
     */
    public void inflateDialog(){
        NumberPicker.OnValueChangeListener  onChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Days are capped by the month length that PersianDates.daysInMonth gives for the
                // current year and month, so changing either one moves the limit. NumberPicker
                // lowers a day above the new maximum down to it.
                npDay.setMaxValue(PersianDates.daysInMonth(npYear.getValue(), npMonth.getValue()));
            }
        };

        npYear = (NumberPicker) layout.findViewById(R.id.npYear);
        npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
        npDay= (NumberPicker) layout.findViewById(R.id.npDay);
        npMonth.setOnValueChangedListener(onChangeListener);
        npYear.setOnValueChangedListener(onChangeListener);

        SimplePersianCalendar jdf = PersianDates.localToday();

        int iranianYear = jdf.getDateFields().getYear();
        int iranianMonth = jdf.getDateFields().getMonth() + 1;
        int iranianDay = jdf.getDateFields().getDay();

        // Years 1397 to 1420 can be picked, and the wheel wraps from the last year to the first.
        npYear.setMinValue(1397);
        npYear.setMaxValue(1420);
        npYear.setWrapSelectorWheel(true);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setDisplayedValues(monthNames);
        npDay.setMinValue(1);
        // 31 is only the starting bound, until the listener call below narrows it for the shown
        // month.
        npDay.setMaxValue(31);

        npYear.setValue(iranianYear);
        npMonth.setValue(iranianMonth);
        npDay.setValue(iranianDay);
        // setValue does not call the listener: limit the days of the shown month once here.
        onChangeListener.onValueChange(npMonth, 0, iranianMonth);
    }
    /**
     * Gives the two-digit form for hours and minutes: 7 becomes 07 and 15 stays 15. SaveAlarm's
     * fixed substring positions rely on this width.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    //VALIDATE DATE SELECTED
    public boolean ValidateDate() {
        // Accepts today or any later Persian date. A later year passes, and a later month passes
        // in this year or a later one; otherwise the day must be today's or later. For example,
        // with today 1402/05/10, the dates 1402/05/10 and 1402/06/01 pass and 1402/04/20 fails.
        // Time of day is checked later, in calcDifTime.
        SimplePersianCalendar jdf = PersianDates.localToday();
        int Y = jdf.getDateFields().getYear();
        int M = jdf.getDateFields().getMonth() + 1;
        int D = jdf.getDateFields().getDay();

        return (IRy>Y) || (IRm>M && IRy>=Y) || (IRd>=D && IRm>=M && IRy>=Y);
    }

    /**
     * Y, M, D, hour and min are now, and SY, SM, SD, Shour and Smin are the pick, with months
     * 1-12. The result is also left in RdiffInSec and raiseAlarm for InsertInstance, and each
     * refusal shows its own toast.
     */
    public int calcDifTime(int Y,int M,int D,int hour,int min,int SY,int SM,int SD,int Shour,int Smin) {
        // Both Persian dates (months from 0) keep the same time of day, so diff is whole days. Zero
        // means the same day, a negative value means a past day, and a positive value a later day.
        SimplePersianCalendar date1 = new SimplePersianCalendar(), date2 = (SimplePersianCalendar) date1.clone();
        date1.setDateFields(Y,M-1,D);
        date2.setDateFields(SY,SM-1,SD);
        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
        // The pick is taken as valid until a branch below refuses it.
        raiseAlarm=true;
        Log.i("FDiff", String.valueOf(diff));
        // Stays -1 when the pick is refused.
        RdiffInSec=-1;
//if date is today
        if (diff==0){
// if selected hour is earlier than now, then its wrong
            if (Shour<hour){
                raiseAlarm=false;
                Toast.makeText(getApplicationContext(), "ساعت  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
//if mins are wrong
            }else if (Shour==hour){
                if (Smin<min){
                    raiseAlarm=false;
                    Toast.makeText(getApplicationContext(), "دقیقه  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
                }else{
                    // Within the same hour only the minutes differ: 10:40 to 10:55 gives 900 s.
                    RdiffInSec=(Smin-min)*60;
                }
//after this , (two last elses) the date and hours are valid
//if after now hours are today
            }else{
                // Seconds to the end of the current hour, plus the whole hours between, plus the
                // picked minutes. For example, now 10:40 and picked 13:15 gives (13-10-1)*3600 +
                // (20+15)*60 = 9300 s, which is 2 h 35 min.
                RdiffInSec=((Shour-hour-1)*3600)+(((60-min)+(Smin))*60);
            }
            Log.i("new diff", String.valueOf(diff));
            Log.i("Calculations : ","============================");
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(min));
            Log.i("Shour : ", String.valueOf(Shour));
            Log.i("Smin : ", String.valueOf(Smin));

        }else if (diff<0){
            raiseAlarm=false;
            Toast.makeText(getApplicationContext(), "تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();


        }else if (diff>0){

            Log.i("3rd option","U R Here");
            // Whole days between the dates in seconds, less one day, because the formula below
            // already spans from now to the picked time on the following day.
            diff = diff/1000 - 24 * 60 * 60;

            Log.i("new diff", String.valueOf(diff));
            Log.i("Calculations : ","============================");
            Log.i("hour : ", String.valueOf(hour));
            Log.i("min : ", String.valueOf(min));
            Log.i("Shour : ", String.valueOf(Shour));
            Log.i("Smin : ", String.valueOf(Smin));
            // Seconds left in today plus seconds into the picked day, plus the extra full days.
            // For example, now 22:30 and picked 08:00 the next day gives diff 0 and
            // ((1*60)+30+480+0)*60 = 34200 s, which is 9 h 30 min. Picking two days ahead adds
            // 86400.
            RdiffInSec=( ((((23-hour)*60)+(60-min))+(Shour*60)+(Smin))*60 )+ (int) diff;

        }
        Log.i("SecondDiff", String.valueOf(RdiffInSec));

// if date is after than one day from now !
        if ((SD>D) && ( RdiffInSec<86400 || RdiffInSec<172800)){
            tommorow=true;
        }

        Log.i("^^^Tommorrow^^^", String.valueOf(tommorow));
        return RdiffInSec;
    }

    /**
     * Builds and shows the date dialog for id 10 itself. The value returned comes from the base
     * method, not from alb0.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        AlertDialog.Builder alb0;
        switch (id) {
            case 10:
                alb0=new AlertDialog.Builder(this);
                inflator=getLayoutInflater();
                layout = inflator.inflate(R.layout.pic_date_layout, (ViewGroup) findViewById(R.id.rootPicDateLayout));
                alb0.setTitle("تاریخ را انتخاب کنید");
                alb0.setView(layout);
                // On confirm, the picker values become insdate, insdateDisplay, the dateHolder
                // text and IRy, IRm and IRd, which ValidateDate and calcDifTime read. For example,
                // 1402, 6 and 9 give 14020609 and 1402/06/09.
                alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int newIrYear=npYear.getValue();
                        insdate=String.valueOf(newIrYear);
                        insdateDisplay=insdate;
                        int newIrMonth=npMonth.getValue();
                        if (newIrMonth < 10) {
                            insdate = insdate + "0" + String.valueOf(newIrMonth);
                            insdateDisplay = insdateDisplay + "/0" + String.valueOf(newIrMonth);
                        }else {
                            insdate = insdate + String.valueOf(newIrMonth);
                            insdateDisplay = insdateDisplay + "/" + String.valueOf(newIrMonth);
                        }
                        int newIrDay=npDay.getValue();
                        if (newIrDay < 10){
                            insdate = insdate + "0" + String.valueOf(newIrDay);
                            insdateDisplay = insdateDisplay + "/0" + String.valueOf(newIrDay);
                        } else {
                            insdate = insdate + String.valueOf(newIrDay);
                            insdateDisplay = insdateDisplay + "/" + String.valueOf(newIrDay);
                        }
                        TextView VisitDate = (TextView) findViewById(R.id.dateHolder);
                        VisitDate.setText(insdateDisplay);
                        IRy = newIrYear;
                        IRm = newIrMonth;
                        IRd = newIrDay;
                    }
                });
                alb0.show();
                // The pickers are set up after show(); they already exist inside layout, which
                // setView attached.
                inflateDialog();
        }
        return super.onCreateDialog(id,args);
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeAlarm.class));
        finish();

    }

    /**
     * Picks an hour and minute, writes them as HH:mm into the given TextView and appends the same
     * string to HAlrms.
     */
    public static class TimePick extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        public TextView txt;
        public int tag;

        /**
         * With this constructor txt starts as null, and onTimeSet then finds the view by the id
         * held in the arguments.
         */
        public TimePick(){

        }
        public TimePick(TextView tv,int tag){
            txt=tv;
            this.tag=tag;
            // Kept for the fragment the framework recreates with the empty constructor.
            Bundle b = new Bundle();
            b.putInt("id", tv.getId());
            setArguments(b);
        }
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Do something with the time chosen by the user
            if (txt == null)
                txt = (TextView) getActivity().findViewById(getArguments().getInt("id"));
            // The same padded string is both displayed and queued, so hourHolder always matches
            // what SaveAlarm will parse.
            txt.setText(pad(hourOfDay) + ":" + pad(minute));
            // The time is both shown and queued. SaveAlarm reads only the last queued entry.
            HAlrms.add(pad(hourOfDay) + ":" + pad(minute));

        }
    }
}
