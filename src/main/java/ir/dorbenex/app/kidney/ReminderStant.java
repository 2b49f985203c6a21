/*
 * Shows a reminder screen built from the launching intent's extras. On creation it plays an alert
 * sound, sets the toolbar title, and fills the user, offset, surgeon, advice and "madarek" labels
 * from string extras. The fonts are applied in two passes: vazir for the detail fields, then titr
 * for the title and user name. pendIntent can reschedule this same screen through AlarmManager,
 * passing on every current extra so the next alarm shows the same details. pendReceive, the
 * dialog, back handling and player release follow the same pattern as the other reminder screens.
 * Each exit opens HomeAlarm and finishes this activity.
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

public class ReminderStant extends AppCompatActivity {

    /**
     * PendingIntent last handed to AlarmManager by pendIntent.
     */
    PendingIntent pi;
    MediaPlayer player;
    BroadcastReceiver mySentReceiver = null;
    BroadcastReceiver myDeliverReceiver = null;
    PendingIntent sentPI = null;
    PendingIntent deliverPI = null;
    /**
     * Fixed request code, so all alarms from this screen share one PendingIntent slot and the
     * newest replaces the previous one.
     */
    int RQ_CODE = 55;
    /**
     * Hours between reminders, set by pendIntent from 24/dose.
     */
    int d = 0;
    int dose = 1;
    View layout = null;
    private static final int DIALOG_SENT = 10;
    LayoutInflater inflator;
    public String insdate = "0";
    public String insdateDisplay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_stant);

        // MediaPlayer.create returns a player that is already prepared, so start() follows with no
        // prepare() step. onDestroy releases it.
        player = MediaPlayer.create(this, R.raw.alert_reminder);
        // Playback starts before any view is filled, so the sound begins as soon as the activity
        // is created.
        player.start();

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = findViewById(R.id.toolbar_title);
        txt.setText("یادآور خارج کردن استنت");
        txt.setTypeface(titr);
        // The arrow goes to HomeAlarm without extras, unlike onBackPressed, which adds "Pat".
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(getApplicationContext(), HomeAlarm.class);
                startActivity(homeIntent);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        // The toolbar_title TextView shows the title, so the action bar's built-in title is turned
        // off.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // All six values are read as strings from the launching extras, which pendIntent forwards
        // unchanged on the next alarm.
        String hosName = getIntent().getExtras().getString("hosName");
        String surgen = getIntent().getExtras().getString("surgen");
        String offset = getIntent().getExtras().getString("offset");
        String advise = getIntent().getExtras().getString("advise");
        String madarek = getIntent().getExtras().getString("madarek");
        String name = getIntent().getExtras().getString("username");

        // The first font pass uses vazir for the user name and the four detail fields.
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        TextView userFaceView = findViewById(R.id.userHolder);
        userFaceView.setTypeface(face);
        // This lookup returns the same userHolder view as userFaceView, so the text and font land
        // on one TextView.
        TextView userNameView = findViewById(R.id.userHolder);
        userNameView.setText(name);
        TextView offsetView = findViewById(R.id.txtOffset);
        offsetView.setText(offset);
        offsetView.setTypeface(face);
        TextView surgenView = findViewById(R.id.txtSurgen);
        surgenView.setText(surgen);
        surgenView.setTypeface(face);
        TextView adviseView = findViewById(R.id.txtAdvise);
        adviseView.setText(advise);
        adviseView.setTypeface(face);
        TextView madarekView = findViewById(R.id.txtMadarek);
        madarekView.setText(madarek);
        madarekView.setTypeface(face);
        // Everything styled after this line gets titr. This includes userHolder below, which
        // overrides the vazir set above, so the order decides the final font.
        face=Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");
        TextView titleView = findViewById(R.id.title);
        titleView.setTypeface(face);
        // The database adapter is opened and closed within this method, with nothing left open
        // once onCreate returns.
        dbAdapter dba = new dbAdapter(getApplicationContext());
        dba.open();

        // title gets titr again here. The repeat leaves the font unchanged, while the userHolder
        // call after it is the one that changes the font.
        TextView titleFaceView = findViewById(R.id.title);
        titleFaceView.setTypeface(face);
        TextView userHolderFaceView = findViewById(R.id.userHolder);
        userHolderFaceView.setTypeface(face);
        dba.close();
    }

    // Schedules the next reminder 24/dose hours from now
    public void pendIntent(int dose)
    {
        // Integer division: dose 2 gives 12 hours and dose 7 gives 3 (24/7 truncated). A dose over
        // 24 gives 0, so the alarm is due immediately, and dose 0 throws ArithmeticException.
        d=24/dose;
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(getApplicationContext(), ReminderStant.class);
        // The screen it opens reads this reminder's details from its extras.
        alarmIntent.putExtras(getIntent());
        // The fixed request code and identical intents mean every call returns the same
        // PendingIntent, updated with these extras. set() then replaces the previous alarm
        // instead of stacking a new one.
        pi = PendingIntent.getActivity(getApplicationContext(), RQ_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Wall-clock wakeup alarm. For d = 12 the delay is 12*60*1000*60 = 43,200,000 ms, and
        // positive doses keep d at 24 or less, so the int product never exceeds 86,400,000.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + d * 60 * 1000 * 60, pi);
    }

    public void displaymsg(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    public void pendReceive()
    {
        // Sent and delivered intents carry different actions, so both can use request code 0 and
        // still be separate PendingIntents.
        sentPI = PendingIntent.getBroadcast(this, 0,  new Intent("MY_SMS_SENT"), 0);
        deliverPI = PendingIntent.getBroadcast(this, 0, new Intent("Delivered"), 0);
        myDeliverReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only RESULT_OK is treated as delivered, and every other result code reaches the
                // error branch.
                switch (getResultCode()){
                    case Activity.RESULT_OK:
                        displaymsg("یادآوری مورد نظر ارسال گردید");
                        break;
                    default:
                        displaymsg("error not delivered...");
                        Log.d("+++","$$$$$$$$$$$$$$$$$$$$");
                        break;
                }
                // Removing the receiver inside onReceive limits it to one broadcast per
                // registration.
                unregisterReceiver(myDeliverReceiver);
            }
        };
        mySentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent resultIntent) {
                // A successful send shows nothing, and only a failure code produces a toast.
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
    protected void onDestroy() {
        // super.onDestroy runs first, then the player's native resources are freed.
        super.onDestroy();
        if (player != null) player.release();
    }

    @Override
    public void onBackPressed() {
        // Back returns to HomeAlarm with "Pat" set to "Yes" and finishes this screen so it is not
        // kept on the back stack.
        Intent homeIntent = new Intent(this, HomeAlarm.class);
        homeIntent.putExtra("Pat", "Yes");
        startActivity(homeIntent);
        finish();
    }
}
