/*
 * Lets the user set one-shot reminders for one drug at one or more times on a chosen
 * Persian-calendar date. openDate shows a year/month/day picker dialog, and its OK button stores
 * the date in IRy, IRm, IRd and insdate. Each time row opens a TimePick dialog that writes "HH:MM"
 * into the row and into the static list HAlrms. SaveAlarm parses every entry of HAlrms and calls
 * InsertInstance for each; that method checks the drug name and date, asks calcDifTime for the
 * seconds from now to the chosen moment, and sets an RTC_WAKEUP alarm that starts ReminderDrug. A
 * date must be picked before saving, because IRy starts at 0 and ValidateDate refuses it.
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
import android.widget.TimePicker;
import android.widget.Toast;

import com.ghasemkiani.util.SimplePersianCalendar;

import ir.dorbenex.app.kidney.db.clsPatient;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmDrugs extends AppCompatActivity {
private NumberPicker npYear,npMonth,npDay;
   /**
    * Chosen Persian year, month (1 to 12) and day, set only by the date dialog's OK button; they
    * stay 0 until then, which makes ValidateDate return false.
    */
   public int IRy,IRm,IRd;
   public static int IRh,IRmm;
    /**
     * Counts taps on openNewHour, including refused ones; added rows get numbers 1 to 5 as their
     * TimePick tag, while the fixed hourHolder row uses tag 0.
     */
    public int HourCounter=0;
    public boolean tommorow=false;
    public boolean Far=false;
    AlarmManager am;
    PendingIntent pi;
    /**
     * Seconds from now to the alarm, written by calcDifTime; -1 means the chosen moment was
     * refused.
     */
    public int RdiffInSec=0;
    View layout=null;
    LayoutInflater inflator=null;
    /**
     * Chosen date as eight digits, the year followed by a two-digit month and a two-digit day,
     * built by the date dialog; it is part of each alarm's request code.
     */
    public String insdate="0";
    public String insdateDisplay="";
    public String Def;
    /**
     * Shown in place of the month picker's values 1 to 12, so there must be exactly one name per
     * month.
     */
    private String[] monthNames = {"فروردین","اردیبهشت","خرداد","تیر","مرداد","شهریور","مهر","آبان","آذر","دی","بهمن","اسفند"};
    public int DB4;
    public boolean Pat;
    /**
     * Picked times as "HH:MM", shared with the static TimePick so its callback can write into it;
     * onCreate replaces it with an empty list, and SaveAlarm schedules one alarm per entry.
     */
    public static List<String> HAlrms;
    dbAdapter dba;
    public static TextView VisitTime;


    public void openDate(View v)
{
// Id 10 is the case in onCreateDialog that builds and shows the Persian date picker.
showDialog(10);
}


    public void openNewHour(View v)
    {
        LinearLayout lay=(LinearLayout)findViewById(R.id.intro_lay);
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");

        // The counter goes up before the check, so taps after the fifth added row keep raising it
        // while only showing the toast.
        HourCounter++;
        if (HourCounter<6){


            genTxtView(face,"ساعت یادآوری","انتخاب کنید",lay,getApplicationContext(),HourCounter);}
        else
        {
            Toast.makeText(this,"بیش از 6 وعده امکان ثبت وجود ندارد",Toast.LENGTH_LONG).show();
        }

        for(int i = 0; i < HAlrms.size(); i++)
        {
            Log.e("In the method", HAlrms.get(i));

        }
          Log.i("SIZE ====>>>", String.valueOf(HAlrms.size()));

    }

    /**
     * Adds one horizontal row to txt_lay holding a tappable value view (showing its hint until a
     * time is picked) and a title; HourCounter is captured so the row's TimePick carries its
     * number as tag.
     */
    public void genTxtView(Typeface tf, String HTitle, String HSelect, LinearLayout txt_lay , Context cntx, final int HourCounter) {

        LinearLayout linlay_row = new LinearLayout(cntx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.RIGHT;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);
        linlay_row.setPadding(10,3,5,3);
        txt_lay.addView(linlay_row);

        final TextView valueTV = new TextView(cntx);
        valueTV.setHint(HSelect);
        // Every added value view gets id 5; TimePick saves this id in its arguments, but a
        // recreated dialog with a tag above 0 returns before looking it up.
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xffff6f00);
        valueTV.setHintTextColor(0xff9b9b9b);
        valueTV.setPadding(2,3,15,3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity=Gravity.RIGHT;
        valueTV.setLayoutParams(params1);
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog keeps a reference to this view so onTimeSet can write the time into
                // it and swap the row's old entry in HAlrms.
                DialogFragment newFragment = new TimePick(valueTV,HourCounter);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);


        TextView txtHTitle = new TextView(cntx);
        txtHTitle.setText(HTitle);
        txtHTitle.setId(Integer.parseInt("5"));
        txtHTitle.setTextSize(20);
        txtHTitle.setTextColor(0xff007bac);
        txtHTitle.setPadding(2,3,15,3);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity=Gravity.CENTER;
        txtHTitle.setLayoutParams(params2);
        txtHTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"hello",Toast.LENGTH_LONG).show();
            }
        });
        linlay_row.addView(txtHTitle);
        txtHTitle.setTypeface(tf);


    }



    public void SaveAlarm(View v)
    {
        // The screen stays open, with what the user entered, unless every picked time was set.
        boolean saved = !HAlrms.isEmpty();
        // For each entry, characters 0-1 are the hour and 3-4 the minute, which relies on TimePick
        // padding both parts to two digits; "08:30" gives SH 8 and SM 30.
        for (int i=0; i<HAlrms.size();i++)
        {
              Log.i("kkk==>",HAlrms.get(i));
            int SH,SM;
               SH=Integer.parseInt(HAlrms.get(i).substring(0,2));
               SM=Integer.parseInt(HAlrms.get(i).substring(3,5));
            Log.i("SH==>",HAlrms.get(i).substring(0,2));
            Log.i("SM==>",HAlrms.get(i).substring(3,5));
            // &= evaluates InsertInstance even after an earlier failure, so every time is still
            // tried, and any single failure keeps the screen open.
            saved &= InsertInstance(SH,SM);
        }
        if (!saved) return;
        // Reached only when the list was non-empty and every InsertInstance call returned true.
        Intent it= new Intent(this,HomeAlarm.class);
        startActivity(it);

    }


    public static class TimePick extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {
        public TextView txt;
        public int tag;

        /**
         * A DialogFragment needs a public no-argument constructor so the framework can recreate
         * it (on rotation). A fragment built that way has no txt or tag set; onTimeSet takes them
         * from the arguments.
         */
        public TimePick()
        {

        }
        /**
         * Stores the row's view and tag in fields and also in the arguments, which survive
         * recreation while the fields do not.
         */
        public TimePick(TextView tv,int tag)
        {
           txt=tv;
           this.tag=tag;
           Bundle b = new Bundle();
           b.putInt("id", tv.getId());
           b.putInt("tag", tag);
           setArguments(b);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens at the current time and follows the device's 24-hour setting.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Do something with the time chosen by the user
            // Recreated: the new screen has only the fixed hourHolder row (tag 0); a row added
            // with openNewHour is gone, so its pick is dropped.
            if (txt == null && getArguments().getInt("tag") > 0) return;
            if (txt == null) txt = (TextView) getActivity().findViewById(getArguments().getInt("id"));
            // A new pick replaces the time this row showed, so SaveAlarm schedules one alarm per row.
            HAlrms.remove(txt.getText().toString());
            // pad gives two-digit parts, so the stored string matches the substring positions that
            // SaveAlarm reads.
            txt.setText(pad(hourOfDay)+":"+pad(minute));
            HAlrms.add(pad(hourOfDay)+":"+pad(minute));
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_drugs);
        // A new empty list each time the screen is created, so times picked in an earlier instance
        // are not scheduled again.
        HAlrms=new ArrayList<String>();


        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        final TextView Ftxt=(TextView)findViewById(R.id.hourHolder);
        Ftxt.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tag 0 marks the fixed first row, the only one that a recreated TimePick finds
                // again by id.
                DialogFragment newFragment = new TimePick(Ftxt,0);
                    newFragment.show(getFragmentManager(), "timePicker");

            }
        });



        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("یادآور دارو");
        txt.setTypeface(titr);
        // Goes back to HomeAlarm and finishes, the same as onBackPressed.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeAlarm.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face= Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        Button btn=(Button)findViewById(R.id.btn_submit);
        btn.setTypeface(face);



    }





    /**
     * Builds the ReminderDrug intent with drug name, request code and user name extras, then
     * delays it by the result of calcDifTime, which shows its own toast when it refuses the time.
     */
    public boolean InsertInstance(int selHour,int selMin)
    {

       am =  (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i= new Intent(getApplicationContext(),ReminderDrug.class);

        TextView drgName=(TextView)findViewById(R.id.txtDrgName);

        // The drug name is checked first, then the date. Nothing touches the database or
        // AlarmManager unless both pass. Returns whether the alarm was set.
        if(drgName.getText().toString().isEmpty())
        {    Toast.makeText(getApplicationContext(),"دارو انتخاب نشده است مجددا سعی کنید" , Toast.LENGTH_LONG).show(); return false;}
        else
        if(!ValidateDate())
        { Toast.makeText(getApplicationContext(),"تاریخ انتخابی نامعتبر است لطفا مجددا سعی نمایید" , Toast.LENGTH_LONG).show(); return false;}
        else {

// RQCode is always 445 here; it goes out only as a string extra, not as the PendingIntent request
// code.
int RQCode=444;
RQCode++;

            i.putExtra("drgName",drgName.getText().toString());
            i.putExtra("RQCode",String.valueOf(RQCode));

            // The first stored patient's name goes into the reminder; with no patient, a fixed
            // greeting is used instead.
            dbAdapter dba = new dbAdapter(this);
            dba.open();
            List<clsPatient> usr = dba.findPatient();
            dba.close();
            if (usr.size() > 0) {

                i.putExtra("username",usr.get(0).getName());
            } else {
            i.putExtra("username","کاربر گرامی");
            }


            // Today's Persian date, with the month made 1-based to match IRm, and the current
            // clock time are the starting point passed to calcDifTime.
            SimplePersianCalendar jdf = PersianDates.localToday();
            int iranianYear = jdf.getDateFields().getYear();
            int iranianMonth = jdf.getDateFields().getMonth()+1; // farvardin is 1 not 0
            int iranianDay = jdf.getDateFields().getDay();
            Calendar c= Calendar.getInstance();
            int hour=c.get(Calendar.HOUR_OF_DAY);
            int minute=c.get(Calendar.MINUTE);

            calcDifTime(iranianYear,iranianMonth,iranianDay,hour,minute,IRy,IRm,IRd,selHour,selMin);
            Log.i("Rdifinsec=",String.valueOf(RdiffInSec));

            // calcDifTime leaves RdiffInSec at -1 for a refused time. Each drug, date and time of day
            // has its own request code, so FLAG_CANCEL_CURRENT replaces only an earlier alarm for
            // the same drug at the same moment.
            if (RdiffInSec >= 0) {
                // For 08:30 the appended number is 446 + 8*60 + 30 = 956, so different times on
                // the same date give different strings to hash.
                pi = PendingIntent.getActivity(getApplicationContext(), (drgName.getText().toString() + insdate + (446 + selHour * 60 + selMin)).hashCode(), i, PendingIntent.FLAG_CANCEL_CURRENT);
                // 1000L makes the product a long before it is added to the wall-clock
                // milliseconds.
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RdiffInSec * 1000L, pi);
                Toast.makeText(this, "آلارم دارو تنظیم شد و در موعد خود فعال خواهد گردید", Toast.LENGTH_LONG).show();
            }

        }
        return RdiffInSec >= 0;
    }





    /**
     * Left-pads 0 to 9 with a zero: 7 gives "07", and 12 gives "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }


//====================calendar Section=====================

   public void inflateDialog(){

       // Must run after onCreateDialog has inflated layout. Changing the year or month sets the
       // day limit to that month's length, so a shorter month cannot offer day 31.
       NumberPicker.OnValueChangeListener onChangeListener =new NumberPicker.OnValueChangeListener() {
           @Override
           public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
               npDay.setMaxValue(PersianDates.daysInMonth(npYear.getValue(), npMonth.getValue()));
           }
       };

       npYear = (NumberPicker) layout.findViewById(R.id.npYear);
       npMonth = (NumberPicker) layout.findViewById(R.id.npMonth);
       npDay  = (NumberPicker) layout.findViewById(R.id.npDay);	 //initial the NumberPickers
       npMonth.setOnValueChangedListener(onChangeListener);
       npYear.setOnValueChangedListener(onChangeListener);

       SimplePersianCalendar jdf = PersianDates.localToday();
       int iranianYear =jdf.getDateFields().getYear();
       int iranianMonth =jdf.getDateFields().getMonth()+1; // farvardin is 1 not 0
       int iranianDay = jdf.getDateFields().getDay();

       // Years 1397 to 1420 can be chosen, and wrapping lets the wheel go from the last year back
       // to the first.
       npYear.setMinValue(1397);		//set the maximum year minimum year and default value
       npYear.setMaxValue(1420);
       npYear.setWrapSelectorWheel(true);
       npMonth.setMinValue(1);
       npMonth.setMaxValue(12);
       npMonth.setDisplayedValues(monthNames);
       npDay.setMinValue(1);
       // 31 is set before setValue so that today's day is accepted; the listener call below then
       // narrows the limit to the current month.
       npDay.setMaxValue(31);
       npYear.setValue(iranianYear); //Set default value

       npMonth.setValue(iranianMonth);
       npDay.setValue(iranianDay);
       // setValue does not call the listener: limit the days of the shown month once here.
       onChangeListener.onValueChange(npMonth, 0, iranianMonth);

   }



    @Override
    protected Dialog onCreateDialog(int id,Bundle args) {
        switch (id){
            //Dialog for Datepicker
            case 10:
                final AlertDialog.Builder alb0 = new AlertDialog.Builder(this);
                inflator = getLayoutInflater();
                // layout is kept in a field because inflateDialog, called after show, finds the
                // pickers in it.
                layout = inflator.inflate(R.layout.pic_date_layout,
                        (ViewGroup) findViewById(R.id.rootPicDateLayout));
                alb0.setTitle("تاریخ را انتخاب کنید");
                alb0.setView(layout);
                // Builds insdate and insdateDisplay from the three pickers with two-digit month
                // and day: month 3 and day 7 append "0307" and "/03/07".
                alb0.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        int newIrYear = npYear.getValue();
                        insdate=String.valueOf(newIrYear);
                        insdateDisplay=insdate;
                        int newIrMonth = npMonth.getValue();
                        if (newIrMonth < 10) {
                            insdate=insdate+"0"+String.valueOf(newIrMonth);
                            insdateDisplay=insdateDisplay+"/0"+ String.valueOf(newIrMonth);
                        }
                        else {
                            insdate=insdate+String.valueOf(newIrMonth);
                            insdateDisplay=insdateDisplay+"/"+String.valueOf(newIrMonth);}
                        int newIrDay = npDay.getValue();
                        if (newIrDay < 10) {
                            insdate=insdate+"0"+String.valueOf(newIrDay);
                            insdateDisplay=insdateDisplay+"/0"+ String.valueOf(newIrDay);
                        }
                        else {
                            insdate=insdate+String.valueOf(newIrDay);
                            insdateDisplay=insdateDisplay+"/"+String.valueOf(newIrDay);}
                        TextView VisitDate=(TextView)findViewById(R.id.dateHolder);
                        VisitDate.setText(insdateDisplay);
                        // These three fields are what ValidateDate and InsertInstance read as the
                        // chosen date.
                        IRy=newIrYear;
                        IRm=newIrMonth;
                        IRd=newIrDay;

                    }
                });

                // The builder shows the dialog itself here; the value returned to showDialog comes
                // from super.
                alb0.show();
                inflateDialog();
                break;
        }
        return super.onCreateDialog(id,args);

    }


    /**
     * True when the chosen date is today or later, checked part by part: a later year; or a later
     * month in the same or a later year; or a same-or-later day, month and year. With today's
     * month 5 and day 10 in the same year, month 6 day 1 passes the second test, while month 5 day
     * 9 fails all three.
     */
    public boolean ValidateDate()
    {
        SimplePersianCalendar jdf = PersianDates.localToday();
        int Y = jdf.getDateFields().getYear();
        int M = jdf.getDateFields().getMonth()+1; // farvardin is 1 not 0
        int D = jdf.getDateFields().getDay();

       return ((IRy>Y)||(IRm>M && IRy>=Y)||(IRd>=D && IRm>=M && IRy>=Y));

    }

    /**
     * Returns, and stores in RdiffInSec, the seconds from now (Y/M/D Hour:Min) to the target
     * (SY/SM/SD Shour:Smin), or -1 after showing a toast when the target is earlier.
     */
    public int calcDifTime(int Y,int M,int D,int Hour,int Min,int SY,int SM,int SD,int Shour,int Smin ){

        // Both Persian dates (months from 0) keep the same time of day, so diff is whole days.
        SimplePersianCalendar date1 = new SimplePersianCalendar(), date2 = (SimplePersianCalendar) date1.clone();
        date1.setDateFields(Y,M-1,D);
        date2.setDateFields(SY,SM-1,SD);


           long diff=date2.getTimeInMillis() - date1.getTimeInMillis();
           Log.i("FDiff",String.valueOf(diff));
        // The -1 is left in place on every refused branch below.
        RdiffInSec=-1;


           if(diff==0) //same date selected
           {

               if(Shour<Hour)
               {
                   Toast.makeText(getApplicationContext(), "ساعت  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
               }
               else if(Shour==Hour)
               {
                   // Within the same hour only the minutes count; the current minute gives 0, so
                   // the alarm is set for now.
                   if (Smin<Min)
                   {
                       Toast.makeText(getApplicationContext(), "دقیقه  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
                   }

                   else
                   { RdiffInSec=(Smin-Min)*60;
                   }


               }
               else //Shour>Hour
               {
                   // Minutes to the next full hour, plus Smin, plus the whole hours in between:
                   // from 10:50 to 13:15 this gives 1*3600 + (60-50+15)*60 = 8700 s, which is 2 h
                   // 25 min.
                   RdiffInSec=(Shour-Hour-1)*3600+(60-Min+Smin)*60;

               }


           }
           else
           {
               if (diff<0) //selected date is before today
               {

                   Toast.makeText(getApplicationContext(), "تاریخ یا زمان  انتخابی نامعتبر است. مجددا سعی کنید", Toast.LENGTH_LONG).show();
               }
                else
                   if (diff>0) {
                     Log.i("3rd option","U R Here");
                       // diff is in milliseconds between the two dates. This turns it into
                       // seconds and removes one day, because the line below already covers the
                       // rest of today plus the part of the target day.
                       diff=diff/1000 - 86400;
                       // Minutes left until midnight plus minutes into the target day; from 22:30
                       // to 07:00 the next day, diff becomes 0 and this gives 60+30+420+0 = 510
                       // min, which times 60 is 30600 s.
                       RdiffInSec=(23-Hour)*60+(60-Min)+(Shour)*60+Smin;
                       RdiffInSec=RdiffInSec*60+(int)diff;

               }



           }

        Log.i("SecondDiff",String.valueOf(RdiffInSec));


        // tommorow becomes true when the target day of the month is greater and the delay is under
        // 172800 s, because the first test is covered by the second; nothing in this class sets it
        // back to false.
        if(SD>D &&( RdiffInSec<86400 || RdiffInSec<172800))
        {
            tommorow=true;
        }
        Log.i("^^^Tommorrow^^^",String.valueOf(tommorow));

        return RdiffInSec;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeAlarm.class));
        finish();
    }
}
