/*
 * Article screen for one diet topic. onCreate slides the root in from the left and sets up the
 * toolbar. It then reads the filename extra and appends views to intro_lay: a title, text read
 * from assets under edu/, and, for topic 1, six images and two sub-headed sections. Each gen*
 * helper creates one view and adds it at the end of the given layout, so the order of calls is the
 * order on screen. Back and the toolbar arrow reopen MngDiet.
 */
package ir.dorbenex.app.kidney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MngDietTmp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_tmp);

        LinearLayout iv = (LinearLayout) findViewById(R.id.tmp_root);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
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
                startActivity(new Intent(MngDietTmp.this.getApplicationContext(), MngDiet.class));
               MngDietTmp.this.finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        LinearLayout lay = (LinearLayout) findViewById(R.id.intro_lay);

        // The launching intent must carry extras holding a filename string. With no extras,
        // getExtras() returns null and this call throws; a null filename throws
        // NullPointerException in the string switch.
        String filename  = getIntent().getExtras().getString("filename");
        // Case 1 (calcium oxalate stones) builds the title, mng1.txt, images mng1 to mng6, then
        // two sub-headed answers from mng2.txt and mng3.txt. Case 2 (uric acid) uses mng4.txt and
        // case 3 (cystine) uses mng5.txt; any other value adds nothing.
        switch (filename)
        {       case "1":
            genTitr(titr, "درمان تغذیه ای در سنگ های اگزالات کلسیم" , lay, getApplicationContext());
            // tmp is declared in case 1, but the whole switch is one scope, so cases 2 and 3
            // assign to the same variable before using it.
            String tmp= readTextFile("mng1.txt",getApplicationContext());
            genTxtView(face,tmp,lay,getApplicationContext());
            genImgView(R.drawable.mng1,lay,getApplicationContext());
            genImgView(R.drawable.mng2,lay,getApplicationContext());
            genImgView(R.drawable.mng3,lay,getApplicationContext());
            genImgView(R.drawable.mng4,lay,getApplicationContext());
            genImgView(R.drawable.mng5,lay,getApplicationContext());
            genImgView(R.drawable.mng6,lay,getApplicationContext());
            genSubTxtHeader(titr,"آیا مصرف لبنیات در سنگ کلیه مضر است ؟",lay,getApplicationContext());
            tmp= readTextFile("mng2.txt",getApplicationContext());
            genTxtView(face,tmp,lay,getApplicationContext());
            genSubTxtHeader(titr,"آیا خوردن قرص کلسیم باعث سنگ سازی کلیه می شود ؟",lay,getApplicationContext());
            tmp= readTextFile("mng3.txt",getApplicationContext());
            genTxtView(face,tmp,lay,getApplicationContext());
            break;
            case "2":
                // The non-breaking spaces keep those words from being split across lines.
                genTitr(titr, "درمان\u00a0تغذیه\u00a0ای در\u00a0سنگ کلیه اسید اوریک" , lay, getApplicationContext());
                tmp= readTextFile("mng4.txt",getApplicationContext());
                genTxtView(face,tmp,lay,getApplicationContext());
               break;
            case "3":
                genTitr(titr, "درمان تغذیه ای در سنگ کلیه سیستینی" , lay, getApplicationContext());
                tmp= readTextFile("mng5.txt",getApplicationContext());
                genTxtView(face,tmp,lay,getApplicationContext());
               break;
        }


    }

    /**
     * Returns the whole text of the asset edu/FileAddr, decoded with the platform default charset;
     * for example, "mng4.txt" reads edu/mng4.txt.
     */
    public String readTextFile (String FileAddr,Context cntx)
    {
        String tmp="";
        try {
            InputStream is = cntx.getAssets().open("edu/"+FileAddr);
            if( is!=null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                // available() only sizes the buffer; the loop keeps reading chunks of up to that
                // many chars and appending them until read returns a non-positive count.
                int size = is.available();
                char[] buffer = new char[size];
                int read;
                while ((read = inputStreamReader.read(buffer)) > 0) tmp += new String(buffer, 0, read);
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("tmp",tmp);
        return  tmp;
    }

    public void genTitr(Typeface tf,String tmp,LinearLayout txt_lay,Context ctnx)
    {

        // Title view: 24sp opaque blue on white, full width, with 3px side and 5px top and bottom
        // margins.
        TextView valueTV=new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(24);
        valueTV.setTextColor(0xff303f9f);
        valueTV.setBackgroundColor(Color.WHITE);
        valueTV.setPadding(5,10,3,5);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(3,5,3,5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);

        txt_lay.addView(valueTV);// add to linearlayout
    }

    public void genSubTxtHeader(Typeface tf,String tmp,LinearLayout txt_lay,Context ctnx)
    {

        // Sub-header: 20sp opaque green, full width, with the same margins as the title but no
        // background.
        TextView valueTV=new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xff00ab00);
        valueTV.setPadding(5,3,15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(3,5,3,5);
        valueTV.setLayoutParams(params);
        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);



    }
    public void genTxtView (Typeface tf,String tmp,LinearLayout txt_lay,Context ctnx)
    {
        // Body text: 20sp black, full width with no margins; the typeface is set after the view is
        // added, which still takes effect.
        TextView valueTV=new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(0xff000000);
        valueTV.setPadding(2,3,15,3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);
        valueTV.setTypeface(tf);





    }
    public void genImgView (int img,LinearLayout txt_lay,Context ctnx)
    {

        // FIT_XY stretches the drawable to the view's bounds: full layout width, 5px side and
        // bottom margins, and weight 1 in txt_lay.
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight=1;
        params.setMargins(5, 0, 5, 5);
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);
        txt_lay.addView(imageview);
    }
    @Override
    public void onBackPressed() {
        // The back key reopens MngDiet, which OpenEdu finished when this screen started, and then
        // finishes this one.
        startActivity(new Intent(getApplicationContext(), MngDiet.class));
        finish();
    }




}
