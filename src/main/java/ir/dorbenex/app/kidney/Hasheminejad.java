/*
 * Builds an information page about one hospital at runtime by appending styled headings, text
 * blocks and images to a single container. onCreate sets up the toolbar and then calls the gen*
 * helpers in a fixed sequence, so the order of sections on screen is exactly the order of those
 * calls. Most body text comes from asset files that readTextFile loads. Two typefaces are shared
 * across the calls: titr for headings and vazir for body text. Toolbar navigation and the back key
 * both return to Centers and finish this screen.
 */
package ir.dorbenex.app.kidney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Hasheminejad extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_tmp);
        LinearLayout iv=(LinearLayout)findViewById(R.id.tmp_root);
        // The root layout enters with the pull_in_from_left animation each time the screen is
        // created.
        Animation animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
        iv.startAnimation(animation);
        Typeface titr=Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt=(TextView)findViewById(R.id.toolbar_title);
        txt.setText("بیمارستان شهید هاشمی نژاد");
        txt.setTypeface(titr);
        // Navigation mirrors onBackPressed, so the toolbar arrow and the system back key both lead
        // to Centers.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Centers.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        // intro_lay receives every generated view, and each gen* call appends to its end.
        LinearLayout lay=(LinearLayout)findViewById(R.id.intro_lay);
        genTitr(titr,"بیمارستان فوق تخصصی کلیه و مجاری ادراری شهید هاشمی نژاد",lay,getApplicationContext());
        // If an asset can't be read, readTextFile returns an empty string, so that section shows
        // its heading followed by an empty text view.
        String tmp=readTextFile("h1.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"بخشهای بستری",lay,getApplicationContext());
        tmp=readTextFile("h2.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"بخشهای ستاره دار",lay,getApplicationContext());
        // The starred-wards line is the only body text given inline rather than read from an
        // asset.
        genTxtView(face,"اتاق عمل، اتاق عمل اورژانس، دیالیز ",lay,getApplicationContext());
        genTitr(titr,"بخشهای پاراکلینیکی",lay,getApplicationContext());
        tmp=readTextFile("h3.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"بخشهای درمانگاهی",lay,getApplicationContext());
        tmp=readTextFile("h4.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        // Images sit between text sections: h1 comes after the clinic list from h4.txt, and h2
        // closes the page.
        genImgView(R.drawable.h1,lay,getApplicationContext());
        tmp=readTextFile("h5.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"هنگام پذیرش در بخشهای بستری به نکات ذیل توجه نمایید:",lay,getApplicationContext());
        tmp=readTextFile("h6.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"مراجعین محترم، جهت رفاه حال بیماران به موارد زیر توجه فرمایید:",lay,getApplicationContext());
        tmp=readTextFile("h7.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        // This heading uses the green sub-header style instead of genTitr, so it renders smaller
        // and without the white background of the headings around it.
        genSubTxtHeader(titr,"فرآیند پذیرش بیماران در درمانگاه",lay,getApplicationContext());
        tmp=readTextFile("h8.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"فرآیند پذیرش بیماران بستری در بخش های بیمارستان",lay,getApplicationContext());
        tmp=readTextFile("h9.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"فرآیند ترخیص بیماران بستری از بخش های بیمارستان",lay,getApplicationContext());
        tmp=readTextFile("h10.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"اسامی بیمه های طرف قرارداد با مرکز",lay,getApplicationContext());
        tmp=readTextFile("h11.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genTitr(titr,"اطلاعات تماس و رزور تلفنی و اینترنتی",lay,getApplicationContext());
        tmp=readTextFile("h12.txt",getApplicationContext());
        genTxtView(face,tmp,lay,getApplicationContext());
        genImgView(R.drawable.h2,lay,getApplicationContext());



    }



    /**
     * Reads a whole asset under the edu/ folder as text with the default charset, which is UTF-8
     * on Android. It never returns null: on an IOException it prints the stack trace and returns
     * the empty string.
     */
    public String readTextFile(String FileAddr, Context cntx){
        String tmp="";
        try {
            InputStream is = cntx.getAssets().open("edu/"+FileAddr);
            if (is != null){
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                // available() counts bytes and serves as an upper bound on the chars decoded. For
                // example, a 600-byte file of two-byte Persian characters decodes to about 300
                // chars, and the rest of the buffer stays unused.
                int size = is.available();
                char[] buffer = new char[size];
                // the byte count may exceed the char count, so keep only the chars actually read
                int read = inputStreamReader.read(buffer);
                is.close();
                // read returns -1 when it decodes no chars, and a negative count would make the
                // String constructor throw. Clamping to 0 yields an empty string instead.
                tmp = new String(buffer, 0, Math.max(read, 0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Adds a section heading: 24 sp dark blue text on a white background, full width, placed after
     * whatever the container already holds.
     */
    public void genTitr(Typeface tf , String tmp, LinearLayout txt_lay, Context ctnx){
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(24);
        // The FF alpha byte makes the ARGB colour fully opaque. The padding and margin values
        // below are raw pixels, not dp, so their size on screen varies with screen density.
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setBackgroundColor(0xFFFFFFFF);
        valueTV.setPadding(5, 10, 3, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * Same pattern as genTitr, but with 22 sp dark red text, no background colour, and 15 px of
     * right padding so the right-to-left text starts indented.
     */
    public void genBrownTxtHeader(Typeface tf , String tmp, LinearLayout txt_lay, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(22);
        valueTV.setTextColor(0xFFC00000);
        valueTV.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * A 20 sp green heading, the same size as body text, so only colour and font set it apart from
     * the text below it.
     */
    public void genSubTxtHeader(Typeface tf , String tmp, LinearLayout txt_lay, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xFF00AB00);
        valueTV.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    /**
     * Adds a body text block: 20 sp black text with right-to-left direction for the Persian
     * content, full width and without margins.
     */
    public void genTxtView(Typeface tf , String tmp, LinearLayout txt_lay, Context ctnx){
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextDirection(View.TEXT_DIRECTION_RTL);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2,3,15,3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        // The typeface still applies after addView because a TextView re-measures and redraws when
        // its typeface changes.
        valueTV.setTypeface(tf);
    }

    /**
     * Adds a full-width image; FIT_XY stretches the drawable to fill the view's bounds without
     * keeping its aspect ratio.
     */
    public void genImgView(int img, LinearLayout txt_lay, Context ctnx){
        ImageView imageview=new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight=1.0f;
        params.setMargins(5,0,5,5);
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Centers.class));
        finish();
    }
}
