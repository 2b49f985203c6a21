/*
 * Shows a medication reminder screen. On creation it plays an alert sound, fills the toolbar and
 * labels from the launching intent's "drgName" and "username" extras, and sets their fonts.
 * pendIntent can schedule this same screen again through AlarmManager, passing the current extras
 * on so the next alarm shows the same drug and user. pendReceive prepares sent and delivered
 * broadcast PendingIntents, each with a receiver that reports the result as a toast and then
 * unregisters itself. Leaving by the toolbar arrow or the back button opens HomeAlarm and finishes
 * this screen, and onDestroy releases the sound player.
 */
package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.dbAdapter;

public class ReminderDrug extends AppCompatActivity {

    /**
     * Last PendingIntent built by pendIntent, which is the one AlarmManager holds for the next
     * reminder.
     */
    PendingIntent pi;
    /**
     * Alert sound, created and started in onCreate and released in onDestroy.
     */
    MediaPlayer player;
    BroadcastReceiver mySentReceiver=null;
    BroadcastReceiver myDeliverReceiver=null;
    PendingIntent sentPI=null;
    PendingIntent deliverPI=null;
    /**
     * Request code shared by every alarm this screen schedules, so a new alarm replaces the
     * pending one instead of being added beside it.
     */
    int  RQ_CODE=55;
    /**
     * Hours until the next reminder, computed by pendIntent as 24 divided by the dose.
     */
    int d=0;
    int dose=1;
    View layout = null;
    private static final int DIALOG_SENT = 10;
    LayoutInflater inflator;
    public String insdate="0";
    public String insdateDisplay="";
    String drgName = ".";
    /**
     * Daily dose count as text. onCreate parses it into dose, and pendIntent forwards it as the
     * "drgDose" extra.
     */
    String drgDose = "1";
    String RQCode = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_drug);

        // MediaPlayer.create returns a player that is already prepared, so start() plays the alert
        // as soon as the screen opens.
        player = MediaPlayer.create(this, R.raw.alert_reminder);
        player.start();

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = findViewById(R.id.toolbar_title);
        txt.setText("یادآور دارو");
        txt.setTypeface(titr);
        // The toolbar arrow returns to HomeAlarm without the "Pat" extra that onBackPressed adds.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(getApplicationContext(), HomeAlarm.class);
                startActivity(homeIntent);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        // The custom TextView title stands in for the action bar's own title, which is hidden
        // here.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The reminder's details arrive as string extras, and pendIntent copies them onto the
        // alarm intent so a repeated reminder shows the same values.
        drgName = getIntent().getExtras().getString("drgName");
        String name = getIntent().getExtras().getString("username");
        RQCode = getIntent().getExtras().getString("RQCode");
        Log.i("RQCoce Received:", RQCode);
        // onCreate reads no "drgDose" extra, so drgDose still holds "1" and dose becomes 1.
        dose = Integer.parseInt(drgDose);

        Intent reminderIntent = new Intent(getApplicationContext(),ReminderDrug.class);
        reminderIntent.putExtra("drgName", drgName);
        reminderIntent.putExtra("drgDose", drgDose);
        TextView drgNameView = findViewById(R.id.txtDrgName);
        drgNameView.setText(drgName);
        TextView userView = findViewById(R.id.userHolder);
        userView.setText(name);

        // The title gets titr. Because face is reassigned just after, the user name, both labels
        // and the drug name below all get vazir.
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");
        TextView titleView = findViewById(R.id.title);
        titleView.setTypeface(face);
        face=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        TextView userFaceView = findViewById(R.id.userHolder);
        userFaceView.setTypeface(face);
        // The adapter is opened and closed inside onCreate, so no database connection stays open
        // once the screen is built.
        dbAdapter dba = new dbAdapter(getApplicationContext());
        dba.open();

        TextView txt1View = findViewById(R.id.txt1);
        txt1View.setTypeface(face);
        TextView txt2View = findViewById(R.id.txt2);
        txt2View.setTypeface(face);
        TextView drgNameFaceView = findViewById(R.id.txtDrgName);
        drgNameFaceView.setTypeface(face);

        dba.close();
    }

    // Schedules the next reminder 24/dose hours from now
    public void pendIntent(int dose)
    {
        // Integer division, with the parameter hiding the dose field. Dose 3 gives 8 hours and
        // dose 5 gives 4 (24/5 truncated). A dose above 24 gives 0, so the alarm is due at once,
        // and dose 0 throws ArithmeticException.
        d=24/dose;
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(getApplicationContext(), ReminderDrug.class);
        // This screen's extras (username, RQCode) go on with the next reminder, which reads them.
        alarmIntent.putExtras(getIntent());
        alarmIntent.putExtra("drgName", drgName);
        alarmIntent.putExtra("drgDose", drgDose);
        // Every call uses the same request code, and extras are ignored when intents are matched.
        // Each call therefore gets the same PendingIntent, FLAG_UPDATE_CURRENT gives it this call's
        // extras, and set() replaces the earlier alarm instead of adding a second one.
        pi = PendingIntent.getActivity(getApplicationContext(), RQ_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP counts from wall-clock time and wakes the device. With d = 8 the delay is
        // 8*60*1000*60 = 28,800,000 ms. For positive doses d is at most 24, so the int product
        // peaks at 86,400,000 and stays in range.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + d * 60 * 1000 * 60, pi);
    }

    public void displaymsg(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    /**
     * The two broadcast intents differ by action, so request code 0 on both still yields two
     * distinct PendingIntents.
     */
    public void pendReceive()
    {
        sentPI = PendingIntent.getBroadcast(this, 0,  new Intent("MY_SMS_SENT"), 0);
        deliverPI = PendingIntent.getBroadcast(this, 0, new Intent("Delivered"), 0);
        myDeliverReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // The result code is set by the broadcast's sender. Only RESULT_OK counts as
                // delivered, and any other code shows the error toast.
                switch (getResultCode()){
                    case Activity.RESULT_OK:
                        displaymsg("یادآوری مورد نظر ارسال گردید");
                        break;
                    default:
                        displaymsg("error not delivered...");
                        Log.d("+++","$$$$$$$$$$$$$$$$$$$$");
                        break;
                }
                // The receiver unregisters itself after one result, so it handles a single
                // broadcast per registration.
                unregisterReceiver(myDeliverReceiver);
            }
        };
        mySentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent resultIntent) {
                // Success is silent here, and only failure codes show a toast.
                switch (getResultCode()){
                    case Activity.RESULT_OK:
                        break;
                    default:
                        displaymsg("خطا در ارسال پیام  ");
                        Log.d("+++","------********" );
                        break;
                }
                unregisterReceiver(mySentReceiver);
            }
        };
    }


    /**
     * Only DIALOG_SENT builds a dialog, and any other id returns null. Its positive button
     * finishes the activity.
     */
    @Override
    protected Dialog onCreateDialog(int id){
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id){
            case DIALOG_SENT:
                builder.setMessage("پیام مورد نظر با موفقیت به کاندیدا ارسال شد. ");
                builder.setTitle("ارسال پیام");
                builder.setCancelable(true);
                builder.setPositiveButton("خوب", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                dialog=builder.create();
                dialog.show();
                break;
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeAlarm with "Pat" set to "Yes", then finishes so this reminder leaves the
        // back stack.
        Intent homeIntent = new Intent(this, HomeAlarm.class);
        homeIntent.putExtra("Pat", "Yes");
        startActivity(homeIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources once the screen is gone.
        if (player != null) player.release();
    }
}
