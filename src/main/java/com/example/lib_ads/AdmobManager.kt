package com.example.lib_ads

import android.content.Context

import com.google.android.gms.ads.MobileAds

object AdmobManager {
    /**
     * Starts the Mobile Ads SDK; the consent manager calls it once consent allows ads.
     */
    fun initAds(context: Context) {
        MobileAds.initialize(context)
    }
}
