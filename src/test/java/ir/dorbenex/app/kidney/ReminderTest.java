package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.ghasemkiani.util.SimplePersianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Each Alarm* screen schedules its reminder at the picked Persian date and time, and
 * the alarm opens the Reminder* screen with the entered details.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static final long HOUR = 3600_000L;
    private final TimeZone zone = TimeZone.getDefault();

    /** The screens read the local hour and date, and pick() today's Persian date in UTC: make it noon here, on the UTC date. */
    @Before
    public void noon() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void doctorVisit() {
        Activity a = Taps.open(AlarmDr.class);
        Object[] details = {R.id.txtOffset, "2", R.id.txtLoc, "تهران", R.id.txtMadarek, "سونوگرافی"};
        fill(a, details);
        fill(a, R.id.txtDrName, "دکتر رضایی");
        long at = pick(a, 2, 8, 0, 9, 30);
        Taps.tap(a, R.id.btn_submit);
        ReminderDr r = (ReminderDr) fired(a, at - 2 * HOUR);
        shows(r, details);
        shows(r, R.id.txtPH, "دکتر رضایی");
        assertTrue(r.player.isPlaying());
        long now = System.currentTimeMillis();
        r.pendIntent(1);
        shows(next(r, now + 24 * HOUR), details);
    }

    /** Each picked time gets its own alarm. */
    @Test
    public void drugTimes() {
        Activity a = Taps.open(AlarmDrugs.class);
        fill(a, R.id.txtDrgName, "سیترات");
        long at = pick(a, 2, 8, 0);
        ViewGroup rows = a.findViewById(R.id.intro_lay);
        ViewGroup form = (ViewGroup) rows.getParent();
        form.getChildAt(form.indexOfChild(rows) + 1).performClick(); // the add-time button under the rows
        Taps.time(((ViewGroup) rows.getChildAt(0)).getChildAt(0), 20, 0);
        Taps.tap(a, R.id.btn_submit);
        List<ScheduledAlarm> alarms = alarms(a);
        assertEquals(2, alarms.size());
        near(at, alarms.get(0).triggerAtTime);
        near(at + 12 * HOUR, alarms.get(1).triggerAtTime);
        shows(Taps.follow(shadowOf(alarms.get(1).operation).getSavedIntent()), R.id.txtDrgName, "سیترات");
    }

    /** It is past noon here: 11:00 today is refused and nothing is scheduled. */
    @Test
    public void drugTimeAlreadyPast() {
        Activity a = Taps.open(AlarmDrugs.class);
        fill(a, R.id.txtDrgName, "سیترات");
        pick(a, 0, 11, 0);
        assertNull(Taps.tap(a, R.id.btn_submit));
        assertEquals(0, alarms(a).size());
        assertEquals("ساعت  انتخابی نامعتبر است. مجددا سعی کنید", ShadowToast.getTextOfLatestToast());
    }

    /** Without a drug name nothing is saved, so the screen stays for the user to finish it. */
    @Test
    public void drugNameMissing() {
        Activity a = Taps.open(AlarmDrugs.class);
        pick(a, 2, 8, 0);
        assertNull(Taps.tap(a, R.id.btn_submit));
        assertEquals(0, alarms(a).size());
    }

    /** Picking a row's time again replaces its first pick. */
    @Test
    public void drugTimePickedTwice() {
        Activity a = Taps.open(AlarmDrugs.class);
        fill(a, R.id.txtDrgName, "سیترات");
        long at = pick(a, 2, 8, 0, 9, 30);
        Taps.tap(a, R.id.btn_submit);
        fired(a, at);
    }

    /** A time confirmed after rotation goes to hourHolder; an added row is gone, and so is its pick. */
    @Test
    public void drugTimeAfterRotation() {
        Taps.sounds();
        ActivityController<AlarmDrugs> c = Robolectric.buildActivity(AlarmDrugs.class).setup();
        ViewGroup rows = c.get().findViewById(R.id.intro_lay);
        ViewGroup form = (ViewGroup) rows.getParent();
        form.getChildAt(form.indexOfChild(rows) + 1).performClick(); // the add-time button under the rows
        rotatedPick(c, ((ViewGroup) rows.getChildAt(0)).getChildAt(0), 10, 0);
        rotatedPick(c, c.get().findViewById(R.id.hourHolder), 9, 30);
        assertEquals("09:30", Taps.text(c.get(), R.id.hourHolder));
        assertEquals(Collections.singletonList("09:30"), AlarmDrugs.HAlrms);
    }

    /** The next reminder that ReminderDrug schedules opens the screen with the drug and the user. */
    @Test
    public void drugReminderAgain() {
        Activity a = Taps.open(AlarmDrugs.class);
        fill(a, R.id.txtDrgName, "سیترات");
        long at = pick(a, 2, 8, 0);
        Taps.tap(a, R.id.btn_submit);
        ReminderDrug r = (ReminderDrug) fired(a, at);
        at = System.currentTimeMillis() + 8 * HOUR;
        r.pendIntent(3);
        ScheduledAlarm next = alarms(r).get(0); // the earliest alarm, before the first one two months on
        near(at, next.triggerAtTime);
        shows(Taps.follow(shadowOf(next.operation).getSavedIntent()), R.id.txtDrgName, "سیترات", R.id.userHolder, "کاربر گرامی");
    }

    /** Taps the time field, rotates while its picker is open, and confirms the time in the new picker. */
    private static void rotatedPick(ActivityController<?> c, View field, int hour, int minute) {
        field.performClick();
        idleMainLooper();
        c.recreate();
        DialogFragment f = (DialogFragment) c.get().getFragmentManager().findFragmentByTag("timePicker");
        TimePickerDialog dialog = (TimePickerDialog) f.getDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    @Test
    public void stentRemoval() {
        Activity a = Taps.open(AlarmStant.class);
        Object[] details = {R.id.txtSurgen, "دکتر احمدی", R.id.txtOffset, "1", R.id.txtAdvise, "ناشتا",
                R.id.txtMadarek, "عکس رادیولوژی"};
        fill(a, details);
        fill(a, R.id.txtHosName, "بیمارستان سینا");
        long at = pick(a, 2, 8, 0, 10, 15);
        Taps.tap(a, R.id.btn_submit);
        ReminderStant r = (ReminderStant) fired(a, at - HOUR);
        shows(r, details);
        long now = System.currentTimeMillis();
        r.pendIntent(1);
        shows(next(r, now + 24 * HOUR), details);
    }

    @Test
    public void surgery() {
        Activity a = Taps.open(AlarmSurg.class);
        Object[] details = {R.id.txtOpName, "سنگ شکنی", R.id.txtSurgen, "دکتر احمدی", R.id.txtOffset, "3",
                R.id.txtAddr, "خیابان ولیعصر", R.id.txtAdvise, "ناشتا", R.id.txtMadarek, "آزمایش خون"};
        fill(a, details);
        long at = pick(a, 2, 8, 0, 7, 45);
        Taps.tap(a, R.id.btn_submit);
        shows(fired(a, at - 3 * HOUR), details);
    }

    /** At 01:00 here, still on the UTC date, a stent or surgery date months ahead is not moved a day early. */
    @Test
    public void earlyHours() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 1 - utcHour)));
        Activity a = Taps.open(AlarmStant.class);
        fill(a, R.id.txtHosName, "بیمارستان سینا");
        long at = pick(a, 2, 9, 0);
        Taps.tap(a, R.id.btn_submit);
        next(a, at);
        a = Taps.open(AlarmSurg.class);
        fill(a, R.id.txtOpName, "سنگ شکنی");
        at = pick(a, 2, 9, 0);
        Taps.tap(a, R.id.btn_submit);
        next(a, at);
    }

    /** A time set in the picker that outlived a rotation shows on the new screen. */
    @Test
    public void timeAfterRotation() {
        for (Class<? extends Activity> screen : Arrays.asList(AlarmDr.class, AlarmStant.class, AlarmSurg.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
            rotatedPick(c, c.get().findViewById(R.id.hourHolder), 9, 30);
            assertEquals("09:30", Taps.text(c.get(), R.id.hourHolder));
        }
    }

    /**
     * Picks the Persian date some months from today (day 10, or today itself for 0 months) in the
     * date dialog, then each hour and minute pair in turn through hourHolder. Returns the local
     * moment of the last picked time on that date.
     */
    private static long pick(Activity a, int months, int... times) {
        SimplePersianCalendar p = new SimplePersianCalendar();
        int y = p.getDateFields().getYear(), m = p.getDateFields().getMonth() + months;
        int d = p.getDateFields().getDay();
        if (months > 0) {
            y += m / 12;
            m %= 12;
            d = 10;
        }
        Taps.date(a, y, m + 1, d);
        for (int i = 0; i < times.length; i += 2) {
            Taps.time(a.findViewById(R.id.hourHolder), times[i], times[i + 1]);
        }
        assertEquals(String.format("%02d:%02d", times[times.length - 2], times[times.length - 1]), Taps.text(a, R.id.hourHolder));
        p.setDateFields(y, m, d);
        p.set(Calendar.HOUR_OF_DAY, times[times.length - 2]);
        p.set(Calendar.MINUTE, times[times.length - 1]);
        p.set(Calendar.SECOND, 0);
        p.set(Calendar.MILLISECOND, 0);
        return p.getTimeInMillis();
    }

    private static List<ScheduledAlarm> alarms(Activity a) {
        return shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Checks that the screen's one alarm is due at the moment and opens the screen it starts. */
    private static Activity fired(Activity a, long moment) {
        List<ScheduledAlarm> alarms = alarms(a);
        assertEquals(1, alarms.size());
        near(moment, alarms.get(0).triggerAtTime);
        return Taps.follow(shadowOf(alarms.get(0).operation).getSavedIntent());
    }

    /** Takes off the earliest alarm, checks that it is due at the moment and opens the screen it starts. */
    private static Activity next(Activity a, long moment) {
        ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        near(moment, alarm.triggerAtTime);
        return Taps.follow(shadowOf(alarm.operation).getSavedIntent());
    }

    /** The code counts from the current minute but adds to the current millisecond. */
    private static void near(long moment, long trigger) {
        assertTrue("alarm at " + trigger + ", not " + moment, trigger >= moment && trigger < moment + 61_000);
    }

    private static void fill(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            Taps.type(a, (Integer) idText[i], (String) idText[i + 1]);
        }
    }

    private static void shows(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            assertEquals(idText[i + 1], Taps.text(a, (Integer) idText[i]));
        }
    }
}
