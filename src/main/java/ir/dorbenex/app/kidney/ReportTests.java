/*
 * Builds a read-only report of stored lab-test records. On creation it animates the screen, sets
 * up the toolbar, and reads every record from dbAdapter.finTest() in one open/close window. It
 * then calls genTxtView once per record, and each call appends a block of seven rows to the
 * intro_lay container. The first row holds the date; the other six each pair one value with its
 * Persian label. Toolbar navigation goes to HomeReport, while the system back key goes to
 * HomeEmrClinical; both finish this activity.
 */
package ir.dorbenex.app.kidney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsTest;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class ReportTests extends AppCompatActivity {

    MediaPlayer player;
    /**
     * The adapter is only touched inside onCreate, where it is opened, queried once and closed.
     */
    dbAdapter dba;
    public String[] opts = {""};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_tmp);


        // The top-down animation runs on the root layout, so the whole screen, including the rows
        // added later in this method, enters together.
        final LinearLayout iv = (LinearLayout) findViewById(R.id.tmp_root);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        // Both fonts are read from assets on every onCreate. face styles every generated row; titr
        // styles only the toolbar title.
        final Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        // The title goes into a custom TextView inside the toolbar, so the action bar's own title
        // is hidden below; otherwise two titles would show.
        final TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("گزارش آزمایشات");
        txt.setTypeface(titr);
        // The toolbar arrow goes to HomeReport, while onBackPressed goes to HomeEmrClinical.
        // finish() removes this screen from the back stack in both cases.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), HomeReport.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        // getSupportActionBar() is checked because it can return null before or without
        // setSupportActionBar succeeding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        // The connection is closed right after the query, so all display data must already be in
        // the returned clsTest objects before the loop reads their getters.
        dba = new dbAdapter(ReportTests.this);
        dba.open();

        // finTest must return a non-null list, since size() is called on the result right away.
        List<clsTest> TST = dba.finTest();
        dba.close();
        // With an empty list, only a log line is written, and the container keeps whatever the
        // edu_tmp layout defines.
        if (TST.size() > 0) {

            Log.i("TST size:", String.valueOf(TST.size()));
            // Each genTxtView call appends to the bottom of the same container, so blocks appear
            // in the order finTest returns them. For example, three records give 21 rows.
            for (int i = 0; i < TST.size(); i++)
            {
                String date = TST.get(i).getDate();
                String cr = TST.get(i).getCr();
                String uric = TST.get(i).getUric();
                String pot = TST.get(i).getPot();
                String ca = TST.get(i).getCa();
                String ph = TST.get(i).getPh();
                String na = TST.get(i).getNa();


                // The lookup returns the same intro_lay view on every pass, so record blocks stack
                // one after another.
                LinearLayout lay = (LinearLayout) findViewById(R.id.intro_lay);
                // The application context is passed in, so every generated view is created with it
                // rather than with this activity.
                genTxtView(face, date,cr, uric, pot, ca, ph, na, lay, getApplicationContext());

            }
        } else {

            Log.i("=====================>", "NULL");
        }


    }


    /**
     * Appends one record as seven horizontal rows to txt_lay and returns nothing. Each row adds
     * the value TextView first and its label second, so in a left-to-right layout the label sits
     * to the right of its value. Only the date row wraps its content; the other six rows match the
     * parent's width. Values are black, labels are green, and all text is 20 sp in the typeface
     * tf.
     */
    public void genTxtView(Typeface tf, String date, final String cr, final String uric, final String pot, final String ca, final String ph, final String na, LinearLayout txt_lay, Context cntx) {

        LinearLayout linlay_row = new LinearLayout(cntx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This gravity is the layout gravity inside txt_lay, so the date row, which is only as
        // wide as its content, is pulled to the right edge.
        params.gravity = Gravity.RIGHT;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row.setPadding(10, 3, 5, 3);
        txt_lay.addView(linlay_row);
        final TextView valueTV = new TextView(cntx);
        valueTV.setText(date);
        // Every TextView made here gets the same id 5, so a lookup by that id on the container
        // returns only the first such view it finds.
        valueTV.setId(Integer.parseInt("5"));
        // A setTextSize call with a single argument is in scaled pixels, so 20 here follows the
        // user's font-size setting.
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.RIGHT;

        valueTV.setLayoutParams(params1);

        // The date view is the only generated view with a click listener; tapping it shows a long
        // toast.
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "hello", Toast.LENGTH_LONG).show();
            }
        });

        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);


        final TextView valueTV1 = new TextView(cntx);
        // 0xFF00AB00 is ARGB with full alpha, giving the opaque green used for every label in this
        // method.
        valueTV1.setText("تاریخ :");
        valueTV1.setId(Integer.parseInt("5"));
        valueTV1.setTextSize(20);
        valueTV1.setTextColor(0xFF00AB00);
        valueTV1.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;

        valueTV1.setLayoutParams(params2);

        linlay_row.addView(valueTV1);
        valueTV1.setTypeface(tf);

        // From here on the rows use MATCH_PARENT width, so each one spans the container and its
        // background colour fills the full line.
        LinearLayout linlay_row1 = new LinearLayout(cntx);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER;
        linlay_row1.setLayoutParams(params3);
        linlay_row1.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row1.setPadding(10, 3, 5, 3);
        // Only this first value row gets the grey background 0xFFC0C0C0; the five rows after it
        // are set to opaque white.
        linlay_row1.setBackgroundColor(0xFFC0C0C0);
        txt_lay.addView(linlay_row1);

        TextView valueTV2 = new TextView(cntx);
        valueTV2.setText(cr);
        valueTV2.setId(Integer.parseInt("5"));
        valueTV2.setTextSize(20);
        valueTV2.setTextColor(Color.BLACK);
        valueTV2.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.gravity = Gravity.CENTER;

        valueTV2.setLayoutParams(params4);

        linlay_row1.addView(valueTV2);
        valueTV2.setTypeface(tf);

        TextView valueTV3 = new TextView(cntx);
        valueTV3.setText("کراتینین :");
        valueTV3.setId(Integer.parseInt("5"));
        valueTV3.setTextSize(20);
        valueTV3.setTextColor(0xFF00AB00);
        valueTV3.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params5.gravity = Gravity.CENTER;
        valueTV3.setLayoutParams(params5);

        linlay_row1.addView(valueTV3);
        valueTV3.setTypeface(tf);

        // The third row carries the uric value, built the same way as the row above but on a white
        // background.
        LinearLayout linlay_row2 = new LinearLayout(cntx);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params6.gravity = Gravity.CENTER;
        linlay_row2.setLayoutParams(params6);
        linlay_row2.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row2.setPadding(10, 3, 5, 3);
        linlay_row2.setBackgroundColor(0xffffffff);
        txt_lay.addView(linlay_row2);
        TextView valueTV4 = new TextView(cntx);
        valueTV4.setText(uric);
        valueTV4.setId(Integer.parseInt("5"));
        valueTV4.setTextSize(20);
        valueTV4.setTextColor(Color.BLACK);
        valueTV4.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params7.gravity = Gravity.CENTER;

        valueTV4.setLayoutParams(params7);

        linlay_row2.addView(valueTV4);
        valueTV4.setTypeface(tf);

        TextView valueTV5 = new TextView(cntx);
        valueTV5.setText("اسید اوریک :");
        valueTV5.setId(Integer.parseInt("5"));
        valueTV5.setTextSize(20);
        valueTV5.setTextColor(0xFF00AB00);
        valueTV5.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params8.gravity = Gravity.CENTER;
        valueTV5.setLayoutParams(params8);

        linlay_row2.addView(valueTV5);
        valueTV5.setTypeface(tf);

        // The fourth row shows pot. Each row gets its own LayoutParams object rather than sharing
        // one.
        LinearLayout linlay_row3 = new LinearLayout(cntx);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params9.gravity = Gravity.CENTER;
        linlay_row3.setLayoutParams(params9);
        linlay_row3.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row3.setPadding(10, 3, 5, 3);
        linlay_row3.setBackgroundColor(0xffffffff);
        txt_lay.addView(linlay_row3);

        TextView valueTV6 = new TextView(cntx);
        valueTV6.setText(pot);
        valueTV6.setId(Integer.parseInt("5"));
        valueTV6.setTextSize(20);
        valueTV6.setTextColor(Color.BLACK);
        valueTV6.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params10.gravity = Gravity.CENTER;

        valueTV6.setLayoutParams(params10);

        linlay_row3.addView(valueTV6);
        valueTV6.setTypeface(tf);

        TextView valueTV7 = new TextView(cntx);
        valueTV7.setText("پتاسیم :");
        valueTV7.setId(Integer.parseInt("5"));
        valueTV7.setTextSize(20);
        valueTV7.setTextColor(0xFF00AB00);
        valueTV7.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params11.gravity = Gravity.CENTER;
        valueTV7.setLayoutParams(params11);

        linlay_row3.addView(valueTV7);
        valueTV7.setTypeface(tf);

        // The fifth row shows ca with the same width, gravity, padding and white background.
        LinearLayout linlay_row4 = new LinearLayout(cntx);
        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params12.gravity = Gravity.CENTER;
        linlay_row4.setLayoutParams(params12);
        linlay_row4.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row4.setPadding(10, 3, 5, 3);
        linlay_row4.setBackgroundColor(0xffffffff);
        txt_lay.addView(linlay_row4);

        TextView valueTV8 = new TextView(cntx);
        valueTV8.setText(ca);
        valueTV8.setId(Integer.parseInt("5"));
        valueTV8.setTextSize(20);
        valueTV8.setTextColor(Color.BLACK);
        valueTV8.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params13.gravity = Gravity.CENTER;

        valueTV8.setLayoutParams(params13);

        linlay_row4.addView(valueTV8);
        valueTV8.setTypeface(tf);

        TextView valueTV9 = new TextView(cntx);
        valueTV9.setText("کلسیم :");
        valueTV9.setId(Integer.parseInt("5"));
        valueTV9.setTextSize(20);
        valueTV9.setTextColor(0xFF00AB00);
        valueTV9.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params14.gravity = Gravity.CENTER;
        valueTV9.setLayoutParams(params14);
        linlay_row4.addView(valueTV9);
        valueTV9.setTypeface(tf);

        // The sixth row shows the ph argument next to the label given below.
        LinearLayout linlay_row5 = new LinearLayout(cntx);
        LinearLayout.LayoutParams params15 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params15.gravity = Gravity.CENTER;
        linlay_row5.setLayoutParams(params15);
        linlay_row5.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row5.setPadding(10, 3, 5, 3);
        linlay_row5.setBackgroundColor(0xffffffff);
        txt_lay.addView(linlay_row5);

        TextView valueTV10 = new TextView(cntx);
        valueTV10.setText(ph);
        valueTV10.setId(Integer.parseInt("5"));
        valueTV10.setTextSize(20);
        valueTV10.setTextColor(Color.BLACK);
        valueTV10.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params16 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params16.gravity = Gravity.CENTER;

        valueTV10.setLayoutParams(params16);

        linlay_row5.addView(valueTV10);
        valueTV10.setTypeface(tf);

        TextView valueTV11 = new TextView(cntx);
        valueTV11.setText(" فسفر :");
        valueTV11.setId(Integer.parseInt("5"));
        valueTV11.setTextSize(20);
        valueTV11.setTextColor(0xFF00AB00);
        valueTV11.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params17 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params17.gravity = Gravity.CENTER;
        valueTV11.setLayoutParams(params17);
        linlay_row5.addView(valueTV11);
        valueTV11.setTypeface(tf);

        // The seventh and last row shows na; after it the method returns with all seven rows
        // attached to txt_lay.
        LinearLayout linlay_row6 = new LinearLayout(cntx);
        LinearLayout.LayoutParams params18 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params18.gravity = Gravity.CENTER;
        linlay_row6.setLayoutParams(params18);
        linlay_row6.setOrientation(LinearLayout.HORIZONTAL);// for single row
        // of
        // item
        // in list
        linlay_row6.setPadding(10, 3, 5, 3);
        linlay_row6.setBackgroundColor(0xffffffff);
        txt_lay.addView(linlay_row6);

        TextView valueTV12 = new TextView(cntx);
        valueTV12.setText(na);
        valueTV12.setId(Integer.parseInt("5"));
        valueTV12.setTextSize(20);
        valueTV12.setTextColor(Color.BLACK);
        valueTV12.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params19 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params19.gravity = Gravity.CENTER;

        valueTV12.setLayoutParams(params19);

        linlay_row6.addView(valueTV12);
        valueTV12.setTypeface(tf);

        TextView valueTV13 = new TextView(cntx);
        valueTV13.setText("سدیم :");
        valueTV13.setId(Integer.parseInt("5"));
        valueTV13.setTextSize(20);
        valueTV13.setTextColor(0xFF00AB00);
        valueTV13.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params20 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params20.gravity = Gravity.CENTER;
        valueTV13.setLayoutParams(params20);
        linlay_row6.addView(valueTV13);
        valueTV13.setTypeface(tf);
    }

    /**
     * The hardware back key opens HomeEmrClinical and finishes this screen, instead of popping
     * back to whatever started it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeEmrClinical.class));
        finish();
    }


}
