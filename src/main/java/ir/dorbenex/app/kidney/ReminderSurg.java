/*
 * Shows a surgery-date reminder screen from the launching intent's extras. On creation it plays an
 * alert sound, sets the toolbar title, and fills the user name plus the offset, operation name,
 * surgeon, address, advice and "madarek" fields. Fonts are set in two passes, vazir for the
 * details first and then titr for the title and user name, so the order of the styling lines
 * decides what each view ends up with. pendIntent reschedules this same activity through
 * AlarmManager with the current extras copied on. The exits open HomeAlarm and finish, and
 * onDestroy releases the sound player.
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

public class ReminderSurg extends AppCompatActivity {

    /**
     * Holds the PendingIntent most recently registered with AlarmManager by pendIntent.
     */
    PendingIntent pi;
    /**
     * Alert sound player, created in onCreate and released in onDestroy.
     */
    MediaPlayer player;
    BroadcastReceiver mySentReceiver=null;
    BroadcastReceiver myDeliverReceiver=null;
    PendingIntent sentPI=null;
    PendingIntent deliverPI=null;
    /**
     * Request code shared by every alarm this screen schedules, which keeps at most one of them
     * pending at a time.
     */
    int  RQ_CODE=55;
    /**
     * Hours between reminders, written by pendIntent as 24/dose.
     */
    int d=0;
    int dose=1;
    View layout = null;
    private static final int DIALOG_SENT = 10;
    LayoutInflater inflator;
    public String insdate="0";
    public String insdateDisplay="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_surg);

        // MediaPlayer.create hands back a player that is already prepared, so start() is called
        // directly. onDestroy releases it.
        player = MediaPlayer.create(this, R.raw.alert_reminder);
        player.start();

        // titr styles the toolbar title here. The same font file is loaded again further down for
        // the title and user name.
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = findViewById(R.id.toolbar_title);
        txt.setText("یادآور تاریخ جراحی");
        txt.setTypeface(titr);
        // The toolbar arrow opens HomeAlarm with no extras, while onBackPressed adds "Pat".
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(getApplicationContext(), HomeAlarm.class);
                startActivity(homeIntent);
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        // The action bar's own title is hidden because toolbar_title shows the text instead.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Seven string extras are read from the launching intent. pendIntent copies the whole
        // extras bundle onto the next alarm, so a repeated reminder shows the same operation.
        String opName = getIntent().getExtras().getString("opName");
        String surgen = getIntent().getExtras().getString("surgen");
        String offset = getIntent().getExtras().getString("offset");
        String addr = getIntent().getExtras().getString("addr");
        String advise = getIntent().getExtras().getString("advise");
        String madarek = getIntent().getExtras().getString("madarek");
        String name = getIntent().getExtras().getString("username");

        // The vazir pass covers the user name and all six detail fields below it.
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        TextView userFaceView = findViewById(R.id.userHolder);
        userFaceView.setTypeface(face);
        // This is the same userHolder view found just above, so the text and font go to one
        // TextView.
        TextView userNameView = findViewById(R.id.userHolder);
        userNameView.setText(name);
        userNameView.setTypeface(face);

        // Each detail field gets its text and vazir together, so these pairs can be reordered
        // among themselves without changing the result.
        TextView offsetView = findViewById(R.id.txtOffset);
        offsetView.setText(offset);
        offsetView.setTypeface(face);
        TextView opNameView = findViewById(R.id.txtOpName);
        opNameView.setText(opName);
        opNameView.setTypeface(face);
        TextView surgenView = findViewById(R.id.txtSurgen);
        surgenView.setText(surgen);
        surgenView.setTypeface(face);
        TextView addrView = findViewById(R.id.txtAddr);
        addrView.setText(addr);
        addrView.setTypeface(face);
        TextView adviseView = findViewById(R.id.txtAdvise);
        adviseView.setText(advise);
        adviseView.setTypeface(face);
        TextView madarekView = findViewById(R.id.txtMadarek);
        madarekView.setText(madarek);
        madarekView.setTypeface(face);
        // From here on, face is titr. userHolder is restyled below, so it ends in titr even
        // though vazir was set twice above. Moving these lines changes the font it ends with.
        face=Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");
        TextView titleView = findViewById(R.id.title);
        titleView.setTypeface(face);
        // The database adapter is opened and closed within onCreate, so no connection outlives
        // screen setup.
        dbAdapter dba = new dbAdapter(getApplicationContext());
        dba.open();

        // The title is set to titr a second time, which leaves it unchanged.
        TextView titleFaceView = findViewById(R.id.title);
        titleFaceView.setTypeface(face);
        TextView userHolderFaceView = findViewById(R.id.userHolder);
        userHolderFaceView.setTypeface(face);
        dba.close();
    }

    // Schedules the next reminder 24/dose hours from now
    public void pendIntent(int dose)
    {
        // Integer division: dose 4 gives 6 hours and dose 10 gives 2 (24/10 truncated). Doses
        // above 24 give 0, so the alarm fires right away, and a dose of 0 throws
        // ArithmeticException.
        d=24/dose;
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(getApplicationContext(), ReminderSurg.class);
        // The screen it opens reads this operation's details from its extras.
        alarmIntent.putExtras(getIntent());
        // The request code is always 55 and the intent is always the same, so every call gets one
        // shared PendingIntent, updated with these extras. set() therefore replaces the earlier
        // alarm rather than adding another.
        pi = PendingIntent.getActivity(getApplicationContext(), RQ_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm wakes the device at a wall-clock time. With d = 6 the delay is 6*60*1000*60 =
        // 21,600,000 ms, and for positive doses d stays at or below 24, so the int product tops
        // out at 86,400,000.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + d * 60 * 1000 * 60, pi);
    }

    public void displaymsg(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
    public void pendReceive()
    {
        // The two broadcast intents use different actions, so sharing request code 0 still gives
        // two separate PendingIntents.
        sentPI = PendingIntent.getBroadcast(this, 0,  new Intent("MY_SMS_SENT"), 0);
        deliverPI = PendingIntent.getBroadcast(this, 0, new Intent("Delivered"), 0);
        myDeliverReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sender's result code decides the branch: RESULT_OK reports delivery, and
                // anything else shows the failure toast.
                switch (getResultCode()){
                    case Activity.RESULT_OK:
                        displaymsg("یادآوری مورد نظر ارسال گردید");
                        break;
                    default:
                        displaymsg("error not delivered...");
                        Log.d("+++","$$$$$$$$$$$$$$$$$$$$");
                        break;
                }
                // The receiver unregisters itself once a result has been handled, so it reacts to
                // one broadcast per registration.
                unregisterReceiver(myDeliverReceiver);
            }
        };
        mySentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent resultIntent) {
                // Only failure codes show a toast, and a successful send stays silent.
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
        // Releases the player after the superclass teardown, freeing its native resources.
        super.onDestroy();
        if (player != null) player.release();
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeAlarm with "Pat" set to "Yes", then finishes so this reminder is removed
        // from the back stack.
        Intent homeIntent = new Intent(this, HomeAlarm.class);
        homeIntent.putExtra("Pat", "Yes");
        startActivity(homeIntent);
        finish();
    }
}
