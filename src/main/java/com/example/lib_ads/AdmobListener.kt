package com.example.lib_ads

/**
 * Callbacks of the native and interstitial loaders; success and failed report the load, the other
 * two what the user did with the shown ad.
 */
interface AdmobListener {
    fun success()

    fun failed()

    fun onAdClicked()

    fun onAdClosed()
}
