/*
 * Launches the app's launcher activity against a config file written into a temp folder and checks
 * each path out of the splash: storing the config, the native ad countdown, an interstitial's
 * dismissal, a missing or oversized file, a timeout racing the config, and the privacy link.
 * launcher() writes the file and points firebase.storage.dir at it before the activity is built;
 * idle() runs the looper in 10 ms steps; stored() reads what the splash saved through SuperSp's
 * file; assertEnteredMain() checks that the splash went to MainActivity and finished.
 */
package meteor.androidgpmusic.freemusic.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lib_ads.AdmobAdsConsentManager;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The splash of a debug build (test ad unit ids); the storage stand-in serves a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Config with ads on and the native format chosen; the interstitial test writes showNative
     * false instead.
     */
    private static final String NATIVE = "{\"showAd\":true,\"showNative\":true}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void debugBuild() {
        // Set on the shared application's info before any activity is built, so the ads library
        // sees a debug build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** The launcher activity with this config file (null: none); setup() runs the looper too. */
    private ActivityController<? extends Activity> launcher(byte[] config) throws Exception {
        // newFolder() makes a fresh root on each call, so launches within one test never see an
        // earlier file.
        File file = new File(tmp.newFolder(), "musicConfig/meteor.json");
        if (config != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), config);
        }
        // The property names the folder holding musicConfig, which is the new folder itself.
        System.setProperty("firebase.storage.dir", file.getParentFile().getParent());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher intent, so the test builds whatever
        // activity the app launches first.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private Activity launch(String config) throws Exception {
        return launcher(config == null ? null : config.getBytes()).setup().get();
    }

    /** Runs the main looper this long in 10 ms steps, frames coming as on a device. */
    private static void idle(long millis) {
        // The do-while makes one step even for 0 ms; idle(25) runs steps of 10, 10 and 5 ms.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(millis, 10)));
        } while ((millis -= 10) > 0);
    }

    private static Intent assertEnteredMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    private String stored(String key) {
        // Mode 0 is MODE_PRIVATE; a missing key comes back as the string "null".
        return String.valueOf(app.getSharedPreferences("super_sp", 0).getAll().get(key));
    }

    @Test
    public void noAdConfigIsStoredAndEntersMainWithDebugConsent() throws Exception {
        Activity splash = launch("{\"showAd\":false}");
        assertTrue(splash instanceof SplashActivity);
        // The config is stored word for word.
        assertEquals("{\"showAd\":false}", stored("firebase_config"));
        Activity main = Robolectric.buildActivity(MainActivity.class, assertEnteredMain(splash)).setup().get();
        idle(0);
        // the debug build asks for consent as in the EEA
        assertTrue(AdmobAdsConsentManager.Companion.getInstance(main).isPrivacyOptionsRequired());
    }

    @Test
    public void nativeAdCountsDownThenEnterOrSloganLeaves() throws Exception {
        long before = System.currentTimeMillis();
        ShadowChoreographer.setPaused(true); // else the slide-in animation's frames advance the clock at once
        Activity splash = launch(NATIVE);
        idle(200);
        NativeAdView ad = (NativeAdView) ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals("Test Ad", text(ad, R.id.native_title));
        assertEquals("This is a test ad.", text(ad, R.id.native_text));
        assertEquals("Open", text(ad, R.id.native_cta));
        assertSame(ad.findViewById(R.id.ad_media), ad.getMediaView());
        assertEquals(GONE, splash.findViewById(R.id.app_background).getVisibility());
        assertEquals(VISIBLE, splash.findViewById(R.id.top_layout).getVisibility());
        assertEquals(VISIBLE, splash.findViewById(R.id.ad_container).getVisibility());
        // The stamp was saved after the test began.
        assertTrue(Long.parseLong(stored("splash_show_time")) >= before);
        View arrow = splash.findViewById(R.id.arrow);
        TextView count = splash.findViewById(R.id.tv_time_count);
        for (char second : "43210".toCharArray()) { // 4.5 s in all
            // Text and arrow visibility are checked in one string: the digit shown and the arrow
            // GONE (8).
            assertEquals(second + "" + GONE, count.getText().toString() + arrow.getVisibility());
            idle(second == '0' ? 500 : 1000);
        }
        // When the count ends it hides and the arrow to enter appears.
        assertEquals(GONE + "" + VISIBLE, count.getVisibility() + "" + arrow.getVisibility());
        idle(7000); // no timeout: the ad stays until the user leaves
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.enter_layout).performClick();
        assertEnteredMain(splash);

        // A second launch: tapping the slogan 1 s in, while the count still runs, leaves too.
        splash = launch(NATIVE);
        idle(1000);
        splash.findViewById(R.id.img_slogan).performClick();
        assertEnteredMain(splash);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void interstitialShowsWithoutTimeoutAndItsDismissalEntersMain() throws Exception {
        // created only, so the looper runs task by task: config, then the ad loaded and shown
        Activity splash = launcher("{\"showAd\":true,\"showNative\":false}".getBytes()).create().get();
        // The splash's timeout lives on this handler as message 999, already queued once the
        // activity is created.
        Handler timeout = ReflectionHelpers.getField(splash, "mHandler");
        assertTrue(timeout.hasMessages(999));
        // Runs queued tasks one at a time until the splash logs onAdLoaded, so the state right
        // after loading can be checked.
        while (ShadowLog.getLogsForTag("SplashActivity").stream().noneMatch(l -> l.msg.equals("onAdLoaded"))) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Loading removes the timeout, so the interstitial is not cut short.
        assertFalse(timeout.hasMessages(999));
        // The ad is showing and not yet dismissed, so nothing has started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(0); // dismissed
        assertEnteredMain(splash);
    }

    @Test
    public void missingOrOversizedConfigEntersMainAtOnce() throws Exception {
        // One byte over 1 MiB: a valid 16-byte config followed by spaces.
        byte[] big = new byte[1024 * 1024 + 1];
        Arrays.fill(big, (byte) ' ');
        System.arraycopy("{\"showAd\":false}".getBytes(), 0, big, 0, 16);
        assertEnteredMain(launcher(null).setup().get());
        assertEnteredMain(launcher(big).setup().get());
        // The oversized file is not stored, so the key stays absent.
        assertEquals("null", stored("firebase_config"));
        assertEnteredMain(launcher(Arrays.copyOf(big, 1024 * 1024)).setup().get()); // 1 MiB is still read
        // All of the 1 MiB file is stored, trailing spaces included.
        assertEquals(1024 * 1024, stored("firebase_config").length());
    }

    @Test
    public void configAnsweringAfterTheTimeoutEntersMainOnce() throws Exception {
        // Once with no file and once with a valid one.
        for (byte[] config : Arrays.asList(null, "{\"showAd\":false}".getBytes())) {
            Activity splash = launcher(config).create().get(); // the storage answer is still queued
            ((Handler) ReflectionHelpers.getField(splash, "mHandler")).sendMessageAtFrontOfQueue(Message.obtain(null, 999));
            // The timeout message, put at the head of the queue, runs before the storage answer;
            // both then try to move on.
            idle(0);
            assertEnteredMain(splash);
            // No second start: MainActivity is entered just once.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void policyLinkOpensPrivacyPolicy() throws Exception {
        Activity splash = launch(null);
        TextView policy = splash.findViewById(R.id.des3);
        Spanned text = (Spanned) policy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // One link spanning the whole policy text.
        assertEquals(1, links.length);
        assertEquals(0, text.getSpanStart(links[0]));
        assertEquals(text.length(), text.getSpanEnd(links[0]));
        // A point at mid-width, just below the top padding, lies inside the linked text.
        float x = policy.getWidth() / 2f, y = policy.getTotalPaddingTop() + 5;
        // A down then an up at one point is a tap, which fires the span's click.
        policy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        policy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        // The privacy screen's content is a scroll view whose first child shows the policy string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
