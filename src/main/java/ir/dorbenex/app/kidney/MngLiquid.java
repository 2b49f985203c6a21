/*
 * Collects a user's fluid-intake settings (gender, weight, wake and sleep times, a target value
 * and a volume) and stores them through dbAdapter. onCreate sets up the toolbar and fonts, caches
 * the wake, sleep and volume holders, then calls fetPrevLiq to prefill the form from the first
 * stored record. openGender, openWake, openSleep and openVolume each open a picker whose result is
 * written into one holder view. saveLiq reads all six values back from those views and inserts a
 * clsLiquid only when none is empty. Toolbar navigation and the back key both open Home and
 * finish.
 */
package ir.dorbenex.app.kidney;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsLiquid;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

public class MngLiquid extends AppCompatActivity {
    /**
     * Static references to the wake and sleep holders, assigned in onCreate; saveLiq declares
     * locals of the same names and reads the views by id instead.
     */
    static TextView wake;
    static TextView sleep;
    LayoutInflater inflator = null;
    /**
     * Shows the volume picked in openVolume; saveLiq reads the value to save from here.
     */
    TextView volHold;
    View layout = null;
    public String[] opts = {""};
    dbAdapter dba;


    /**
     * Fills the form from element 0 of findLiq(). When the list is empty, the fields keep their
     * layout defaults. Each call opens a new dbAdapter and closes it after the read.
     */
    public void fetPrevLiq() {
        this.dba = new dbAdapter(this);
        this.dba.open();

        List<clsLiquid> liq = this.dba.findLiq();
        if (liq.size() > 0) {
            TextView tv = (TextView) this.findViewById(R.id.genHolder);
            tv.setText(liq.get(0).getGender());

            EditText ed = (EditText) this.findViewById(R.id.weight);
            ed.setText(liq.get(0).getWeight());

            TextView tv1 = (TextView) this.findViewById(R.id.wakeHolder);
            tv1.setText(liq.get(0).getWake());

            TextView tv2 = (TextView) this.findViewById(R.id.sleepHolder);
            tv2.setText(liq.get(0).getSleep());

            EditText ed1 = (EditText) this.findViewById(R.id.hadaf);
            ed1.setText(liq.get(0).getHadaf());
        }
        this.dba.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mng_liquid);

        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        final Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();
            }
        });

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(face);

        wake = (TextView) findViewById(R.id.wakeHolder);
        sleep = (TextView) findViewById(R.id.sleepHolder);
        volHold = (TextView) findViewById(R.id.volHolder);


        // Runs after the holders are looked up and writes into the same views by id, so stored
        // values replace the layout defaults before the user edits anything.
        fetPrevLiq();


    }

    public void openWake(View v) {
        TextView tv = (TextView) findViewById(R.id.wakeHolder);
        // The picker gets the holder view directly and also stores its id, so it can still find
        // the view after being re-created.
        DialogFragment newFragment = new TimePick(tv);
        newFragment.show(getFragmentManager(), "timePicker");
    }

    public void openSleep(View v) {
        TextView tv = (TextView) findViewById(R.id.sleepHolder);
        DialogFragment newFragment = new TimePick(tv);
        newFragment.show(getFragmentManager(), "timePicker");
    }

    public void openVolume(View v) {
        // Two typefaces are used: vazir for the seven radio options and titr for the title and the
        // submit button.
        final Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        final Dialog dialog = new Dialog(this);
        // Non-cancelable, so the dialog closes only through its submit button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.liq_layout);

        RadioButton rb = (RadioButton) dialog.findViewById(R.id.rb1);
        rb.setTypeface(face);
        RadioButton rb1 = (RadioButton) dialog.findViewById(R.id.rb2);
        rb1.setTypeface(face);
        RadioButton rb2 = (RadioButton) dialog.findViewById(R.id.rb3);
        rb2.setTypeface(face);
        RadioButton rb3 = (RadioButton) dialog.findViewById(R.id.rb4);
        rb3.setTypeface(face);
        RadioButton rb4 = (RadioButton) dialog.findViewById(R.id.rb5);
        rb4.setTypeface(face);
        RadioButton rb5 = (RadioButton) dialog.findViewById(R.id.rb6);
        rb5.setTypeface(face);
        RadioButton rb6 = (RadioButton) dialog.findViewById(R.id.rb7);
        rb6.setTypeface(face);

        TextView txt = (TextView) dialog.findViewById(R.id.txt_title);
        txt.setTypeface(titr);

        Button btn = (Button) dialog.findViewById(R.id.btn_submit);
        btn.setTypeface(titr);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked button's text, not its id, becomes the volume; for example, choosing
                // rb3 copies rb3's label into volHolder.
                RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.mrg);
                int selRG = rg.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) dialog.findViewById(selRG);
                String liq = rb.getText().toString();
                volHold.setText(liq);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void saveLiq(View v) {
        TextView tv = (TextView) this.findViewById(R.id.genHolder);
        String gen = tv.getText().toString();

        EditText ed = (EditText) this.findViewById(R.id.weight);
        String weight = ed.getText().toString();

        TextView tv1 = (TextView) this.findViewById(R.id.wakeHolder);
        String wake = tv1.getText().toString();

        TextView tv2 = (TextView) this.findViewById(R.id.sleepHolder);
        String sleep = tv2.getText().toString();

        EditText ed1 = (EditText) this.findViewById(R.id.hadaf);
        String hadaf = ed1.getText().toString();

        String volume = volHold.getText().toString();

        // Any empty field, including a holder that was never picked, stops the save and shows a
        // toast; nothing is written.
        if (volume.isEmpty() || hadaf.isEmpty() || sleep.isEmpty() || wake.isEmpty() || weight.isEmpty() || gen.isEmpty()) {
            Toast.makeText(this, "لطفا تمام فیلدها را انتخاب کرده و مقدار تعیین کنید", Toast.LENGTH_LONG).show();
        } else {
            // A new adapter is created and opened for each save.
            this.dba = new dbAdapter(this);
            this.dba.open();
            clsLiquid liq = new clsLiquid();

            liq.setGender(gen);
            liq.setWeight(weight);
            liq.setWake(wake);
            liq.setSleep(sleep);
            liq.setHadaf(hadaf);
            // The chosen volume is passed to setDate, so the record's date property carries the
            // volume text.
            liq.setDate(volume);

            // A positive result from insertLiq counts as success; any other value shows the
            // failure toast.
            if (this.dba.insertLiq(liq) > 0) {
                Toast.makeText(this, "داده ها با موفقیت ثبت گردید", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(this, "مشکلی در ثبت داده ها رخ داده است. مجددا سعی نمایید", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Shows a non-cancelable list of three gender labels; the picked label is written to
     * genHolder, which both saveLiq and fetPrevLiq use.
     */
    public void openGender(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[3];
        opts[0] = "مرد";
        opts[1] = "زن";
        opts[2] = "نامعین";
        alert.setCancelable(false);
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tv = (TextView) findViewById(R.id.genHolder);
                // opts is the field reassigned just before this dialog was built, so which indexes
                // the same three labels shown in the list.
                tv.setText(opts[which]);

            }
        });
        final AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Shows a time dialog and writes the chosen time as HH:mm into a target TextView; it is static
     * so the framework can instantiate it without an enclosing activity instance.
     */
    public static class TimePick extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {
        public TextView txt;

        /**
         * The framework re-creates fragments through the no-argument constructor, which leaves txt
         * unassigned; onTimeSet then finds the view again by the id kept in the arguments.
         */
        public TimePick() {

        }

        /**
         * Keeps the view and stores its id in the arguments bundle, which the framework keeps
         * across fragment re-creation.
         */
        public TimePick(TextView tv) {
            txt = tv;
            Bundle b = new Bundle();
            b.putInt("id", tv.getId());
            setArguments(b);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens at the current hour and minute; whether it shows 24-hour mode
            // follows the device setting.
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            if (txt == null) txt = (TextView) getActivity().findViewById(getArguments().getInt("id"));
            // hourOfDay runs 0–23 whatever the display mode, so the stored text is always 24-hour;
            // for example, 7:05 PM becomes "19:05".
            txt.setText(pad(hourOfDay) + ":" + pad(minute));
        }
    }

    /**
     * Left-pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private static String pad(int c) {
        return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }

}
