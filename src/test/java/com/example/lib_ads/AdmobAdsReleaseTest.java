/*
 * Checks that when no interstitial ever loads, each load attempt reports failed() and each show
 * attempt starts a new load.
 */
package com.example.lib_ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ads library with a release build's placeholder ad unit ids: every load fails. */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdsReleaseTest {
    @Test
    public void failedLoadMakesTheNextShowReloadAndReturnFalse() {
        AdmobAdsTest.Counts calls = new AdmobAdsTest.Counts();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdmobInterstitialSingleton ads = AdmobInterstitialSingleton.Companion.getInstance(activity, calls);
        shadowOf(Looper.getMainLooper()).idle();
        // The load started by getInstance has failed once.
        assertEquals(1, calls.n[1]);
        assertFalse(ads.showInterstitialNow()); // no ad: failed, and a reload
        shadowOf(Looper.getMainLooper()).idle();
        // Two more: one for the refused show, one for the reload it started.
        assertEquals(3, calls.n[1]);
        assertFalse(ads.showInterstitial()); // a reload
        shadowOf(Looper.getMainLooper()).idle();
        // showInterstitial adds only the reload's failure.
        assertEquals(4, calls.n[1]);
        // Three load log lines: the first load and the two reloads.
        assertEquals(3, ShadowLog.getLogsForTag("AdmobInterstitial").stream().filter(l -> l.msg.contains("load")).count());
    }
}
