/*
 * Resolves the launcher entry from the manifest, not from a class name, then starts it with the
 * same Intent a launcher would send. It then draws the laid-out window into a bitmap and writes it
 * as a PNG. Native graphics mode is set so that the drawing holds real pixels.
 */
package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The app's start: opens the manifest's launcher activity as the launcher would and saves a
 * screenshot of its first screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher Intent.
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Makes the Intent explicit so the built activity receives it as its starting Intent.
        main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
        // setup runs the activity through create, start and resume so the views are laid out;
        // without this the width and height used below would be zero.
        Activity a = Robolectric.buildActivity(launcher, main).setup().get();
        assertEquals("برنامه خودمراقبتی سنگ کلیه", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());

        View root = a.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha for the lossless PNG.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target folder must already exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screenshot.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
