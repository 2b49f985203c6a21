/*
 * Holds the form that stores the fluid-intake settings (gender, weight, wake and sleep times,
 * hadaf) as one dated clsLiquid row through dbAdapter. onCreateView inflates the layout, attaches
 * listeners that copy user input into the *_str fields, and pre-fills the widgets from any row
 * dated today. The gender dialog writes gen_str, and the nested TimePick dialog writes the static
 * wake_str and sleep_str. The submit button passes all five strings to saveLiq, which checks them
 * and inserts a new row.
 */
package ir.dorbenex.app.kidney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsLiquid;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

public class TabLiqSettings extends Fragment {
    TextView volHold;
    LayoutInflater inflator = null;
    View layout = null;
    public String gen_str;
    /**
     * Static so that the static nested TimePick class can write it; this also means the value
     * outlives any single fragment instance.
     */
    public static String wake_str;
    public static String sleep_str;
    public String weight_str;
    public String hadaf_str;

    /**
     * Builds the date key saved with each row and compared against stored rows in onCreateView.
     * The month is zero-based in Calendar, hence the +1, and parts are not zero-padded, so day 5
     * of month 3 gives "y/3/5".
     */
    public String TODAY(){
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH)+1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        String today = String.valueOf(y) + "/" + String.valueOf(m) + "/" + String.valueOf(d);
        return today;
    }

    /**
     * Fills the form from the first row that findLiq returns, whatever its date, and does nothing
     * when the list is empty.
     */
    public void fetPrevLiq(View v){
        dba = new dbAdapter(getContext());
        dba.open();
        List<clsLiquid> liq = dba.findLiq();
        if (liq.size() > 0){
            TextView tv = (TextView) v.findViewById(R.id.genHolder);
            tv.setText(liq.get(0).getGender());
            EditText ed = (EditText) v.findViewById(R.id.weight);
            ed.setText(liq.get(0).getWeight());
            TextView tv1 = (TextView) v.findViewById(R.id.wakeHolder);
            tv1.setText(liq.get(0).getWake());
            TextView tv2 = (TextView) v.findViewById(R.id.sleepHolder);
            tv2.setText(liq.get(0).getSleep());
            EditText ed1 = (EditText) v.findViewById(R.id.hadaf);
            ed1.setText(liq.get(0).getHadaf());
        }
        dba.close();
    }

    /**
     * The v argument is not read. All five strings must be non-null and non-empty, otherwise only
     * a toast is shown and nothing is stored.
     */
    public void saveLiq(View v,String gen,String weight,String wake,String sleep,String hadaf){
        Log.i("&&&", hadaf + " " + sleep + " " + wake + " " + weight + " " + gen + " ");
        if(hadaf == null || hadaf.isEmpty() || sleep == null || sleep.isEmpty() || wake == null || wake.isEmpty()
                || weight == null || weight.isEmpty() || gen == null || gen.isEmpty()){
            Toast.makeText(getContext(),"لطفا تمام فیلدها را انتخاب کرده و مقدار تعیین کنید",Toast.LENGTH_LONG).show();
        }else{
            // A fresh adapter is assigned to the shared field, so the close below releases this
            // one.
            dba = new dbAdapter(getContext());
            dba.open();
            clsLiquid liq = new clsLiquid();
            liq.setGender(gen);
            liq.setWeight(weight);
            liq.setWake(wake);
            liq.setSleep(sleep);
            liq.setHadaf(hadaf);
            liq.setDate(TODAY());
            // A result greater than zero is taken as success; zero or a negative value shows the
            // failure toast.
            long result = dba.insertLiq(liq);
            if (result > 0){
                Toast.makeText(getContext(),"داده ها با موفقیت ثبت گردید",Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getContext(),"مشکلی در ثبت داده ها رخ داده است. مجددا سعی نمایید",Toast.LENGTH_LONG).show();
            }
        }
        // This runs on both branches. When validation fails, the field still holds the adapter
        // of onCreateView, which is already closed, and closing it again does nothing.
        dba.close();
    }

    /**
     * v is the clicked wakeHolder itself, and findViewById returns the view itself when the id
     * matches. The layout must give the view a tag, because getTag() is dereferenced, and TimePick
     * uses that tag to decide which static string to set.
     */
    public void openWake(View v){
        TextView tv = (TextView) v.findViewById(R.id.wakeHolder);
        String tag = v.getTag().toString();
        DialogFragment newFragment = new TimePick(tv,tag);
        newFragment.show(getActivity().getFragmentManager(), "timepicker");
    }

    public void openSleep(View v){
        TextView tv = (TextView) v.findViewById(R.id.sleepHolder);
        String tag = v.getTag().toString();
        DialogFragment newFragment = new TimePick(tv,tag);
        newFragment.show(getActivity().getFragmentManager(), "timePicker");
    }

    /**
     * A gender, time or submit tap reads or replaces this adapter, and the same fragment field is
     * reused across them.
     */
    static TextView sleep;
    static TextView wake;
    dbAdapter dba;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_liq_settings, container, false);

        final EditText ed_weight = (EditText) view.findViewById(R.id.weight);
        // Each edit updates weight_str. Because the listener is attached before the pre-fill
        // below, the setText there also fires it.
        ed_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                weight_str = ed_weight.getText().toString();
            }
        });

        final EditText ed_hadaf = (EditText) view.findViewById(R.id.hadaf);
        ed_hadaf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                hadaf_str = ed_hadaf.getText().toString();
            }
        });

        // gen_str changes only through openGender, so filling this holder from a stored row does
        // not set it.
        final TextView tv_genHolder = (TextView) view.findViewById(R.id.genHolder);
        tv_genHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGender(view);
            }
        });

        final TextView tv_wakeHolder = (TextView) view.findViewById(R.id.wakeHolder);
        tv_wakeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWake(view);
            }
        });

        final TextView tv_sleepHolder = (TextView) view.findViewById(R.id.sleepHolder);
        tv_sleepHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSleep(view);
            }
        });

        dba = new dbAdapter(getContext());
        dba.open();
        List<clsLiquid> Liq = dba.findLiq();
        Log.i("Liq.size",String.valueOf(Liq.size()));
        // Every row dated today overwrites the widgets, so if several match, the last one in the
        // list wins. Rows from other days leave the form empty.
        for (int i = 0; i < Liq.size(); i++) {
            Log.i("record == > " , Liq.get(i).getDate() + " " + Liq.get(i).getHadaf() + " ");
            if (Liq.get(i).getDate().equals(TODAY())){
                tv_genHolder.setText(Liq.get(i).getGender());
                ed_hadaf.setText(Liq.get(i).getHadaf());
                ed_weight.setText(Liq.get(i).getWeight());
                tv_wakeHolder.setText(Liq.get(i).getWake());
                tv_sleepHolder.setText(Liq.get(i).getSleep());
            }
        }
        dba.close();

        Button btn = (Button) view.findViewById(R.id.btn_submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLiq(view,gen_str,weight_str,wake_str,sleep_str,hadaf_str);
            }
        });

        return view;
    }

    public String[] opts = {""};

    /**
     * Replaces opts with three entries before building the list, so the click index `which` always
     * lands in range 0 to 2. Because the dialog is not cancelable, back or an outside tap will not
     * close it; only picking an item does.
     */
    public void openGender(final View v){
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("انتخاب کنید");
        opts = new String[3];
        opts[0]="مرد"; opts[1]="زن"; opts[2]="نامعین";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final TextView tv = (TextView) v.findViewById(R.id.genHolder);
                tv.setText(opts[which]);
                gen_str = opts[which];
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Zero-pads one- or two-digit time parts, for example 7 gives "07" and 12 gives "12".
     */
    private static String pad(int c) {
        if (c >= 10){
            return String.valueOf(c);
        } else {
            return "0" + String.valueOf(c);
        }
    }

    /**
     * The empty constructor is kept for the framework. An instance it recreates has txt and tag
     * null, so onTimeSet finds them again from the view id and tag kept in the arguments.
     */
    public static class TimePick extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
        public TextView txt;
        public String tag;

        public TimePick(){}

        /**
         * The view id and tag are also copied into the arguments Bundle, which survives the
         * fragment being recreated, while the fields do not.
         */
        public TimePick(TextView txt,String tag){
            this.txt = txt;
            this.tag = tag;
            Bundle b = new Bundle();
            b.putInt("id", txt.getId());
            b.putString("tag", tag);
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
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            if (txt == null) {
                // Looks the view up in the whole activity by its saved id, which requires that id
                // to be present in the current view hierarchy.
                txt = (TextView) getActivity().findViewById(getArguments().getInt("id"));
                tag = getArguments().getString("tag");
            }
            this.txt.setText( pad(hourOfDay) + ":" + pad(minute) );
            if(tag.equals("wakeTG")){
                wake_str = pad(hourOfDay) + ":" + pad(minute);
            }else{
                sleep_str = pad(hourOfDay) + ":" + pad(minute);
            }
        }
    }

}
