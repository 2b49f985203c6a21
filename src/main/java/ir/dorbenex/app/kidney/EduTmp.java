/*
 * Renders one educational topic screen. The launching intent's "filename" extra selects a fixed
 * sequence of views, which are appended top to bottom to the intro_lay container. Each paragraph
 * is read from an asset named edu/<filename><n>.txt by readTextFile and placed in a view built by
 * genTxtView. Headings come from genTitr, genBrownTxtHeader and genSubTxtHeader, and images from
 * genImgView. The page order is exactly the order of these calls. Both the toolbar arrow and the
 * system back key start HomeEDU and finish this activity.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The only state is local to onCreate. The two Typeface objects and the intro container are
 * created once there and passed into every gen* helper, so the helpers share no fields.
 */
public class EduTmp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_tmp);
		// The slide-in animation runs on the root layout, so the topic content added below
		// animates with it as part of the same view tree.
		LinearLayout lay =(LinearLayout) findViewById(R.id.tmp_root);
		Animation slider= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.pull_in_from_left);
        lay.startAnimation(slider);

		// One heading typeface is loaded from assets and reused for the toolbar title and for
		// every heading the gen* helpers create, instead of being loaded once per view.
		Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        // The toolbar becomes the support action bar, so getSupportActionBar below returns it and
        // the default title can be hidden.
        setSupportActionBar(myToolbar);
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("مطالب آموزشی");
        textView.setTypeface(titr);
        // The navigation arrow does the same thing as onBackPressed: it launches HomeEDU and
        // finishes, so this screen does not stay under HomeEDU on the back stack.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(),HomeEDU.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        // The default action-bar title is turned off because the custom toolbar_title TextView set
        // above already shows the heading; without this the two would overlap.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

		// The body-text typeface is used only by genTxtView. Headings use titr.
		Typeface vazir = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
		LinearLayout intro = (LinearLayout) findViewById(R.id.intro_lay);
		// The intent must carry a non-null String extra "filename"; the switch below dispatches on
		// it. A value that matches no case adds nothing, which leaves an empty page under the
		// toolbar.
		Bundle extras=getIntent().getExtras();
		String filename=extras.getString("filename");
		
        // each topic is built from its own asset files: <filename>1.txt, <filename>2.txt, ...
        switch(filename){

            // Topic "1" alternates heading, paragraph and image twice. With filename "1", the two
            // paragraphs come from edu/11.txt and edu/12.txt, because the suffix number is
            // appended directly to the topic id.
            case "1":
                genTitr(titr, "شایعترین علل سنگهای سیستم ادراری", intro, getApplicationContext());
                // pText is declared inside case "1". Java gives all cases of a switch one scope,
                // so the later cases reuse this variable. Each of them assigns it before reading
                // it.
                String pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genImgView(R.drawable.edu11, intro, getApplicationContext());
                genTitr(titr, "علل سنگ کلیه", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genImgView(R.drawable.edu12, intro, getApplicationContext());
                break;
            // Topic "2" has one main title followed by seven red sub-sections. Its paragraph files
            // run from edu/21.txt to edu/28.txt, eight in all, and do not clash with topic "21",
            // whose files start at edu/211.txt.
            case "2":
                genTitr(titr, "فاکتورهای ایجاد سنگ", intro, getApplicationContext());
                // The first read in this case assigns pText before its first use. That matters
                // because the assignment made in case "1" does not happen when execution jumps
                // straight to this label.
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, " سن، جنس، نژاد و موقعیت جغرافیایی", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, " عوامل محیطی، آب و هوایی و فصلی", intro, getApplicationContext());
                pText = readTextFile(filename+"3.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, "مصرف مایعات", intro, getApplicationContext());
                pText = readTextFile(filename+"4.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, "شرایط اقتصادی و اجتماعی", intro, getApplicationContext());
                pText = readTextFile(filename+"5.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, "  شغل", intro, getApplicationContext());
                pText = readTextFile(filename+"6.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, " نوع تغذیه", intro, getApplicationContext());
                pText = readTextFile(filename+"7.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, "بیماری های همراه", intro, getApplicationContext());
                pText = readTextFile(filename+"8.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "3":
                // Here the main title is followed directly by a red section header, with no
                // introductory paragraph between them.
                genTitr(titr, "روش تشخیص سنگ های ادراری ", intro, getApplicationContext());
                genBrownTxtHeader(titr, " تصویر برداری های لازم", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genBrownTxtHeader(titr, " بررسی های آزمایشگاهی", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "4":
                genTitr(titr, "تظاهرات بالینی سنگهای ادراری", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genImgView(R.drawable.edu41, intro, getApplicationContext());
                // Topic "4" has no headings between its two paragraphs. Each paragraph is followed
                // by its own image, edu41 and then edu42.
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genImgView(R.drawable.edu42, intro, getApplicationContext());
                break;
            case "5":
                genTitr(titr, "طبقه بندی سنگ های سیستم ادراری", intro, getApplicationContext());
                // Topic "5" uses all three heading levels: the blue title, one red group header,
                // then a green sub-header before each of the five paragraphs. The page ends with a
                // single image.
                genBrownTxtHeader(titr, "انواع سنگ های ادراری", intro, getApplicationContext());
                genSubTxtHeader(titr, "سنگ های کلسیمی ", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "سنگ های اسید اوریکی ", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "سنگ های استراوایتی یا سنگ های ناشی از عفونت", intro, getApplicationContext());
                pText = readTextFile(filename+"3.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "سنگ های سیستئینی", intro, getApplicationContext());
                pText = readTextFile(filename+"4.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "سنگ های دارویی", intro, getApplicationContext());
                pText = readTextFile(filename+"5.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genImgView(R.drawable.edu51, intro, getApplicationContext());
                break;
            case "6":
                genTitr(titr, "علل بروز سنگهای کلسیمی", intro, getApplicationContext());
                // In topics 6 to 9 the image comes before the paragraph, unlike topic "1".
                // Swapping the two calls swaps their screen order, because addView always appends
                // at the end.
                genImgView(R.drawable.edu61, intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "7":
                genTitr(titr, "علل بروز سنگهای اسیداوریكی", intro, getApplicationContext());
                genImgView(R.drawable.edu71, intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "8":
                genTitr(titr, "علل بروز سنگهای عفونی", intro, getApplicationContext());
                genImgView(R.drawable.edu81, intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "9":
                genTitr(titr, "علل بروز سنگهای سیستینی", intro, getApplicationContext());
                genImgView(R.drawable.edu91, intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "10":
                genTitr(titr, "نحوه بررسی آزمایشگاهی در بیمار مبتلا به سنگ مكرر", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "11":
                genTitr(titr, "روشهای مهم درمانی در سنگهای کلسیمی", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genImgView(R.drawable.edu111, intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                // genTitr is also used mid-page as a second section title. It gets the same size
                // and white background as the page title.
                genTitr(titr, "پیشگیری اختصاصی از تشکیل سنگهای فسفاتی:", intro, getApplicationContext());
                pText = readTextFile(filename+"3.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "12":
                genTitr(titr, "روشهای مهم درمانی در سنگهای اسیداوریكی", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "13":
                genTitr(titr, "روشهای مهم درمانی در سنگهای عفونی", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "14":
                genTitr(titr, "روشهای مهم درمانی در سنگهای سیستینی", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "15":
                genTitr(titr, "تفاوتهای مهم درمانی سنگ های ادراری در کودکان", intro, getApplicationContext());
                genImgView(R.drawable.edu151,intro,getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "16":
                genTitr(titr, "سنگ شکنی برون اندامی سنگ های ادراری", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                // Topic "16" is three blue-titled sections, read from edu/161.txt, edu/162.txt and
                // edu/163.txt.
                genTitr(titr, "اقداماتی که قبل از انجام عمل PCNL  لازم است صورت گیرد", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genTitr(titr, "نحوه انجام  عمل PCNL", intro, getApplicationContext());
                pText = readTextFile(filename+"3.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "17":
                genTitr(titr, ". TUL و سنگ شکنی از راه حالب", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "18":
                genTitr(titr, "خروج سنگ از راه پوست(PCNL) ", intro, getApplicationContext());
                genImgView(R.drawable.edu181,intro,getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "19":
                genTitr(titr, "لاپاراسکوپی در سنگ های ادراری ", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genTitr(titr, "دستورالعمل های قبل از جراحی بسته سنگ کلیه :", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genTitr(titr, "مراقبت های بعد از جراحی بسته سنگ در حین بستری:", intro, getApplicationContext());
                pText = readTextFile(filename+"3.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genTitr(titr, "مراقبت های بعد از جراحی بسته خارج کردن سنگ کلیه در منزل:", intro, getApplicationContext());
                pText = readTextFile(filename+"4.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genTitr(titr, "در موارد زیر به اورژانس مراجعه کنید:", intro, getApplicationContext());
                pText = readTextFile(filename+"5.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "20":
                genTitr(titr, "موارد اورژانسی مراجعه به پزشک در درد کلیه", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
            case "21":
                // Topic "21" is the longest page, with thirteen paragraphs. Its tenth to
                // thirteenth files get two-digit suffixes: filename "21" plus "10.txt" gives
                // edu/2110.txt, and the last is edu/2113.txt.
                genTitr(titr, "نقش تغذیه در تشکیل سنگ های مجاری ادراری", intro, getApplicationContext());
                pText = readTextFile(filename+"1.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genTitr(titr, "درمان سنگ کلیه در منزل", intro, getApplicationContext());
                pText = readTextFile(filename+"2.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                // After the second blue title, each remedy gets a green sub-header from
                // genSubTxtHeader followed by its paragraph file.
                genSubTxtHeader(titr, "درمان سنگ کلیه با هندوانه", intro, getApplicationContext());
                pText = readTextFile(filename+"3.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "ریحان", intro, getApplicationContext());
                pText = readTextFile(filename+"4.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, " عصاره جوانه گندم", intro, getApplicationContext());
                pText = readTextFile(filename+"5.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, " آب لیمو", intro, getApplicationContext());
                pText = readTextFile(filename+"6.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "سرکه سیب", intro, getApplicationContext());
                pText = readTextFile(filename+"7.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "نوشیدن  آب", intro, getApplicationContext());
                pText = readTextFile(filename+"8.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "خارخسک", intro, getApplicationContext());
                pText = readTextFile(filename+"9.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "آب کرفس", intro, getApplicationContext());
                pText = readTextFile(filename+"10.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "انگور خرس", intro, getApplicationContext());
                pText = readTextFile(filename+"11.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "سوپ لوبیای قرمز", intro, getApplicationContext());
                pText = readTextFile(filename+"12.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                genSubTxtHeader(titr, "روغن زیتون برای درمان سنگ کلیه", intro, getApplicationContext());
                pText = readTextFile(filename+"13.txt", getApplicationContext());
                genTxtView(vazir, pText, intro, getApplicationContext());
                break;
        }

    }

	/**
	 * Returns the whole text of the asset edu/<fName>, decoded by InputStreamReader with the
	 * platform default charset, which is UTF-8 on Android. A missing asset makes open throw an
	 * IOException, which is caught below, so the caller gets an empty string and still adds an
	 * empty paragraph view.
	 */
	public String readTextFile(String fName, Context ctx) {
		StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        try {
            // The "edu/" prefix is added here, so callers pass only the file name, such as
            // "11.txt".
            fIn = ctx.getAssets().open("edu/"+fName);
            if (fIn != null) {
                isr = new InputStreamReader(fIn);
                // Reads until the end of the asset, appending the chars each read returns. The
                // buffer is sized from the byte count that available() reports.
                int x = fIn.available();
                char[] inputBuffer = new char[x];
                int n;
                while ((n = isr.read(inputBuffer)) > 0) returnString.append(inputBuffer, 0, n);
                // Closing the underlying asset stream here happens only after the read loop
                // reaches end of stream, when read returns -1.
                fIn.close();
            }
        } catch (IOException e) {
            // The exception is printed and not rethrown. The method then returns whatever text was
            // appended before the failure, which may be nothing.
            e.printStackTrace();
        }
		return returnString.toString();
	}

	/**
	 * Appends a page or section title to the end of intro: 24sp text in opaque 0xFF303F9F on a
	 * white background, with pixel padding and 3/5-pixel margins, full parent width and height
	 * wrapped to the text. Each call adds a new view, so calling it twice shows two titles.
	 */
	public void genTitr(Typeface titr, String Title, LinearLayout intro, Context context) {
		TextView txtV = new TextView(context);
		txtV.setText(Title);
		// Every view built by the gen* text helpers gets the same id, 5, so the id does not single
		// out one view inside intro.
		txtV.setId(Integer.parseInt("5"));
        txtV.setTextSize(24);
		txtV.setTextColor(0xFF303F9F);
        txtV.setBackgroundColor(Color.WHITE);
        txtV.setPadding(5, 10, 3, 5);
        // MATCH_PARENT width lets the text wrap within the container width. WRAP_CONTENT height
        // grows the view to fit however many lines the text needs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(3, 5, 3, 5);
        txtV.setLayoutParams(params);
        txtV.setTypeface(titr);
        intro.addView(txtV);

    }
    /**
     * Appends a section header: 22sp text in 0xFFC00000 with no background colour set, 15 pixels
     * of padding on the right and the same margins as genTitr. It uses whichever typeface the
     * caller passes; onCreate always passes titr.
     */
    public void genBrownTxtHeader(Typeface fontBox,String Title, LinearLayout intro, Context cn) {
        TextView txtV=new TextView(cn);
        txtV.setText(Title);
        txtV.setId(Integer.parseInt("5"));
        txtV.setTextSize(22);
        txtV.setTextColor(0xFFC00000);
        txtV.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        txtV.setLayoutParams(params);
        txtV.setTypeface(fontBox);
        intro.addView(txtV);


    }
    /**
     * Appends a sub-header one level below genBrownTxtHeader: 20sp text in 0xFF00AB00 with the
     * same padding and margins. In onCreate it always follows a title or red header and comes
     * before a paragraph.
     */
    public void genSubTxtHeader(Typeface fontBox,String Title, LinearLayout intro, Context cn) {
        TextView txtV=new TextView(cn);
        txtV.setText(Title);
        txtV.setId(Integer.parseInt("5"));
        txtV.setTextSize(20);
        txtV.setTextColor(0xFF00AB00);
        txtV.setPadding(5, 3, 15,5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        txtV.setLayoutParams(params);
        txtV.setTypeface(fontBox);
        intro.addView(txtV);


    }

    /**
     * Appends a body paragraph: 20sp opaque black text, full width with wrapped height. No margins
     * are set, unlike the heading helpers, so paragraphs sit closer to the neighbouring views.
     */
    public void genTxtView(Typeface fontBox,String txt, LinearLayout intro ,Context cn) {
        TextView txtV =new TextView(cn);
        txtV.setText(txt);
        txtV.setId(Integer.parseInt("5"));
        txtV.setTextSize(20);
        txtV.setTextColor(0xff000000);
        txtV.setPadding(2, 3, 15, 3);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtV.setLayoutParams(params);
        intro.addView(txtV);
        // The typeface is set after addView. TextView re-measures and redraws when its typeface
        // changes, so the order of these two calls makes no visible difference.
        txtV.setTypeface(fontBox);

    }

    /**
     * Appends an image from a drawable resource id, such as R.drawable.edu11, at full parent width
     * with 5-pixel side and bottom margins.
     */
    public void genImgView(int id, LinearLayout intro, Context cn) {
        ImageView img = new ImageView(cn);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A weight of 1 lets the image take a share of any spare space along the LinearLayout's
        // orientation when the container has room left.
        params.weight = 1;
        params.setMargins(5, 0, 5, 5);
        img.setLayoutParams(params);
        // FIT_XY stretches the drawable to fill the view bounds on both axes without keeping its
        // aspect ratio, so the picture can look distorted on wide screens.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageResource(id);
        intro.addView(img);

    }

    /**
     * super is not called. Back always opens HomeEDU explicitly and then finishes, matching the
     * toolbar arrow, rather than returning to whichever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),HomeEDU.class));
        finish();
    }
}
