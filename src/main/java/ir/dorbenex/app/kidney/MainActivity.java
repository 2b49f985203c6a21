/*
 * Start screen: it sets the title and fonts and routes its buttons to TabLiqs, About or Login,
 * finishing itself each time, while back presses count toward exiting.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    MediaPlayer player;
    /**
     * Number of back presses so far; it is never reset, so any second press exits, not only one
     * made soon after the first.
     */
    int iq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        TextView txt = (TextView) findViewById(R.id.txt_enter);
        txt.setTypeface(face);
        txt = (TextView) findViewById(R.id.txt_about);
        txt.setTypeface(face);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("برنامه خودمراقبتی سنگ کلیه");
        txt.setTypeface(face);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public void onBackPressed() {
        Toast.makeText(this, "جهت خروج دوباره دکمه بازگشت را بزنید", Toast.LENGTH_LONG).show();

        // The first press shows the exit hint and makes iq 1; the second makes it 2 and finishes
        // the activity.
        iq++;
        if (iq == 2)
            finish();

    }

    public void openLiqMng(View v) {
        Intent it = new Intent(getApplicationContext(), TabLiqs.class);
        // Adds the extra comFrom set to MainAct; unlike the other buttons, this one plays no click
        // sound.
        it.putExtra("comFrom", "MainAct");
        startActivity(it);
        finish();
    }

    public void openAbout(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, About.class);
        startActivity(it);
        finish();
    }

    public void Login(View v) {
        // Releases the earlier click sound before loading a new one, so only one player is held.
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent it = new Intent(this, Login.class);
        startActivity(it);
        finish();
    }
}
