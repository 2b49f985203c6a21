/*
 * Diet menu screen: it animates its root layout in from the top, titles the toolbar, and sends
 * both the back arrow and the back key to HomeMNG. Its topic buttons call OpenEdu, which turns the
 * button's tag into a filename extra and opens MngDietTmp, where that name picks the content to
 * build. genTxtView is a helper that appends one centred row holding two styled text views to a
 * given layout.
 */
package ir.dorbenex.app.kidney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MngDiet extends  AppCompatActivity {
    View layout= null;

    public void OpenEdu (View v)
    {
        Log.e("+",String.valueOf(v.getTag()));
        // The tag must be an integer string; anything else, including a missing tag read as
        // "null", makes parseInt throw NumberFormatException.
        int tag = Integer.parseInt(String.valueOf(v.getTag()));
        String filename="";
        // Tags 1 to 3 map to the same digit as a string. Any other integer leaves filename empty,
        // which matches no case in MngDietTmp, so that screen adds no content.
        switch (tag)
        {
            case 1:
                filename="1";
                break;
            case 2:
                filename="2";

                break;
            case 3:
                filename="3";
                break;
        }

        Intent it = new Intent(getApplicationContext(),MngDietTmp.class);
        it.putExtra("filename", filename);
        startActivity(it);
        // This menu is finished, so MngDietTmp gets back here by starting MngDiet again rather
        // than by popping the stack.
        finish();
    }



    public void genTxtView (Typeface tf, String date, String ph, LinearLayout txt_lay, Context cntx)
    {



        // The row wraps its content and is centred in txt_lay, holding the two labels side by
        // side.
        LinearLayout linlay_row=new LinearLayout(cntx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;
        linlay_row.setLayoutParams(params);
        linlay_row.setOrientation(LinearLayout.HORIZONTAL);
        linlay_row.setPadding(10, 3, 5, 3);
        txt_lay.addView(linlay_row);

        // First label: date in opaque black at 20sp; tapping it shows a long "hello" toast.
        TextView valueTV=new TextView(cntx);
        valueTV.setText(date);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xff000000);
        valueTV.setPadding(2,3,15,3);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity=Gravity.CENTER;
        valueTV.setLayoutParams(params1);
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"hello",Toast.LENGTH_LONG).show();
            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);

        // Second label: ph in opaque green, with the same size and padding; its click listener
        // does nothing.
        valueTV=new TextView(cntx);
        valueTV.setText(ph);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xff00ab00);
        valueTV.setPadding(2,3,15,3);

        params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity=Gravity.CENTER;
        valueTV.setLayoutParams(params1);
        valueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        linlay_row.addView(valueTV);
        valueTV.setTypeface(tf);




    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mng_diet);

        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        TextView txt=(TextView) findViewById(R.id.toolbar_title);
        txt.setText("رژیم غذایی مطلوب");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MngDiet.this.getApplicationContext(), HomeMNG.class));
                MngDiet.this.finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }



    @Override
    public void onBackPressed() {
        // The back key does the same as the toolbar arrow: it opens HomeMNG and finishes this
        // screen.
        startActivity(new Intent(getApplicationContext(), HomeMNG.class));
        finish();
    }



}
