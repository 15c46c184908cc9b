// Stand-in for the Google Mobile Ads SDK (not served here): initialize only logs that the SDK was started.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize: Mobile Ads SDK started");
    }
}
