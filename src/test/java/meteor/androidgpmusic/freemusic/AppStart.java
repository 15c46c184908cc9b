package meteor.androidgpmusic.freemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import meteor.androidgpmusic.freemusic.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): Robolectric is Android here. It starts the launcher activity through
 * its launcher intent, runs the main looper for 8 s, following each of the app's activities started in the
 * meantime, prints the one on screen and writes a screenshot of each screen under target/screens.
 * The storage stand-in reads firebase.storage.dir (or FIREBASE_STORAGE_DIR), else stubs/bucket,
 * whose config ("showAd": false) must end on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        boolean exampleBucket = System.getProperty("firebase.storage.dir") == null && System.getenv("FIREBASE_STORAGE_DIR") == null;
        if (exampleBucket) {
            System.setProperty("firebase.storage.dir", "stubs/bucket");
        }
        Context context = RuntimeEnvironment.getApplication();
        // A debug build, as Android Studio runs one: the ads use the test ad unit ids
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        for (int i = 0; i < 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screenshot(activity);
                activity = start(next);
            }
        }
        System.out.println("On screen: " + activity.getClass().getName());
        screenshot(activity);
        assertFalse(activity.isFinishing());
        if (exampleBucket) {
            assertEquals(MainActivity.class, activity.getClass());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
