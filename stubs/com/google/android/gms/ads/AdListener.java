// Stand-in for the Google Mobile Ads SDK (not served here): ad load events; override what you need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
