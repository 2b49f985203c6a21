/*
 * Shows a form for asking a doctor a question and hands the question to an email app the user
 * picks. onCreate plays an entry animation, installs the custom toolbar and applies the titr font
 * to the title and two buttons. sendFaq takes a View so it can serve as a click handler; it reads
 * the form fields and fires a send intent. Toolbar navigation and the back key each start another
 * screen and finish this one.
 */
package ir.dorbenex.app.kidney;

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

public class FAQ extends AppCompatActivity {
    int iq=0;
    MediaPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ph_faq);
        LinearLayout iv=(LinearLayout)findViewById(R.id.lin_root_lay);
        // The root layout slides in with anim_top_down every time the activity is created,
        // including after a configuration change.
        Animation animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        iv.startAnimation(animation);
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt=(TextView)findViewById(R.id.toolbar_title);
        txt.setText("سوال از پزشک");
        txt.setTypeface(face);
        // Toolbar navigation goes to MainActivity, while the system back key in onBackPressed goes
        // to Home; both finish this activity so it is not left beneath the new screen.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                FAQ.this.finish();
            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        // Hiding the action bar's built-in title leaves the toolbar_title TextView as the only
        // visible heading.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Button btn=(Button)findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1=(Button)findViewById(R.id.btn_submit);
        btn1.setTypeface(face);

    }

    public void sendFaq(View v){
        TextInputEditText ed_phone=(TextInputEditText)findViewById(R.id.ed_phone);
        String phone=ed_phone.getText().toString();
        TextInputEditText ed_email=(TextInputEditText)findViewById(R.id.ed_email);
        String email=ed_email.getText().toString();
        TextInputEditText ed_question=(TextInputEditText)findViewById(R.id.ed_q);
        String question=ed_question.getText().toString();
        // Only the question text becomes the message body; the recipient list and the subject are
        // fixed.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"doctor@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "سوال از پزشک");
        i.putExtra(Intent.EXTRA_TEXT, question);
        // Wrapping the intent in a chooser makes the user pick an email app on every send rather
        // than using a remembered default.
        startActivity(Intent.createChooser(i, "برنامه ارسال ایمیل خود را انتخاب نمایید"));

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Home.class));
        finish();
    }
}
