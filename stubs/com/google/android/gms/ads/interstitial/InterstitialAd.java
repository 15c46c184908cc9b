// Stand-in for the Google Mobile Ads SDK (not served here): a well-formed ad unit id (ca-app-pub-N/N) loads an ad, any other id fails, both posted to the main looper; show() reports shown at once and posts dismissed (there is no screen); an ad shows once, a second show() fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.regex.Pattern;

public final class InterstitialAd {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            main.post(() -> callback.onAdLoaded(new InterstitialAd()));
        } else {
            main.post(() -> callback.onAdFailedToLoad(
                    new LoadAdError(1, "Invalid ad unit ID: " + adUnitId)));
        }
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
