/*
 * Holds the ad unit IDs and an ad on/off switch. Each ID is chosen once, when the object
 * initializes, from AppUtils.isDebug(), so debug and release builds use different units.
 */
package com.example.lib_ads

object AdmobConfig {
    private var IS_DEBUG = AppUtils.isDebug()

    var Native_Ad_Id =
        if (IS_DEBUG) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            "YOUR_NATIVE_AD_UNIT_ID"
        }
        private set
    val AD_INTERSTITIAL =
        if (IS_DEBUG) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
        }
    private val AD_REWARD =
        if (IS_DEBUG) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            "YOUR_REWARDED_AD_UNIT_ID"
        }

    /**
     * The loaders check this before any request. When it is false, native ads don't load and
     * interstitial loading reports failure.
     */
    var AD_OPEN = true
        private set
    val APP_OPEN =
        if (IS_DEBUG) {
            "ca-app-pub-3940256099942544/3419835294"
        } else {
            "YOUR_APP_OPEN_AD_UNIT_ID"
        }
}
