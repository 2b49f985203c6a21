/*
 * Lists the educational topics. onCreate slides the root layout in from the left, styles the
 * toolbar and twenty-one buttons, and sends the toolbar arrow to Home. OpenEdu is the single click
 * handler for every topic button: it reads the clicked view's tag, turns it into a file name, and
 * passes that name to EduTmp under the extra key filename before finishing this screen. The back
 * key and the toolbar arrow both start Home and finish, so no path out of this screen leaves it in
 * the back stack.
 */
package ir.dorbenex.app.kidney;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeEDU extends AppCompatActivity {




    /**
     * Every topic button shares this handler, and the buttons are told apart only by their tags.
     * Each button therefore needs a numeric tag for the matching content to open.
     */
    public  void OpenEdu(View v){
       // Logs the raw tag at error level under the log tag "+", before parsing. The value is
       // therefore visible in the log even when the parse below fails.
       Log.e("+",String.valueOf(v.getTag()));
        String filename="";
        // Tag n maps to the string n for 1 to 21, so tag "7" gives filename "7". Any other number
        // matches no case, and filename keeps its initial value.
        int tag = Integer.parseInt(String.valueOf(v.getTag()));
        // If the tag is missing or is not a plain integer, parseInt throws NumberFormatException
        // before this switch runs, and EduTmp is never started. A null tag fails the same way,
        // because String.valueOf turns it into the text null.
        switch (tag) {
            case 1:
                filename = "1";
                break;
            case 2:
                filename = "2";
                break;
            case 3:
                filename = "3";
                break;
            case 4:
                filename = "4";
                break;
            case 5:
                filename = "5";
                break;
            case 6:
                filename = "6";
                break;
            case 7:
                filename = "7";
                break;
            case 8:
                filename="8";
                break;
            case 9:
                filename = "9";
                break;
            case 10:
                filename = "10";
                break;
            case 11:
                filename = "11";
                break;
            case 12:
                filename="12";
                break;
            case 13:
                filename = "13";
                break;
            case 14:
                filename = "14";
                break;
            case 15:
                filename = "15";
                break;
            case 16:
                filename = "16";
                break;
            case 17:
                filename = "17";
                break;
            case 18:
                filename="18";
                break;
            case 19:
                filename = "19";
                break;
            case 20:
                filename = "20";
                break;
            case 21:
                filename = "21";
                break;

        }

        // EduTmp receives the topic as the string extra filename. For example, a tag of 12 sends
        // "12". finish() then removes this list from the back stack, so it is not resumed when
        // EduTmp closes.
        Intent it=new Intent(getApplicationContext(),EduTmp.class);
        it.putExtra("filename",filename);
        startActivity(it);
        finish();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_edu);
        LinearLayout iv = (LinearLayout) findViewById(R.id.lin_root_lay);
        // Uses pull_in_from_left, where HomeAlarm and HomeMNG use anim_top_down.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
        iv.startAnimation(animation);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView txt = (TextView) findViewById(R.id.toolbar_title);
        txt.setText("اطلاعات آموزشی");
        txt.setTypeface(titr);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Home.class));
                finish();
            }
        });

        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //    styling buttons ------------------------------------------
        Typeface face = Typeface.createFromAsset( getAssets(), "fonts/vazir.ttf" );


        // The ids btn1 to btn21 must all exist in home_edu, or setTypeface throws
        // NullPointerException. Variable btnN holds the id one number higher; for example, btn0
        // would be btn1 and btn20 holds R.id.btn21.
        Button btn= (Button)findViewById(R.id.btn1);
        btn.setTypeface(face);
        Button btn1= (Button)findViewById(R.id.btn2);
        btn1.setTypeface(face);
        Button btn2= (Button)findViewById(R.id.btn3);
        btn2.setTypeface(face);
        Button btn3= (Button)findViewById(R.id.btn4);
        btn3.setTypeface(face);
        Button btn4= (Button)findViewById(R.id.btn5);
        btn4.setTypeface(face);
        Button btn5= (Button)findViewById(R.id.btn6);
        btn5.setTypeface(face);
        Button btn6= (Button)findViewById(R.id.btn7);
        btn6.setTypeface(face);
        Button btn7= (Button)findViewById(R.id.btn8);
        btn7.setTypeface(face);
        Button btn8= (Button)findViewById(R.id.btn9);
        btn8.setTypeface(face);
        Button btn9= (Button)findViewById(R.id.btn10);
        btn9.setTypeface(face);
        Button btn10= (Button)findViewById(R.id.btn11);
        btn10.setTypeface(face);
        Button btn11= (Button)findViewById(R.id.btn12);
        btn11.setTypeface(face);
        Button btn12= (Button)findViewById(R.id.btn13);
        btn12.setTypeface(face);
        Button btn13= (Button)findViewById(R.id.btn14);
        btn13.setTypeface(face);
        Button btn14= (Button)findViewById(R.id.btn15);
        btn14.setTypeface(face);
        Button btn15= (Button)findViewById(R.id.btn16);
        btn15.setTypeface(face);
        Button btn16= (Button)findViewById(R.id.btn17);
        btn16.setTypeface(face);
        Button btn17= (Button)findViewById(R.id.btn18);
        btn17.setTypeface(face);
        Button btn18= (Button)findViewById(R.id.btn19);
        btn18.setTypeface(face);
        Button btn19 = (Button) findViewById(R.id.btn20);
        btn19.setTypeface(face);
        Button btn20 = (Button) findViewById(R.id.btn21);
        btn20.setTypeface(face);
    }


    /**
     * Back starts Home explicitly instead of popping the stack, the same as the toolbar arrow, and
     * then finishes this list.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Home.class));
        finish();
    }

}
