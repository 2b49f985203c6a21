/*
 * Sign-in screen for the single locally stored user. onCreate styles the fields and toolbar, then
 * reads the user list through dbAdapter; when a record exists, its name is prefilled and the
 * sign-up button is hidden. SignUp and SignIn are click handlers that first play a click sound.
 * SignIn checks the typed name and password against the first stored record and opens Home on a
 * match. The toolbar arrow returns to MainActivity.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.dorbenex.app.kidney.db.clsUser;
import ir.dorbenex.app.kidney.db.dbAdapter;

import java.util.List;

public class Login extends AppCompatActivity {

    /**
     * Reassigned to a new adapter in onCreate and in each SignIn call; each use opens it, queries
     * and then closes it.
     */
    dbAdapter dba;
    /**
     * Holds the current click sound; each handler releases the previous player before creating a
     * new one, so at most one is held at a time.
     */
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Button btn = (Button) findViewById(R.id.btn_login);
        btn.setTypeface(titr);
        btn = (Button) findViewById(R.id.btn_signup);
        btn.setTypeface(titr);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        EditText ed = (EditText) findViewById(R.id.ed_user);
        ed.setTypeface(face);
        ed = (EditText) findViewById(R.id.ed_pw);
        ed.setTypeface(face);
        TextInputLayout lay = (TextInputLayout) findViewById(R.id.lay_user);
        lay.setTypeface(face);
        lay = (TextInputLayout) findViewById(R.id.lay_pw);
        lay.setTypeface(face);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);

        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("ورود");
        txt.setTypeface(titr);

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity explicitly and finishes this screen instead of relying on
                // the back stack.
                startActivity(new Intent(Login.this.getApplicationContext(), MainActivity.class));
                Login.this.finish();
            }
        });


        dba = new dbAdapter(this);
        dba.open();
        List<clsUser> USER = dba.findUser();
        dba.close();
        ed = (EditText) findViewById(R.id.ed_user);


        // With a stored user, the first record's name is prefilled and sign-up is hidden, so only
        // that account is offered; with none, the name field stays empty and sign-up stays
        // visible.
        if (USER.size() > 0) {
            String user = USER.get(0).getUser_name();
            ed.setText(user);
            btn= (Button) findViewById(R.id.btn_signup);
            btn.setVisibility(View.INVISIBLE);
        }
    }

    public void SignUp(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();
        Intent it = new Intent(this, SignUp.class);
        // This screen is not finished here, so leaving SignUp comes back to it.
        startActivity(it);

    }

    public void SignIn(View v) {
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        EditText ed = (EditText) findViewById(R.id.ed_user);
        String user = ed.getText().toString();
         ed = (EditText) findViewById(R.id.ed_pw);
        String pw = ed.getText().toString();

        dba = new dbAdapter(this);
        dba.open();

        List<clsUser> USER = dba.findUser();

        // The checks run in a fixed order: no stored user, then a name mismatch, then a password
        // mismatch, each with its own toast. For example, the right name with a wrong password
        // shows the incorrect-password message.
        if (!USER.isEmpty()) {
            if (user.equals(USER.get(0).getUser_name())) {
                // only the stored password is accepted
                if (pw.equals(USER.get(0).getUser_pw())) {
                    Intent it = new Intent(this, Home.class);
                    startActivity(it);
                    finish();
                } else
                    Toast.makeText(this, "رمز عبور وارد شده نادرست است", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(this, "نام کاربری اشتباه است. مجددا سعی نمایید", Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(this, "بدون ثبت نام امکان ورود وجود ندارد", Toast.LENGTH_LONG).show();
        // Reached on every branch of the checks, including after finish() on success, so the
        // adapter opened above is closed.
        dba.close();
    }
}
