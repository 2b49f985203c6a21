/*
 * Shows the disease management menu. Each of its four handlers starts one management screen and
 * then finishes this one, with no click sound. onCreate slides the root layout down, styles the
 * toolbar and three buttons, and sends the toolbar arrow to Home. The back key does the same.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeMNG extends AppCompatActivity {

    /**
     * Each handler here calls finish() after starting its screen, so this menu is not kept in the
     * back stack behind MngFoodRisk, MngPH, MngDiet or TabLiqs.
     */
    public  void openFoodRisk(View v){
        startActivity(new Intent(getApplicationContext(),MngFoodRisk.class));
        finish();
    }
    public  void openPH(View v){
        startActivity(new Intent(getApplicationContext(),MngPH.class));
        finish();
    }
    public  void openDiet(View v){
        startActivity(new Intent(getApplicationContext(),MngDiet.class));
        finish();
    }

/**
 * Sets the comFrom extra to HomeMNG. HomeAlarm opens the same TabLiqs with no extras, so the
 * presence of this extra is what distinguishes the two callers.
 */
public  void openLiqMng(View v){
   Intent it= new Intent(getApplicationContext(),TabLiqs.class);
    it.putExtra("comFrom","HomeMNG");
    startActivity(it);
    finish();
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mng);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("مدیریت بیماری");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //    styling buttons ------------------------------------------
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        // Buttons here use titr, the toolbar title font, where HomeAlarm, HomeEDU, HomeEMR and
        // HomeEmrClinical use vazir. The ids btn1 to btn3 must exist in home_mng.
        Button btn = (Button) findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1 = (Button) findViewById(R.id.btn2);
        btn1.setTypeface(face);
        Button btn2= (Button)findViewById(R.id.btn3);
        btn2.setTypeface(face);

    }

    /**
     * Back starts Home explicitly, matching the toolbar arrow, and then finishes this menu.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }
}
