/*
 * Builds an information screen about stone-formation risk from foods. At start-up it shows intro
 * text read from an asset file, and it rebuilds the page body whenever the user picks one of five
 * stone types from a dialog. onCreate animates the root layout, sets up the toolbar, and adds the
 * text of edu/risk6.txt to the header layout. openStType shows the choice list; its listener
 * clears the intro layout, then adds a title, an image and one or two text blocks built by
 * genTitr, genImgView and genTxtView. The toolbar's navigation icon and the back key both start
 * HomeMNG and finish this activity.
 */
package ir.dorbenex.app.kidney;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import ir.dorbenex.app.kidney.db.dbAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MngFoodRisk extends AppCompatActivity {
    /**
     * Holds the labels of the list shown by openStType; every call replaces it with a new
     * five-element array.
     */
    public String[] opts = {""};
    View layout = null;
    dbAdapter dba;

    public void openStType(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("انتخاب کنید");
        opts = new String[5];
        opts[0] = "1. کلسیم اگزالاتی";
        opts[1] = "2. کلسیم فسفاتی";
        opts[2] = "3. اسید اوریکی";
        opts[3] = "4. استروویتی";
        opts[4] = "5. سیستینی";
        alert.setCancelable(false);
        // Loaded once per dialog and captured by the listener, so every view built for a choice
        // uses this same typeface.
        final Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        alert.setItems(opts, new DialogInterface.OnClickListener() {
            // tmp lives in the listener and is overwritten before each use, so text from an
            // earlier choice is never shown again by mistake.
            String tmp = "";

            public void onClick(DialogInterface dialog, int which) {
                final LinearLayout lay = (LinearLayout) findViewById(R.id.intro_lay);
                // Clearing first makes each pick replace the previous content instead of appending
                // below it.
                lay.removeAllViews();
                switch (which) {
                    // Choice 0 adds its image above the title; every other choice adds the title
                    // first.
                    case 0:
                        String filename = "risk1.txt";
                        tmp = readTextFile(filename, getApplicationContext());

                        genImgView(R.drawable.risk1, lay, getApplicationContext());
                        genTitr(face, "سنگهای کلسیم اگزالاتی", lay, getApplicationContext());
                        genTxtView(face, tmp, lay, getApplicationContext());
                        break;
                    case 1:
                        genTitr(face, "سنگهای کلسیم فسفاتی", lay, getApplicationContext());
                        genImgView(R.drawable.risk2, lay, getApplicationContext());

                        // Choice 1 reads no asset; its body is this fixed string.
                        tmp = "بعضی حالات مثل پرکاری غده پاراتیروئید سبب تشکیل سنگ فسفات کلسیمی می شوند.";
                        genTxtView(face, tmp, lay, getApplicationContext());

                        break;
                    // Choice 2 reads two assets, risk2.txt then risk3.txt, and shows each as its
                    // own text view in that order.
                    case 2:
                        genTitr(face, "سنگهای اسید اوریکی", lay, getApplicationContext());
                        genImgView(R.drawable.risk3, lay, getApplicationContext());
                        filename = "risk2.txt";
                        tmp = readTextFile(filename, getApplicationContext());
                        genTxtView(face, tmp, lay, getApplicationContext());

                        filename = "risk3.txt";
                        tmp = readTextFile(filename, getApplicationContext());
                        genTxtView(face, tmp, lay, getApplicationContext());

                        break;
                    case 3:
                        genTitr(face, "سنگهای استروویتی", lay, getApplicationContext());
                        genImgView(R.drawable.risk4, lay, getApplicationContext());
                        filename = "risk4.txt";
                        tmp = readTextFile(filename, getApplicationContext());
                        genTxtView(face, tmp, lay, getApplicationContext());

                        break;
                    case 4:
                        genTitr(face, "سنگهای سیستینی", lay, getApplicationContext());
                        genImgView(R.drawable.risk5, lay, getApplicationContext());
                        filename = "risk5.txt";
                        tmp = readTextFile(filename, getApplicationContext());
                        genTxtView(face, tmp, lay, getApplicationContext());
                        break;
                }
            }
        });

        // Because the builder was made non-cancelable, the dialog closes only when an item is
        // picked.
        final AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Reads an asset under the edu/ folder and returns its text. On an IOException the trace is
     * printed and whatever was appended so far is returned, which is empty if open failed. For
     * example, readTextFile("risk4.txt", ctx) opens edu/risk4.txt.
     */
    public String readTextFile(String FileAddr, Context cntx) {
        String tmp = "";
        try {
            InputStream is = cntx.getAssets().open("edu/" + FileAddr);
            if (is != null) {
                // Without a charset argument the reader decodes with the platform default charset.
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                // The buffer size comes from available(); the loop below keeps reading until read
                // returns no more, so a buffer shorter than the asset only means more passes.
                int size = is.available();
                // Read the asset into a local char buffer.
                char buffer[] = new char[size];
                int read;
                // Append the chars each read returns, until the end of the asset.
                while ((read = inputStreamReader.read(buffer)) > 0) tmp += new String(buffer, 0, read);

                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tmp;
    }

    /**
     * Appends an image that spans the layout width and is stretched to the view's bounds by
     * FIT_XY, with 5-pixel side and bottom margins.
     */
    public void genImgView(int img, LinearLayout txt_lay, Context ctnx) {
        ImageView imageview = new ImageView(ctnx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.setMargins(5, 0, 5, 5);
        imageview.setLayoutParams(params);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        imageview.setImageResource(img);

        txt_lay.addView(imageview);
    }

    /**
     * Appends a body text view with 20sp black text at full width, its height wrapping the
     * content; the typeface is applied after the view is added.
     */
    public void genTxtView(Typeface tf, String tmp, LinearLayout txt_lay, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(20);
        valueTV.setTextColor(Color.BLACK);
        valueTV.setPadding(2, 3, 15, 3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueTV.setLayoutParams(params);
        txt_lay.addView(valueTV);

        valueTV.setTypeface(tf);
    }

    /**
     * Appends a heading with 24sp text in the opaque ARGB color 0xFF303F9F on a white background,
     * with 3-pixel side and 5-pixel top and bottom margins.
     */
    public void genTitr(Typeface tf, String tmp, LinearLayout txt_lay, Context ctnx) {
        TextView valueTV = new TextView(ctnx);
        valueTV.setText(tmp);
        valueTV.setId(Integer.parseInt("5"));
        valueTV.setTextSize(24);
        valueTV.setTextColor(0xFF303F9F);
        valueTV.setBackgroundColor(Color.WHITE);
        valueTV.setPadding(5, 10, 3, 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 5, 3, 5);
        valueTV.setLayoutParams(params);

        valueTV.setTypeface(tf);
        txt_lay.addView(valueTV);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mng_food_risk);

        // The entry animation runs on the root layout each time the activity is created.
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("ریسک سنگ سازی غذاها");
        txt.setTypeface(titr);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HomeMNG.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            // Hides the action bar's own title so only the toolbar_title text view shows the
            // heading.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        final Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        // The intro goes into header_lay, which openStType never clears, so it stays in place
        // while the intro_lay content changes.
        final LinearLayout lay = (LinearLayout) findViewById(R.id.header_lay);
        final String filename = "risk6.txt";
        String tmp = readTextFile(filename, getApplicationContext());
        genTxtView(face, tmp, lay, getApplicationContext());

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), HomeMNG.class));
        finish();
    }

}
