/*
 * Shows the settings screen: an animated root, a toolbar with its own title and a back arrow, and
 * two buttons styled with the titr font. changePass takes a View and is public, the signature
 * Android requires for a layout onClick handler. It opens a dialog that cannot be cancelled, and
 * its save button writes the typed password through dbAdapter.updatePass. The toolbar arrow and
 * the system back key both return to Home and finish this activity.
 */
package ir.dorbenex.app.kidney;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.dbAdapter;

public class Settings extends AppCompatActivity {

    MediaPlayer player;
    int iq = 0;
    /**
     * This field is reassigned to a fresh adapter on every click of the dialog's save button.
     */
    dbAdapter dba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        final LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);

        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");


        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("تنظیمات");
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


        // This loads the same titr.ttf asset a second time, into a separate Typeface used for the
        // two buttons.
        final Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        final Button btn = (Button) findViewById(R.id.btn1);
        btn.setTypeface(face);

        final Button btn1 = (Button) findViewById(R.id.btn2);
        btn1.setTypeface(face);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }


    /**
     * The dialog is built again on each call, so every tap starts with an empty password field.
     */
    public void changePass(View v) {

        final Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vazir.ttf");
        final Typeface titr = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/titr.ttf");
        // The dialog uses the clicked view's context, which is the activity, because a Dialog
        // window needs an activity context, not the application context.
        final Dialog dialog = new Dialog(v.getContext());
        // With cancelling disabled, back and outside touches do nothing; the save button is the
        // only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.change_pass_dialog_layout);
        final Button btn = (Button) dialog.findViewById(R.id.btn_save);
        btn.setTypeface(titr);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is read when save is clicked, not when the dialog opens. No emptiness
                // or length check is made, so an empty string is passed to updatePass as it is.
                TextInputEditText pw = (TextInputEditText) dialog.findViewById(R.id.pw);
                String pass = pw.getText().toString();
                dba = new dbAdapter(Settings.this.getApplicationContext());
                dba.open();
                dba.updatePass(pass);
                dialog.dismiss();
                // The success toast always follows, because no result from updatePass is checked
                // here.
                Toast.makeText(getApplicationContext(), "رمز عبور با موفقیت تغییر یافت", Toast.LENGTH_LONG).show();

            }
        });
        dialog.show();
    }
}
