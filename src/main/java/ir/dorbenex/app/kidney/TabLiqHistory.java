/*
 * Shows a history list of stored water records, one row per record. On view creation it opens a
 * dbAdapter, fetches the records from findIntegWater and passes each record's date, target and
 * intake to genTxtView. genTxtView appends a horizontal row of three styled TextViews to the
 * intro_lay container. TODAY and NOW build the current date and time as unpadded strings.
 */
package ir.dorbenex.app.kidney;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsWater;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

public class TabLiqHistory extends Fragment{
    /**
     * Adapter created and opened in onCreateView, then kept on the fragment.
     */
    dbAdapter dba;

    /**
     * Builds "year/month/day" from the device calendar with no zero padding, so a single-digit
     * month or day stays one digit.
     */
    public String TODAY()
    {
        Calendar cal = Calendar.getInstance();
        int y=cal.get(Calendar.YEAR);
        int m=cal.get(Calendar.MONTH);
        int d=cal.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0 for January, so adding one gives the usual 1 to 12 month
        // number.
        m++;

        String today =  String.valueOf(y) + "/" + String.valueOf(m) + "/" + String.valueOf(d);


        return today;

    }

    /**
     * Hour comes from Calendar.HOUR_OF_DAY, which runs 0 to 23. Minutes are not padded, so five past
     * nine in the evening gives "21:5".
     */
    public String NOW()
    {

        Calendar cal = Calendar.getInstance();

        int hour=cal.get(Calendar.HOUR_OF_DAY);
        int min=cal.get(Calendar.MINUTE);

        String Hour = String.valueOf(hour) +":"+ String.valueOf(min);

        return Hour;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_liq_history, container, false);
        Typeface face= Typeface.createFromAsset(getContext().getAssets(), "fonts/vazir.ttf");

        dba = new dbAdapter(getContext());
        dba.open();
        List<clsWater> wats = dba.findIntegWater();
        for(int i = 0 ; i <wats.size() ; i++){
            String date = wats.get(i).getDate();
            String target=wats.get(i).getTarget();
            String intake = wats.get(i).getIntake();

            // The same container is found again on each pass, so all rows stack in one intro_lay
            // in the order findIntegWater returns them.
            LinearLayout lay = (LinearLayout)view.findViewById(R.id.intro_lay);
            genTxtView(face,date,target,intake,lay,getContext());

        }
        return view;
    }
    /**
     * Builds one row: a centred horizontal LinearLayout holding date, target and intake cells from
     * left to right. The row is attached to txt_lay before its cells are added.
     */
    public void genTxtView(Typeface tf,String date,String hadaf,String intake,LinearLayout txt_lay,final Context cntx) {
        LinearLayout linlay_row = new LinearLayout(cntx);
        // Wrap-content sizing with centre gravity keeps each row only as wide as its three cells
        // and centred in the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);
        linlay_row.setPadding(10,3,5,3);
        txt_lay.addView(linlay_row);
        TextView valueTV = new TextView(cntx);
        valueTV.setText(date);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2,3 , 15, 3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;
        valueTV.setLayoutParams(params1);
        // Only the date cell reacts to a click, showing a long Toast. The target and intake cells
        // get empty listeners.
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(),"hello",Toast.LENGTH_LONG).show();
            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);



        TextView valueTV1 = new TextView(cntx);
        valueTV1.setText(hadaf);
        valueTV1.setId(Integer.parseInt("5"));
        valueTV1.setTextSize(20);
        // The target cell uses a green ARGB colour with full alpha, so it stands apart from the
        // black date.
        valueTV1.setTextColor(0xFF00AB00);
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
        valueTV2.setText(intake);
        valueTV2.setId(Integer.parseInt("5"));
        valueTV2.setTextSize(20);
        // The intake cell uses its own ARGB colour, distinct from both the date and the target
        // cells.
        valueTV2.setTextColor(0xFF00A0B0);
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
}
