package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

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
}
