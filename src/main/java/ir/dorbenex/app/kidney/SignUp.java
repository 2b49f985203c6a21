/*
 * Registers a new user. SignUp reads the user name and two password fields, rejects the input if
 * any of them is empty, and requires both passwords to match exactly. It then stores a clsUser
 * through dbAdapter.SignUpUser. A positive return sends the user to Login; any other result shows
 * an error and keeps the form. The toolbar arrow and the back key both go to Login and finish this
 * screen.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsUser;
import ir.dorbenex.app.kidney.db.dbAdapter;

public class SignUp extends AppCompatActivity {

    MediaPlayer player;
    dbAdapter dba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);

        final Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        final Typeface vaz = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        final Button btn = (Button) findViewById(R.id.btn_signup);
        btn.setTypeface(titr);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("ثبت مشخصات");
        txt.setTypeface(titr);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Login.class));
                finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * This is a void method, not a constructor, even though it shares the class name. Its View
     * parameter lets a layout onClick attribute call it.
     */
    public void SignUp(View v) {
        EditText ed = (EditText) findViewById(R.id.ed_user);
        final String user = ed.getText().toString();

        EditText ed1 = (EditText) findViewById(R.id.ed_pw1);
        final String pw1 = ed1.getText().toString();

        EditText ed2 = (EditText) findViewById(R.id.ed_pw2);
        final String pw2 = ed2.getText().toString();

        // isEmpty does not trim, so a field holding only spaces passes this check.
        if (user.isEmpty() || pw1.isEmpty() || pw2.isEmpty()) {

            Toast.makeText(this, "مقدار نامعتبر - لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();

        } else {

            // equals is exact and case-sensitive: "Abc" and "abc" count as mismatched passwords.
            if (pw1.equals(pw2)) {
                dba = new dbAdapter(SignUp.this);
                dba.open();
                clsUser usr = new clsUser();
                usr.setUser_name(user);
                usr.setUser_pw(pw1);
                // Only ret > 0 counts as success. For example, 0 or -1 shows the failure toast and
                // leaves the typed values in place for another try.
                int ret = dba.SignUpUser(usr);

                if (ret > 0) {
                    Toast.makeText(SignUp.this, "نام کاربری و رمز عبور با موفقیت ثبت گردید", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    // Finishing here means that pressing back from Login does not return to the
                    // filled-in form.
                    finish();
                } else {
                    Toast.makeText(SignUp.this, "خطایی در ثبت اطلاعات رخ داده است لطفا مجددا سعی نمایید", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(SignUp.this, "رمز یکسان وارد نمایید . فیلد های رمز ناهمخوان هستند", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The back key goes to Login rather than popping the stack, the same as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Login.class));
        finish();
    }
}
