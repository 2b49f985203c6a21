/*
 * Shows a doctor-visit reminder. On creation it plays an alert sound, fills the screen from the
 * launching intent's extras and prepares a notification builder. pendIntent can schedule this same
 * screen to open again with the same extras. pendReceive prepares pending intents and
 * self-unregistering receivers for SMS sent and delivered results. The player created in onCreate
 * is released in onDestroy, and both back paths lead to HomeAlarm.
 */
package ir.dorbenex.app.kidney;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.dbAdapter;

public class ReminderDr extends AppCompatActivity {

    MediaPlayer player;
    BroadcastReceiver mySentReceiver = null;
    BroadcastReceiver myDeliverReceiver = null;
    /**
     * pi holds the latest alarm set by pendIntent, and sentPI and deliverPI are set by
     * pendReceive.
     */
    PendingIntent pi, sentPI = null, deliverPI = null;
    private static final int DIALOG_SENT = 10;
    /**
     * Fixed request code for the alarm's PendingIntent. Reusing it lets FLAG_CANCEL_CURRENT
     * replace an earlier alarm rather than add another.
     */
    int RQ_CODE = 55;
    /**
     * Hours between alarms, set by pendIntent.
     */
    int d = 0;
    int dose = 1;
    View layout = null;
    LayoutInflater inflator = null;
    public String insdate = "0";
    public String insdateDisplay = "";
    String drName = ".";
    String offset = ".", loc = ".", madarek = ".";
    String RQCode = ".";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_dr);

        // play reminder sound
        // create returns a player that is already prepared, so start can follow at once.
        // onDestroy releases it.
        player = MediaPlayer.create(this, R.raw.alert_reminder);
        player.start();

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        //SetUp toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        //set toolbar text
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("یادآور ویزیت پزشک");
        txt.setTypeface(titr);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            startActivity(new Intent(getApplicationContext(),HomeAlarm.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null){
            //disable show title toolbar for customize toolbar title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // read reminder details
        drName = getIntent().getExtras().getString("drName");
        offset = getIntent().getExtras().getString("offset");
        loc = getIntent().getExtras().getString("location");
        madarek = getIntent().getExtras().getString("madarek");
        String name = getIntent().getExtras().getString("username");
        RQCode = getIntent().getExtras().getString("RQCode");

        Log.i("RQCoce Received:",RQCode);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        // userHolder is looked up three times. Its last setTypeface call, with titr further down,
        // is the one that stays.
        TextView tv = (TextView) findViewById(R.id.userHolder);
        tv.setTypeface(face);

        TextView tv1 = (TextView) findViewById(R.id.userHolder);
       tv1.setText(name);

        TextView tv2 = (TextView) findViewById(R.id.txtOffset);
        tv2.setText(offset);
        tv2.setTypeface(face);

        TextView tv3 = (TextView) findViewById(R.id.txtPH);
        tv3.setText(drName);
        tv3.setTypeface(face);

        TextView tv4 = (TextView) findViewById(R.id.txtLoc);
        tv4.setText(loc);
        tv4.setTypeface(face);

        TextView tv5 = (TextView) findViewById(R.id.txtMadarek);
        tv5.setText(madarek);
        tv5.setTypeface(face);

        // face is reassigned here, so title and userHolder below get the titr font.
        face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        TextView tv6 = (TextView) findViewById(R.id.title);
        tv6.setTypeface(face);


        dbAdapter dba = new dbAdapter(getApplicationContext());
        dba.open();
        TextView tv7 = (TextView) findViewById(R.id.title);
        tv7.setTypeface(face);
        TextView tv8 = (TextView) findViewById(R.id.userHolder);
        tv8.setTypeface(face);


        // build notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("برنامه خودمراقبتی کلیه");
        // The text is the fixed label followed directly by drName.
        mBuilder.setContentText("ویزیت پزشک" + drName);
        NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        dba.close();
    }

    /**
     * Schedules this screen to open again after 24/dose whole hours. Integer division gives 24 h
     * for dose 1, which is 86,400,000 ms and still fits int arithmetic, 8 h for dose 3 and 4 h for
     * dose 5. The dose must not be 0.
     */
    public void pendIntent(int dose) {
        d = 24 / dose;
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getApplicationContext(), ReminderDr.class);
        // The screen it opens reads this visit's details from its extras.
        i.putExtras(getIntent());
        // FLAG_CANCEL_CURRENT with the fixed RQ_CODE cancels any earlier matching PendingIntent,
        // so only the most recent schedule remains.
        pi = PendingIntent.getActivity(getApplicationContext(), RQ_CODE, i, PendingIntent.FLAG_CANCEL_CURRENT);

        // RTC_WAKEUP counts from wall-clock time and wakes the device when the alarm is due.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + d * 3600 * 1000, pi);
    }

    public void displaymsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Creates pending intents for the MY_SMS_SENT and Delivered broadcast actions and one receiver
     * for each result. Both use request code 0, and they stay distinct because their actions
     * differ.
     */
    public void pendReceive() {
        sentPI = PendingIntent.getBroadcast(ReminderDr.this, 0, new Intent("MY_SMS_SENT"), 0);
        deliverPI = PendingIntent.getBroadcast(ReminderDr.this, 0, new Intent("Delivered"), 0);
        myDeliverReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getResultCode() == RESULT_OK) {
                    displaymsg("یادآوری مورد نظر ارسال گردید");
                } else {
                    displaymsg("error not delivered...");
                    Log.d("+++", "$$$$$$$$$$$$$$$$$$$$");
                }
                // Each receiver unregisters itself after its first broadcast, so it handles one
                // result only and must be registered again for a later message.
                unregisterReceiver(myDeliverReceiver);

            }
        };

        //---when the SMS has been sent---
        mySentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getResultCode() != RESULT_OK) {
                    displaymsg("خطا در ارسال پیام  ");
                    Log.d("+++", "------********");
                }
                unregisterReceiver(mySentReceiver);
            }
        };


    }


    /**
     * Only DIALOG_SENT builds a dialog; it is shown here, and its button finishes the activity.
     * Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(ReminderDr.this);
        switch (id) {
            case DIALOG_SENT:
                builder.setMessage("پیام مورد نظر با موفقیت به کاندیدا ارسال شد. "
                );
                builder.setTitle("ارسال پیام");
                builder.setCancelable(true);
                builder.setPositiveButton("خوب", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void
                            onClick(DialogInterface dialog, int which) {

                                finish();
                            }
                        });
                dialog = builder.create();
                dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when it fails, and the check covers that case.
        if (player != null) player.release();
    }

    @Override
    public void onBackPressed() {

        // Back opens HomeAlarm with the extra Pat set to Yes and finishes this screen, while the
        // toolbar arrow opens HomeAlarm without that extra.
        Intent it = new Intent(ReminderDr.this, HomeAlarm.class);
        it.putExtra("Pat", "Yes");
        startActivity(it);
        finish();
    }
}
