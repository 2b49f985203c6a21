/*
 * Shows a screen that slides in from the left and draws a fixed twelve-point line series in a
 * graph. Its two buttons each play a click sound and open another screen. One MediaPlayer field is
 * reused, and each press releases the previous player before creating a new one. Back goes to
 * Home.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class ReportLiq extends AppCompatActivity {
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_liq);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
        iv.startAnimation(animation);

        GraphView gr = (GraphView) findViewById(R.id.graph);

        // appendData's last two arguments scroll to the newest point and keep at most 12 points;
        // the series gets exactly 12, one at x=1 and eleven at x=2, all with y=60 after the first.
        LineGraphSeries sr = new LineGraphSeries();
        sr.appendData(new DataPoint(1, 50), true, 12);

        sr.appendData(new DataPoint(2, 60), true, 12);
        sr.appendData(new DataPoint(2, 60), true, 12);
        sr.appendData(new DataPoint(2, 60), true, 12);

        sr.appendData(new DataPoint(2, 60), true, 12);
        sr.appendData(new DataPoint(2, 60), true, 12);

        sr.appendData(new DataPoint(2, 60), true, 12);
        sr.appendData(new DataPoint(2, 60), true, 12);
        sr.appendData(new DataPoint(2, 60), true, 12);

        sr.appendData(new DataPoint(2, 60), true, 12);
        sr.appendData(new DataPoint(2, 60), true, 12);

        sr.appendData(new DataPoint(2, 60), true, 12);

        // Clearing first leaves this series as the only one drawn.
        gr.removeAllSeries();
        gr.setTitle("hello");
        gr.addSeries(sr);


    }

    public void openLiq(View v) {

        // Releasing the earlier player frees its resources before the field is overwritten; the
        // first press finds it null.
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, Demographics.class);
        startActivity(it);

    }

    public void openPH(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, HomeEmrClinical.class);

        startActivity(it);

    }

    /**
     * Back opens Home and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }
}
