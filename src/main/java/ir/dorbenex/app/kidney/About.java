/*
 * Shows the about screen, with the app bar set up as a custom toolbar whose title text uses the
 * titr font from assets. The action bar's own title is hidden so only that text shows. Both the
 * toolbar's back arrow and the system back key start MainActivity and finish this activity, so
 * this screen does not stay on the back stack.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class About extends AppCompatActivity {

    int iq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        final Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        final TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("درباره برنامه");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(it);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly in place of the default back behaviour, the same as the
        // toolbar arrow.
        Intent it = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(it);
        finish();
    }

}
