package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Drives the app as a person does: opens a screen, taps a view, follows the screen it starts.
 */
final class Taps {

    private Taps() {
    }

    /** Robolectric's MediaPlayer.create returns null for a sound it does not know. */
    static void sounds() {
        for (int id : new int[]{R.raw.uclick, R.raw.alert_reminder}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://ir.dorbenex.app.kidney/" + id),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        sounds();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the view and returns the intent of the screen that the tap started, or null. */
    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the screen that the intent names, with its extras. */
    static Activity follow(Intent it) {
        assertNotNull("no screen was started", it);
        try {
            Class<? extends Activity> screen = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, it).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps dateHolder and confirms the Persian date in the app's date dialog (pic_date_layout). */
    static void date(Activity a, int year, int month, int day) {
        tap(a, R.id.dateHolder);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.npYear)).setValue(year);
        ((NumberPicker) dialog.findViewById(R.id.npMonth)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.npDay)).setValue(day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    /** Taps a time field and confirms the time in the TimePickerDialog it opens. */
    static void time(View field, int hour, int minute) {
        field.performClick();
        idleMainLooper();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    /**
     * Robolectric's showDialog calls onCreateDialog(int); Android's calls onCreateDialog(int, Bundle),
     * which the date screens override. Registered for every test in robolectric.properties.
     */
    @Implements(Activity.class)
    public static class AndroidShowDialog extends ShadowActivity {
        @RealObject
        private Activity real;

        @Implementation
        protected boolean showDialog(int id, Bundle args) {
            return reflector(Android.class, real).showDialog(id, args);
        }

        @ForType(Activity.class)
        interface Android {
            @Direct
            boolean showDialog(int id, Bundle args);
        }
    }
}
