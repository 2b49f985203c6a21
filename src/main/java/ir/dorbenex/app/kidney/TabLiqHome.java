/*
 * Shows today's fluid intake against a daily target on a DonutProgress ring, and records new
 * drinks. onCreateView takes the target MAX from today's clsLiquid record, falling back to 2500.
 * It lists today's clsWater rows, sums their intakes and animates the ring to that sum. The fab
 * then opens openVolume, passing the ring, the lay container and MAX. On submit the dialog stores
 * a new clsWater record, re-reads today's records, adds a row and animates the ring from the old
 * total to the new one. TODAY's string is both written as the record date and used as the query
 * key, so the two must match.
 */
package ir.dorbenex.app.kidney;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.dorbenex.app.kidney.db.clsLiquid;
import ir.dorbenex.app.kidney.db.clsWater;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class TabLiqHome extends Fragment {
     /**
      * Reassigned both in onCreateView and on every dialog submit, so it always holds the most
      * recently created adapter.
      */
     dbAdapter dba;
    private static final Object SECOND_IN_MILLIS = 5000 ;

    private ObjectAnimator progressAnimator;
    private Timer timer;
    LinearLayout lay;
    /**
     * Daily target in ml. It stays 2500 unless a clsLiquid record dated today supplies one.
     */
    int MAX=2500;
    /**
     * Opens the drink picker dialog. The max argument is the target captured when the fab was
     * clicked, and lay receives the new row.
     */
    public void openVolume(View v,final DonutProgress pb,final LinearLayout lay,final int max){
        final Typeface face= Typeface.createFromAsset(getContext().getAssets(), "fonts/vazir.ttf");
        final Typeface titr= Typeface.createFromAsset(getContext().getAssets(), "fonts/titr.ttf");

        final Dialog dialog = new Dialog(v.getContext());
        // Not cancelable, so back presses and outside touches leave it open; only the submit
        // button dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.liq_layout);
        RadioButton rb=(RadioButton)dialog.findViewById(R.id.rb1);
        rb.setTypeface(face);
        RadioButton rb1=(RadioButton)dialog.findViewById(R.id.rb2);
        rb1.setTypeface(face);
        RadioButton rb2=(RadioButton)dialog.findViewById(R.id.rb3);
        rb2.setTypeface(face);
        RadioButton rb3=(RadioButton)dialog.findViewById(R.id.rb4);
        rb3.setTypeface(face);
        RadioButton rb4=(RadioButton)dialog.findViewById(R.id.rb5);
        rb4.setTypeface(face);
        RadioButton rb5=(RadioButton)dialog.findViewById(R.id.rb6);
        rb5.setTypeface(face);
        RadioButton rb6=(RadioButton)dialog.findViewById(R.id.rb7);
        rb6.setTypeface(face);
        TextView txt=(TextView)dialog.findViewById(R.id.txt_title);
        txt.setTypeface(titr);
        Button btn=(Button)dialog.findViewById(R.id.btn_submit);
        btn.setTypeface(titr);
        btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ObjectAnimatorBinding")
            @Override
            public void onClick(View view) {
                RadioGroup rg=(RadioGroup)dialog.findViewById(R.id.mrg);
                int selRG = rg.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton)dialog.findViewById(selRG);

                // The chosen amount comes from the radio button's tag, which must be a numeric
                // string for parseInt.
                String liq = String.valueOf(rb.getTag());

                int pb_val = Integer.parseInt(liq);

                dba = new dbAdapter(getContext());
                clsWater drink= new clsWater();
                // The record stores today's date, the current target as text, the chosen amount
                // and the time, in the same formats the queries read back.
                drink.setDate(TODAY());
                drink.setTarget(String.valueOf(max));
                drink.setIntake(liq);
                drink.setHour(NOW());
                dba.insertWaterDrink(drink);
                dialog.dismiss();
                Typeface face= Typeface.createFromAsset(getContext().getAssets(), "fonts/vazir.ttf");
                int INTK=0;
                int i;
                // Re-reads today's records after the insert, so the list includes the drink just
                // saved.
                List<clsWater> drinks = dba.findWater("date='"+TODAY()+"'");
                // sum every intake of today except the one just inserted (the last record)
                for(i = 0 ; i < drinks.size()-1 ; i++ ) {
                    String intake = drinks.get(i).getIntake();

                    Log.i("+",intake+" "+drinks.get(i).getDate());
                    Log.e("Intake:",intake);
                    INTK += Integer.parseInt(intake);

                }
                // After the loop i equals size-1, so this adds the last record's intake. With
                // earlier drinks of 250 and 300 and a new 200, INTK is 550 and New_INTK is 750.
                int New_INTK = INTK + Integer.parseInt(drinks.get(i).getIntake());
                Log.i("percent",String.valueOf(New_INTK));
                // Appends the new drink's row: amount, date, then time.
                genTxtView(face,String.valueOf(pb_val),TODAY(),NOW(),lay,getContext());

                ObjectAnimator.ofInt(pb, "ts", pb_val,0).setDuration(3000).start();
                // Below target the ring animates from the old total to the new one over 3 seconds.
                // Otherwise it jumps to full. With max 2500, old total 2400 and a new 200,
                // New_INTK is 2600, so progress is set to 2500.
                if(New_INTK<max){
                    int percent = INTK;
                    Log.i("percent",String.valueOf(percent));
                    ValueAnimator animator = ValueAnimator.ofInt(INTK, New_INTK);
                    animator.setDuration(3000);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override public void onAnimationUpdate(ValueAnimator animation) {
                            pb.setProgress((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                else {
                    pb.setProgress(max);
                }

            }
        });
        dialog.show();
    }

public  int conv(String liq){
    int vol = 0;
    switch (liq){


    }
    return vol;
}
    /**
     * Same unpadded "year/month/day" format as in TabLiqHistory. Stored dates, the findWater
     * filter and the clsLiquid match all compare against this exact string.
     */
    public String TODAY()
    {
        Calendar cal = Calendar.getInstance();
        int y=cal.get(Calendar.YEAR);
        int m=cal.get(Calendar.MONTH);
        int d=cal.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so January becomes 1.
        m++;

        String today =  String.valueOf(y) + "/" + String.valueOf(m) + "/" + String.valueOf(d);


        return today;

    }

    /**
     * Uses the 24-hour field and unpadded minutes, so ten past eight in the morning gives "8:10".
     */
    public String NOW()
    {

        Calendar cal = Calendar.getInstance();

        int hour=cal.get(Calendar.HOUR_OF_DAY);
        int min=cal.get(Calendar.MINUTE);

        String Hour = String.valueOf(hour) +":"+ String.valueOf(min);

        return Hour;
    }

    /**
     * Builds one horizontal row of three black cells: the amount with "-ml " appended (250 shows
     * as "250-ml "), the date and the hour. The row is attached to txt_lay first, then filled.
     */
    public void genTxtView(Typeface tf,String intake,String date,String hour,LinearLayout txt_lay,final Context cntx) {
        LinearLayout linlay_row = new LinearLayout(cntx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);
        linlay_row.setPadding(10,3,5,3);
        txt_lay.addView(linlay_row);
        TextView valueTV = new TextView(cntx);
        valueTV.setText(intake+"-ml ");
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2,3 , 15, 3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;
        valueTV.setLayoutParams(params1);
        // Only the amount cell shows a Toast when clicked.
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(),"hello",Toast.LENGTH_LONG).show();
            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);



        TextView valueTV1 = new TextView(cntx);
        valueTV1.setText(date);
        valueTV1.setId(Integer.parseInt("5"));
        valueTV1.setTextSize(20);
        valueTV1.setTextColor(Color.BLACK);
        valueTV1.setPadding(2,3 , 15, 3);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        valueTV1.setLayoutParams(params2);
        valueTV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        linlay_row.addView(valueTV1);
        valueTV1.setTypeface(tf);

        TextView valueTV2 = new TextView(cntx);
        valueTV2.setText(hour);
        valueTV2.setId(Integer.parseInt("5"));
        valueTV2.setTextSize(20);
        valueTV2.setTextColor(Color.BLACK);
        valueTV2.setPadding(2,3 , 15, 3);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER;
        valueTV2.setLayoutParams(params3);
        valueTV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        linlay_row.addView(valueTV2);
        valueTV2.setTypeface(tf);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is opened here before the clsLiquid and clsWater queries below run.
        View view = inflater.inflate(R.layout.tab_liq_home, container, false);

         dba = new dbAdapter(getContext());
        dba.open();


        String today =TODAY();
        String now = NOW();

        Log.i("today",TODAY());

         List<clsLiquid> Liq = dba.findLiq();
        Log.i("Liq.size",String.valueOf(Liq.size()));

        for(int i = 0 ; i <Liq.size() ; i++){
            Log.i("record == > ",Liq.get(i).getDate()+" "+Liq.get(i).getHadaf()+" ");

            // Every clsLiquid record dated today overwrites MAX, so the last match in list order
            // wins. Its target text must parse as an integer.
            if(Liq.get(i).getDate().equals(today))
                MAX=Integer.parseInt(Liq.get(i).getHadaf());
        }
        TextView txtMax = (TextView)view.findViewById(R.id.MaxHolder);
        txtMax.setText(String.valueOf(MAX));
         final DonutProgress pb = (DonutProgress)view.findViewById(R.id.donut_progress);


        final Typeface face= Typeface.createFromAsset(getContext().getAssets(), "fonts/vazir.ttf");
        int INTK=0;
        // The query already filters by today's date, and the loop checks the date again before
        // listing a row and adding its intake.
        List<clsWater> drinks = dba.findWater("date='"+today+"'");
        for(int i = 0 ; i < drinks.size() ; i++ ) {
            if(drinks.get(i).getDate().equals(TODAY())){
                String intake = drinks.get(i).getIntake();

                Log.i("+",intake+" "+drinks.get(i).getDate());
                 LinearLayout lay = (LinearLayout)view.findViewById(R.id.intro_lay);
                genTxtView(face,intake,today,drinks.get(i).getHour(),lay,getContext());
                INTK = INTK +   Integer.parseInt(intake);
            }

        }

        // The maximum is set before any progress, so the ring is scaled against today's target.
        pb.setMax(MAX);

        pb.setSuffixText("");


        Log.i("oncreate INTK :",String.valueOf(INTK));
        // A total above the target pins the ring at full. Otherwise it animates from 0 up to the
        // total, which also covers a total exactly equal to MAX.
        if(INTK > MAX ){
            pb.setProgress(MAX);
        }
        else{
            ValueAnimator animator = ValueAnimator.ofInt(0, INTK);
            animator.setDuration(3000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    pb.setProgress((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        pb.setTextSize(60);
         // Stored in the field so the fab listener can hand this container to openVolume.
         lay = (LinearLayout) view.findViewById(R.id.intro_lay);

        FloatingActionButton fab = (FloatingActionButton)view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads MAX when clicked, so the target found in onCreateView is the one written
                // into new records.
                openVolume(view,pb,lay,MAX);
            }
        });
        return view;
    }
}
