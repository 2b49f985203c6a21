/*
 * Main menu screen. Each of nine open* handlers plays a short click sound and starts one target
 * activity, while Quit and the back key both ask for confirmation before ending the process. All
 * handlers share one MediaPlayer field and release the previous instance before creating the next,
 * so only one player is held at a time. onCreate applies the vazir font to ten buttons and the
 * toolbar title, and toolbar navigation returns to MainActivity.
 */
package ir.dorbenex.app.kidney;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Home extends AppCompatActivity {
    ActionBar actionbar;
    TextView textview;
    /**
     * Holds the most recent click-sound player; every open* handler replaces it.
     */
    MediaPlayer player;
    LinearLayout.LayoutParams layoutparams;

    public void openEMR(View v){
        // Releasing first frees the previous player's native resources. Without it, each tap would
        // leave another player alive until garbage collection. The field is reassigned only after
        // the release.
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        // Home is not finished here, so it stays on the back stack beneath the screen it starts.
        Intent it=new Intent(this,HomeEMR.class);
        startActivity(it);
    }

    public void openEdu(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,HomeEDU.class);
        startActivity(it);
    }
    public void openMng(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,HomeMNG.class);
        startActivity(it);
    }
    public void openAlarm(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,HomeAlarm.class);
        startActivity(it);
    }

    public void openContact(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,Contacts.class);
        startActivity(it);
    }
    public void openAddress(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,Centers.class);
        startActivity(it);
    }

    public void openSettings(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,Settings.class);
        startActivity(it);
    }
    public void openFaq(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,FAQ.class);
        startActivity(it);
    }

    public void openReport(View v){
        if (player != null) player.release();
        player=MediaPlayer.create(Home.this,R.raw.uclick);
        player.start();
        Intent it=new Intent(this,HomeReport.class);
        startActivity(it);
    }

    /**
     * On "yes", finish closes this screen and System.exit(1) then ends the whole process,
     * including any activities below Home. The "no" button has a null listener, so it only
     * dismisses the dialog.
     */
    public void Quit(View v){
        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        System.exit(1);
                    }
                })
                .setNegativeButton("خیر",null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // The typeface is loaded once and shared by all ten buttons and the toolbar title, instead
        // of being created from the asset for each view.
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        Button btn=(Button)findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1=(Button)findViewById(R.id.btn2);
        btn1.setTypeface(face);
        Button btn2=(Button)findViewById(R.id.btn3);
        btn2.setTypeface(face);
        Button btn3=(Button)findViewById(R.id.btn4);
        btn3.setTypeface(face);
        Button btn4=(Button)findViewById(R.id.btn5);
        btn4.setTypeface(face);
        Button btn5=(Button)findViewById(R.id.btn6);
        btn5.setTypeface(face);
        Button btn6=(Button)findViewById(R.id.btn7);
        btn6.setTypeface(face);
        Button btn7=(Button)findViewById(R.id.btn8);
        btn7.setTypeface(face);
        Button btn8=(Button)findViewById(R.id.btn9);
        btn8.setTypeface(face);
        Button btn9=(Button)findViewById(R.id.btn10);
        btn9.setTypeface(face);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt=(TextView)findViewById(R.id.toolbar_title);
        txt.setText("منوی اصلی");
        txt.setTypeface(face);
        // Toolbar navigation leaves for MainActivity and finishes Home, whereas the back key stays
        // here and asks whether to quit.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                Home.this.finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * Asks the same question as Quit, but on "yes" it first calls moveTaskToBack(true) to send the
     * task to the background, then finishes and exits the process.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        moveTaskToBack(true);
                        finish();
                        System.exit(1);
                    }
                })
                .setNegativeButton("خیر",null)
                .show();
    }

}
