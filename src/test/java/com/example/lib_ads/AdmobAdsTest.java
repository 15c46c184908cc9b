/*
 * Runs the ads library as a debug build, whose test ad unit ids answer with ads, and checks the
 * interstitial's 30 s gap, the native banner's fill or failure, consent starting the SDK once, and
 * the bounds of getRandomBoolean. Counts records each listener call by index, and debugActivity
 * sets the debug flag before building an activity.
 */
package com.example.lib_ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ads library with a debug build's ad unit ids, on the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    /** Calls of success, failed, onAdClicked, onAdClosed. */
    static final class Counts implements AdmobListener {
        final int[] n = new int[4];
        public void success() { n[0]++; }
        public void failed() { n[1]++; }
        public void onAdClicked() { n[2]++; }
        public void onAdClosed() { n[3]++; }
    }

    /**
     * JUnit makes a new test object for each test, so every test starts from zero counts.
     */
    private final Counts calls = new Counts();

    private static Activity debugActivity() {
        ApplicationInfo info = new ApplicationInfo();
        info.flags = ApplicationInfo.FLAG_DEBUGGABLE;
        AppUtils.INSTANCE.syncIsDebug(info); // before AdmobConfig is first read
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // System.currentTimeMillis() in the library is the real clock (idleFor does not move it),
    // so the gap is set through the last show's time stamp.
    @Test
    public void interstitialShowsAtMostOnceIn30s() {
        AdmobInterstitialSingleton ads = AdmobInterstitialSingleton.Companion.getInstance(debugActivity(), calls);
        idle();
        // The first load finished during idle(), so an ad is ready.
        assertTrue(ads.showInterstitialNow());
        idle(); // shown, closed, next one loaded
        assertEquals(1, calls.n[3]);
        assertFalse(ads.showInterstitialNow()); // the show stamped the time
        // 20 s back is under the 30 s gap, so both show methods refuse.
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 20_000);
        assertFalse(ads.showInterstitialNow());
        assertFalse(ads.showInterstitial());
        // 30 s back is enough, so the delayed show goes ahead.
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 30_000);
        assertTrue(ads.showInterstitial());
        idle();
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 30_000);
        assertTrue(ads.showInterstitialNow());
        // Only the task for the close runs, leaving the reload queued, so onAdClosed reaches 3
        // while failed() is still 0.
        shadowOf(Looper.getMainLooper()).runOneTask(); // closed; the next ad is still loading
        assertEquals(3, calls.n[3]);
        assertEquals(0, calls.n[1]);
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 30_000);
        ads.showInterstitialNow(); // the closed ad is not shown again, and the caller hears it
        // The refused show reports through failed(), the count going from 0 to 1.
        assertEquals(1, calls.n[1]);
    }

    @Test
    public void nativeBannerFillsContainerOrKeepsItOnFailure() {
        Activity activity = debugActivity();
        FrameLayout container = new FrameLayout(activity);
        View old = new View(activity);
        container.addView(old);
        // A placeholder id fails to load: failed() once, and the old child is left in place.
        new AdmobNativeBanner().loadNativeAd(activity, "YOUR_NATIVE_AD_UNIT_ID", container, calls);
        idle();
        assertEquals(1, calls.n[1]);
        assertSame(old, container.getChildAt(0));
        // The debug native id loads the test ad, which replaces the old child rather than being
        // added beside it.
        new AdmobNativeBanner().loadNativeAd(activity, AdmobConfig.INSTANCE.getNative_Ad_Id(), container, calls);
        idle();
        assertEquals(1, calls.n[0]);
        assertEquals(1, container.getChildCount());
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        assertEquals("Test Ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals("This is a test ad.", ((TextView) ad.getBodyView()).getText().toString());
        assertEquals("Open", ((TextView) ad.getCallToActionView()).getText().toString());
    }

    @Test
    public void consentStartsTheSdkOnceAfterConsent() {
        Activity activity = debugActivity();
        AdmobAdsConsentManager consent = AdmobAdsConsentManager.Companion.getInstance(activity);
        assertFalse(consent.getCanRequestAds());
        List<String> heard = new ArrayList<>();
        // Each call records the error and how many MobileAds log lines exist at that moment,
        // showing whether the SDK had started yet.
        AdmobAdsConsentManager.OnConsentGatheringCompleteListener listener =
                error -> heard.add(error + " " + ShadowLog.getLogsForTag("MobileAds").size());
        consent.gatherConsent(activity, listener);
        // The SDK does not start until the main looper runs.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        idle();
        consent.gatherConsent(activity, listener);
        idle();
        assertTrue(consent.getCanRequestAds());
        // The first call answered with no error before the SDK logged; the second saw one log
        // line, and the count staying at 1 shows the SDK started only once.
        assertEquals(List.of("null 0", "null 1"), heard);
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
    }

    @Test
    public void randomBooleanBounds() {
        // A thousand rounds make a chance result at either end likely to show: 0 must never give
        // true, 100 must always give true.
        for (int i = 0; i < 1000; i++) {
            assertFalse(AdUtils.INSTANCE.getRandomBoolean(0));
            assertTrue(AdUtils.INSTANCE.getRandomBoolean(100));
        }
    }
}
