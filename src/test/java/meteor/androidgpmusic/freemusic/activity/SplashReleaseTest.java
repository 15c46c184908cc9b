/*
 * Starts SplashActivity twice against a written config file, once with showNative true and once
 * with false. Each run must start MainActivity and finish itself. MainActivity is then built from
 * the last run's intent, and the consent manager must report that no privacy options are required.
 * The file lives at <folder>/musicConfig/meteor.json, and the system property firebase.storage.dir
 * must name <folder> before the activity is built.
 */
package meteor.androidgpmusic.freemusic.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.lib_ads.AdmobAdsConsentManager;

import java.io.File;
import java.nio.file.Files;

import meteor.androidgpmusic.freemusic.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash of a release build (not debuggable): the ad unit ids are placeholders. */
@RunWith(RobolectricTestRunner.class)
public class SplashReleaseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void placeholderIdsFailToLoadAndEnterMainWithPlainConsent() throws Exception {
        // Kept across iterations so MainActivity below is started with the intent of the last run,
        // the one with showNative false.
        Intent next = null;
        for (String showNative : new String[]{"true", "false"}) {
            File file = new File(tmp.newFolder(), "musicConfig/meteor.json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("{\"showAd\":true,\"showNative\":" + showNative + "}").getBytes());
            System.setProperty("firebase.storage.dir", file.getParentFile().getParent());
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs the work posted to the main looper during setup; the started activity is read
            // only after that.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdmobAdsConsentManager.Companion.getInstance(main).isPrivacyOptionsRequired());
    }
}
