/*
 * Hosts three fluid-intake tabs (home, history and settings) in a ViewPager that is linked to a
 * TabLayout. The toolbar uses a title TextView with a custom asset font and hides the default
 * title. The optional "comFrom" intent extra is kept so that back navigation can return to the
 * screen that opened this one.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ir.dorbenex.app.kidney.db.dbAdapter;

public class TabLiqs extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter adapter;
    dbAdapter dba;
    public String comFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liq_tabbed);

        // Loaded from the assets folder, so the font file must ship at that path.
        Typeface titr = Typeface.createFromAsset(this.getAssets(), "fonts/titr.ttf");

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);

        setSupportActionBar(myToolbar);

        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("مدیریت مصرف مایعات");
        txt.setTypeface(titr);

        // Routes the toolbar arrow through the same onBackPressed logic as the hardware back key.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // With no extras at all, comFrom stays empty, and onBackPressed then falls through to
        // HomeMNG.
        Bundle extras = this.getIntent().getExtras();
        if(extras == null) {
            comFrom = "";
        } else {
            comFrom = extras.getString("comFrom");
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        adapter = new TabAdapter(getSupportFragmentManager());

        // The order of addFragment calls sets the order of the tabs and of the pages.
        adapter.addFragment(new TabLiqHome(), "خانه");
        adapter.addFragment(new TabLiqHistory(), "تاریخچه");
        adapter.addFragment(new TabLiqSettings(), "تنظیمات");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        Log.i("ComFrom : ",comFrom);
        Intent it = null;
        if(comFrom.equals("MainAct")){
            it = new Intent(getApplicationContext(), MainActivity.class);
        }else{
            it = new Intent(getApplicationContext(), HomeMNG.class);
        }
        startActivity(it);
        finish();
    }

}
