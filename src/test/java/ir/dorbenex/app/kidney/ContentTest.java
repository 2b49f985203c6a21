package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The text pages show their headings, asset texts and pictures. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private static String asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("edu/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the container shows, in order: each text, and "@" with the resource id of each picture. */
    private static List<String> shown(Activity a, int id) {
        ViewGroup lay = a.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lay.getChildCount(); i++) {
            View v = lay.getChildAt(i);
            out.add(v instanceof ImageView ? "@" + shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()
                    : ((TextView) v).getText().toString());
        }
        assertFalse(String.join("", out).contains("\u0000"));
        return out;
    }

    private static Intent tapTag(Activity a, String tag) {
        a.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void educationTopicShowsHeadingsTextsAndPictures() throws Exception {
        Activity edu = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn2));
        Activity topic = Taps.follow(Taps.tap(edu, R.id.btn1));
        assertEquals(Arrays.asList("شایعترین علل سنگهای سیستم ادراری", asset("11.txt"), "@" + R.drawable.edu11,
                "علل سنگ کلیه", asset("12.txt"), "@" + R.drawable.edu12), shown(topic, R.id.intro_lay));
    }

    @Test
    public void centrePageShowsItsTextsAndPictures() throws Exception {
        Centers centres = (Centers) Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn6));
        List<String> page = shown(Taps.follow(Taps.tap(centres, R.id.btn1)), R.id.intro_lay);
        MediaPlayer first = centres.player;
        Taps.tap(centres, R.id.btn1);
        // the second tap released the first tap's click player
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        int at = -1;
        for (int i = 1; i <= 12; i++) {
            int next = page.indexOf(asset("h" + i + ".txt"));
            assertTrue("h" + i + ".txt in order", next > at);
            at = next;
        }
        assertEquals(page.indexOf(asset("h4.txt")) + 1, page.indexOf("@" + R.drawable.h1));
        assertEquals("@" + R.drawable.h2, page.get(page.size() - 1));
    }

    @Test
    public void dietTopicFromDiseaseManagement() throws Exception {
        Activity mng = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn3));
        Activity diet = Taps.follow(Taps.tap(mng, R.id.btn4));
        Activity topic = Taps.follow(tapTag(diet, "1"));
        assertEquals(Arrays.asList("درمان تغذیه ای در سنگ های اگزالات کلسیم", asset("mng1.txt"),
                "@" + R.drawable.mng1, "@" + R.drawable.mng2, "@" + R.drawable.mng3, "@" + R.drawable.mng4,
                "@" + R.drawable.mng5, "@" + R.drawable.mng6,
                "آیا مصرف لبنیات در سنگ کلیه مضر است ؟", asset("mng2.txt"),
                "آیا خوردن قرص کلسیم باعث سنگ سازی کلیه می شود ؟", asset("mng3.txt")), shown(topic, R.id.intro_lay));
    }

    @Test
    public void foodRiskShowsIntroThenPickedTypePictureAndText() throws Exception {
        Activity mng = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn3));
        Activity risk = Taps.follow(Taps.tap(mng, R.id.btn1));
        assertEquals(Arrays.asList(asset("risk6.txt")), shown(risk, R.id.header_lay));
        ((ViewGroup) risk.findViewById(R.id.header_lay).getParent()).getChildAt(1).performClick();
        ListView types = ShadowAlertDialog.getLatestAlertDialog().getListView();
        types.performItemClick(null, 2, 2);
        idleMainLooper();
        assertEquals(Arrays.asList("سنگهای اسید اوریکی", "@" + R.drawable.risk3, asset("risk2.txt"), asset("risk3.txt")),
                shown(risk, R.id.intro_lay));
    }

    @Test
    public void askTheDoctorSendsTheQuestion() {
        Activity faq = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn8));
        ((EditText) faq.findViewById(R.id.ed_q)).setText("سنگ دارم؟");
        Intent chooser = Taps.tap(faq, R.id.btn_submit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("سنگ دارم؟", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{"doctor@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
