/*
 * Each test enters data through a real screen and checks it twice: in the database through
 * dbAdapter, and in the rows another screen draws. rows flattens a screen's list into text, tab
 * switches a TabLiqs page, turnAndPick recreates a screen while a time picker is open, and browse
 * runs FilePicker and hands its result back. Some tests seed rows with dbAdapter first and then
 * check what the screens show. Static fields of TabLiqSettings are cleared where a test reads
 * them, since they can outlive one test.
 */
package ir.dorbenex.app.kidney;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ir.dorbenex.app.kidney.db.clsLiquid;
import ir.dorbenex.app.kidney.db.clsPh;
import ir.dorbenex.app.kidney.db.clsTest;
import ir.dorbenex.app.kidney.db.clsWater;
import ir.dorbenex.app.kidney.db.dbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Urine pH, liquids, lab tests and radiology, run from their menus.
 */
@RunWith(RobolectricTestRunner.class)
public class LogTest {

    /**
     * findLiq is read after an explicit open; the other finders and inserts are called on it
     * directly.
     */
    private final dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());

    /** Unpadded Gregorian date, as the liquid screens store it. */
    private static String today() {
        // Calendar months count from 0, hence the +1; nothing is padded, so the ninth month's
        // fifth day ends in "/9/5", not "/09/05".
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Texts of the row views that a screen added to intro_lay, row by row. */
    private static String rows(View root) {
        // Only child groups count as rows; any other direct child of intro_lay is skipped.
        ViewGroup lay = root.findViewById(R.id.intro_lay);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lay.getChildCount(); i++) {
            if (lay.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) lay.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    // Every cell must be a TextView. Cells are joined by a space and each row ends
                    // with "|", so cells "1402/07/05" and "6.5" give "1402/07/05 6.5|".
                    s.append(((TextView) row.getChildAt(j)).getText()).append(j + 1 < row.getChildCount() ? " " : "|");
                }
            }
        }
        return s.toString();
    }

    /** Selects the tab of TabLiqs and returns its fragment's view. */
    private static View tab(Activity liqs, int page) {
        ViewPager vp = liqs.findViewById(R.id.viewPager);
        // Idling lets the pager attach the page's fragment, so the view read below exists.
        vp.setCurrentItem(page);
        idleMainLooper();
        // getItem returns the stored fragment instance, so this is the live view, not a copy.
        return ((TabAdapter) vp.getAdapter()).getItem(page).getView();
    }

    /** Taps a time field, turns the screen while its picker shows, sets 21:40 there and returns the new screen. */
    private static Activity turnAndPick(ActivityController<? extends Activity> c, int field, String picker) {
        c.get().findViewById(field).performClick();
        idleMainLooper();
        // Recreating destroys the screen while the picker is open; the picker is then looked up in
        // the new screen's fragment manager.
        c.recreate();
        // The tag differs by screen: TabLiqSettings uses "timepicker" and MngLiquid uses
        // "timePicker".
        TimePickerDialog d = (TimePickerDialog) ((DialogFragment) c.get().getFragmentManager().findFragmentByTag(picker)).getDialog();
        d.updateTime(21, 40);
        // Confirming after the recreate checks that the picked time reaches the new screen, not
        // the destroyed one.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        return c.get();
    }

    /**
     * Taps the browse button (the view before file_path), runs FilePicker from the intent it
     * started, taps the listed names in turn (back when none) and hands its result back.
     */
    private static void browse(Activity caller, String... names) {
        TextView path = caller.findViewById(R.id.file_path);
        ViewGroup p = (ViewGroup) path.getParent();
        // The browse button is assumed to sit directly before file_path in the same parent.
        p.getChildAt(p.indexOfChild(path) - 1).performClick();
        Intent it = shadowOf(caller).getNextStartedActivity();
        // Granted before FilePicker is built, so its permission check passes and the first listing
        // is not empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FilePicker fp = Robolectric.buildActivity(FilePicker.class, it).setup().get();
        // FilePicker's content is only its ListView, so the first child of the content frame is
        // the list.
        ListView list = (ListView) ((ViewGroup) fp.findViewById(android.R.id.content)).getChildAt(0);
        for (String name : names) {
            int i = 0;
            // Folders are listed with a trailing slash, so names pass "scans/" for a folder. A
            // missing name runs past the end of the adapter and throws.
            while (!list.getAdapter().getItem(i).equals(name)) {
                i++;
            }
            // A tapped folder lists again, so the next name is searched in the new listing.
            list.performItemClick(null, i, i);
        }
        if (names.length == 0) {
            // With no names, back makes FilePicker finish with RESULT_CANCELED and no Intent.
            fp.onBackPressed();
        }
        assertTrue(fp.isFinishing());
        ShadowActivity picker = shadowOf(fp);
        // Delivers FilePicker's result code and Intent to the caller as the answer to the Intent
        // it started.
        shadowOf(caller).receiveResult(it, picker.getResultCode(), picker.getResultIntent());
    }

    /** A folder and file under external storage for FilePicker to list. */
    private static String scan() throws Exception {
        File f = new File(new File(Environment.getExternalStorageDirectory(), "scans"), "kidney.png");
        // Parents first; createNewFile fails when the folder is missing.
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f.getAbsolutePath();
    }

    @Test
    public void urinePhIsStoredAndListed() {
        Activity mng = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn3));
        Activity ph = Taps.follow(Taps.tap(mng, R.id.btn2));
        Taps.date(ph, 1402, 7, 5);
        // The date entered as 1402, 7, 5 shows zero-padded, and it is stored in the same form.
        assertEquals("1402/07/05", Taps.text(ph, R.id.dateHolder));
        Taps.type(ph, R.id.phHolder, "6.5");
        Taps.tap(ph, R.id.btn_submit);

        List<clsPh> stored = db.findAllPH();
        assertEquals(1, stored.size());
        assertEquals("6.5", stored.get(0).getPh());
        assertEquals("1402/07/05", stored.get(0).getDate());
        // The form's own list shows the new row at once.
        assertEquals("1402/07/05 6.5|", rows(ph.getWindow().getDecorView()));

        // Home, then Reports (btn9), then btn2 reads the same table.
        Activity report = Taps.follow(Taps.tap(Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn9)), R.id.btn2));
        assertEquals("1402/07/05 6.5|", rows(report.getWindow().getDecorView()));
    }

    @Test
    public void liquidSettingsNeedAllFiveAndSetTheTarget() {
        // Static values from an earlier test would otherwise fill the form.
        TabLiqSettings.wake_str = null;
        TabLiqSettings.sleep_str = null;
        Activity mng = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn3));
        Activity liqs = Taps.follow(Taps.tap(mng, R.id.btn3));
        // With no stored settings, the target shown is 2500.
        assertEquals("2500", Taps.text(tab(liqs, 0), R.id.MaxHolder));
        View set = tab(liqs, 2);
        set.findViewById(R.id.genHolder).performClick();
        idleMainLooper();
        ListView genders = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Position 1 of the gender list is the value checked at 756.
        genders.performItemClick(null, 1, 1);
        ((EditText) set.findViewById(R.id.weight)).setText("70");
        ((EditText) set.findViewById(R.id.hadaf)).setText("2000");
        Taps.time(set.findViewById(R.id.wakeHolder), 7, 5);
        assertEquals("07:05", Taps.text(set, R.id.wakeHolder));

        set.findViewById(R.id.btn_submit).performClick();
        // The sleep time is still unset, so the save is refused and findLiq stays empty.
        assertEquals("لطفا تمام فیلدها را انتخاب کرده و مقدار تعیین کنید", ShadowToast.getTextOfLatestToast());
        db.open();
        assertEquals(0, db.findLiq().size());

        Taps.time(set.findViewById(R.id.sleepHolder), 22, 30);
        set.findViewById(R.id.btn_submit).performClick();
        assertEquals("داده ها با موفقیت ثبت گردید", ShadowToast.getTextOfLatestToast());
        db.open();
        List<clsLiquid> stored = db.findLiq();
        assertEquals(1, stored.size());
        clsLiquid l = stored.get(0);
        // Gender, weight, wake, sleep, target and today's unpadded Gregorian date, in that order.
        assertEquals("زن 70 07:05 22:30 2000 " + today(),
                l.getGender() + " " + l.getWeight() + " " + l.getWake() + " " + l.getSleep() + " " + l.getHadaf() + " " + l.getDate());

        Activity again = Taps.follow(Taps.tap(Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn3)), R.id.btn3));
        // Reopening shows the stored target 2000 in place of the default 2500, and the settings
        // tab refills from the stored row.
        assertEquals("2000", Taps.text(tab(again, 0), R.id.MaxHolder));
        View shown = tab(again, 2);
        assertEquals("زن 70 22:30", Taps.text(shown, R.id.genHolder) + " " + Taps.text(shown, R.id.weight) + " " + Taps.text(shown, R.id.sleepHolder));
    }

    @Test
    public void liquidSettingsKeepATimeSetAfterTurning() {
        // Cleared so the assertion below sees only the time picked after the recreate.
        TabLiqSettings.wake_str = null;
        ActivityController<TabLiqs> c = Robolectric.buildActivity(TabLiqs.class).setup();
        tab(c.get(), 2);
        Activity liqs = turnAndPick(c, R.id.wakeHolder, "timepicker");
        // The picked time must reach both the field and the static wake_str.
        assertEquals("21:40 21:40", Taps.text(liqs, R.id.wakeHolder) + " " + TabLiqSettings.wake_str);
    }

    @Test
    public void liquidFormStoresItsVolumeAndATimeSetAfterTurning() {
        // Wake comes from the picker confirmed after a recreate; sleep is set directly.
        Activity mng = turnAndPick(Robolectric.buildActivity(MngLiquid.class).setup(), R.id.wakeHolder, "timePicker");
        Taps.type(mng, R.id.genHolder, "مرد");
        Taps.type(mng, R.id.weight, "80");
        Taps.type(mng, R.id.hadaf, "2000");
        Taps.time(mng.findViewById(R.id.sleepHolder), 23, 0);
        Taps.tap(mng, R.id.volHolder);
        android.app.Dialog volume = ShadowDialog.getLatestDialog();
        // rb6 is the 500 choice, as the stored value shows.
        volume.findViewById(R.id.rb6).performClick();
        volume.findViewById(R.id.btn_submit).performClick();
        Taps.tap(mng, R.id.btn_submit);
        db.open();
        clsLiquid l = db.findLiq().get(0);
        // The volume text comes back through getDate, beside the two times.
        assertEquals("21:40 23:00 500 میلی لیتر", l.getWake() + " " + l.getSleep() + " " + l.getDate());
    }

    @Test
    public void reportLiqReleasesTheLastClickSound() {
        ReportLiq r = Taps.open(ReportLiq.class);
        // The view after the graph in the same parent plays the click sound.
        View demographics = ((ViewGroup) r.findViewById(R.id.graph).getParent()).getChildAt(1);
        demographics.performClick();
        android.media.MediaPlayer first = r.player;
        demographics.performClick();
        // The second click released the first click's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void drinkIsStoredAndTheRingGrowsTowardsTodaysTarget() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Pins the local hour to 15 so that the stored hour is known: UTC hour 9 gives "GMT+6",
        // and UTC hour 2 gives "GMT+13".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - utcHour)));
        // One settings row and one earlier drink of 300, both dated today, make the starting
        // state.
        clsLiquid set = new clsLiquid();
        set.setGender("مرد");
        set.setWeight("80");
        set.setWake("07:00");
        set.setSleep("23:00");
        set.setHadaf("2000");
        set.setDate(today());
        db.insertLiq(set);
        clsWater earlier = new clsWater();
        earlier.setTarget("2000");
        earlier.setIntake("300");
        earlier.setDate(today());
        earlier.setHour("8:0");
        db.insertWaterDrink(earlier);

        Activity alarm = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn4));
        Activity liqs = Taps.follow(Taps.tap(alarm, R.id.btn2));
        View home = tab(liqs, 0);
        // Advances the looper clock 4 seconds so that delayed work loading the ring and rows has
        // run.
        shadowOf(liqs.getMainLooper()).idleFor(Duration.ofSeconds(4));
        DonutProgress ring = home.findViewById(R.id.donut_progress);
        assertEquals("2000", Taps.text(home, R.id.MaxHolder));
        assertEquals(2000, ring.getMax());
        // The ring's maximum is the stored target, and its progress is today's 300 so far.
        assertEquals(300, ring.getProgress());
        assertTrue(rows(home).startsWith("300-ml  " + today() + " 8:0|"));

        // The button opens the same volume dialog; rb6 adds 500.
        home.findViewById(R.id.fab).performClick();
        idleMainLooper();
        android.app.Dialog volume = ShadowDialog.getLatestDialog();
        volume.findViewById(R.id.rb6).performClick();
        volume.findViewById(R.id.btn_submit).performClick();
        shadowOf(liqs.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Passing null returns every drink record here.
        List<clsWater> drinks = db.findWater(null);
        assertEquals(2, drinks.size());
        // The new record keeps today's target 2000, and its hour starts with 15 from the pinned
        // zone.
        assertEquals("500 2000 " + today() + " 15", drinks.get(1).getIntake() + " " + drinks.get(1).getTarget() + " "
                + drinks.get(1).getDate() + " " + drinks.get(1).getHour().split(":")[0]);
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.intro_lay)).getChildCount());
        assertTrue(rows(home).contains("|500-ml  " + today()));
        // 300 earlier plus 500 now gives 800.
        assertEquals(800, ring.getProgress());
        // Restores the zone saved at the start of the test.
        TimeZone.setDefault(zone);
    }

    @Test
    public void historyShowsTheStoredIntakeTotal() {
        // Two drinks of the same day and target; the history sums them, 200 + 300 = 500.
        for (String intake : new String[]{"200", "300"}) {
            clsWater w = new clsWater();
            w.setTarget("2500");
            w.setIntake(intake);
            w.setDate(today());
            w.setHour("9:5");
            db.insertWaterDrink(w);
        }
        Activity mng = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn3));
        Activity liqs = Taps.follow(Taps.tap(mng, R.id.btn3));
        // One row: date, target, then the day's total.
        assertEquals(today() + " 2500 500|", rows(tab(liqs, 1)));
    }

    @Test
    public void labTestNeedsCrIsStoredAndReported() throws Exception {
        // An older test, stored first, so it is listed first in the report.
        clsTest older = new clsTest();
        older.setDate("1401/01/01");
        older.setCr("1.1");
        older.setUric("5");
        older.setPot("4");
        older.setCa("9");
        db.insTest(older);
        String file = scan();

        Activity emr = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn1));
        // EMR (btn1), then btn2, then btn4 reaches the lab test form.
        Activity tests = Taps.follow(Taps.tap(Taps.follow(Taps.tap(emr, R.id.btn2)), R.id.btn4));
        Taps.date(tests, 1402, 7, 5);
        Taps.type(tests, R.id.uric, "6.2");
        Taps.type(tests, R.id.pot, "4.5");
        Taps.type(tests, R.id.ca, "9.4");
        Taps.type(tests, R.id.ph, "3.5");
        Taps.type(tests, R.id.na, "140");
        browse(tests, "scans/", "kidney.png");
        assertEquals(file, Taps.text(tests, R.id.file_path));
        // Creatinine is still empty, so no screen starts and only the seeded row exists.
        assertNull(Taps.tap(tests, R.id.btn_submit));
        assertEquals("تاریخ و کراتینین ، اسید اوریک ، پتاسیم ، کلسیم را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.finTest().size());

        Taps.type(tests, R.id.cr, "1.2");
        // With creatinine filled in, the submit opens the report.
        Activity report = Taps.follow(Taps.tap(tests, R.id.btn_submit));
        List<clsTest> stored = db.finTest();
        assertEquals(2, stored.size());
        // Index 1 is the new row, because finTest lists in insertion order here.
        clsTest t = stored.get(1);
        assertEquals("1402/07/05 1.2 6.2 4.5 9.4 3.5 140",
                t.getDate() + " " + t.getCr() + " " + t.getUric() + " " + t.getPot() + " " + t.getCa() + " " + t.getPh() + " " + t.getNa());
        ViewGroup lay = report.findViewById(R.id.intro_lay);
        // One test fills 7 children of intro_lay (see 914), so two tests give 14.
        assertEquals(14, lay.getChildCount());
        // Each row shows the value, then its label.
        assertTrue(rows(report.getWindow().getDecorView()).startsWith("1401/01/01 تاریخ :|1.1 کراتینین :|"));
        assertTrue(rows(report.getWindow().getDecorView()).contains("|1402/07/05 تاریخ :|1.2 کراتینین :|6.2 اسید اوریک :|"));
    }

    @Test
    public void delTestRemovesTheStoredTest() {
        for (String cr : new String[]{"1.1", "1.3"}) {
            clsTest t = new clsTest();
            t.setDate("1402/01/01");
            t.setCr(cr);
            db.insTest(t);
        }
        // The test expects id 1 to be the first row inserted into the empty table, which leaves
        // "1.3".
        db.delTest(1);
        List<clsTest> left = db.finTest();
        assertEquals(1, left.size());
        assertEquals("1.3", left.get(0).getCr());
        Activity report = Taps.follow(Taps.tap(Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn9)), R.id.btn1));
        // One remaining test fills 7 children of intro_lay.
        assertEquals(7, ((ViewGroup) report.findViewById(R.id.intro_lay)).getChildCount());
    }

    @Test
    public void radiologyPicksAFileAndStoresTheDate() throws Exception {
        String file = scan();
        Activity reports = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn9));
        Activity radio = Taps.follow(Taps.tap(reports, R.id.btn3));
        Taps.date(radio, 1402, 7, 5);
        // A cancelled pick leaves the path empty.
        browse(radio);
        assertEquals("", Taps.text(radio, R.id.file_path));
        browse(radio, "scans/", "kidney.png");
        assertEquals(file, Taps.text(radio, R.id.file_path));
        Taps.tap(radio, R.id.btn_submit);

        // Radiology saves into the same table as pH, so its row has a date and a null pH.
        List<clsPh> stored = db.findAllPH();
        assertEquals(1, stored.size());
        assertEquals("1402/07/05", stored.get(0).getDate());
        assertNull(stored.get(0).getPh());
        Activity again = Taps.follow(Taps.tap(reports, R.id.btn3));
        // The pH cell is empty, so the row reads as the date, a space, then "|".
        assertEquals("1402/07/05 |", rows(again.getWindow().getDecorView()));
    }
}
