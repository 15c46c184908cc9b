/*
 * Keeps one interstitial ad loaded and shows it on demand, with at least 30 seconds between shows.
 * All state lives in the companion. getInstance stores the latest Activity and listener on every
 * call and creates the single instance on first use; its constructor starts the first load, so
 * getInstance must run before any show. A load fills mInterstitialAd, a dismissal clears it and
 * loads the next one, and each show stamps lastShowAdTimeStamp. Failures either set mError or go
 * straight to the listener's failed().
 */
package com.example.lib_ads

import android.app.Activity
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobInterstitialSingleton {
    /**
     * Set when a load fails. The next show call clears it and retries the load.
     */
    private var mError = false

    private constructor() {
        loadInterstitial()
    }

    fun setCurrentAdShowTime(currentTimeStamp: Long) {
        lastShowAdTimeStamp = currentTimeStamp
    }

    private fun loadInterstitial() {
        Log.e("AdmobInterstitial", " loadInterstitial ")
        if (AdmobConfig.AD_OPEN) {
            val adRequest = AdRequest.Builder().build()
            // Uses whichever Activity getInstance stored last, and that Activity must be non-null
            // here.
            InterstitialAd.load(sContext!!,
                AdmobConfig.AD_INTERSTITIAL,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        mError = true
                        sAdmobListener?.failed()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                        // The callback is attached as soon as the ad loads, before any show, so
                        // the show and dismiss events below reach this code.
                        mInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    // An ad shows once. The next one loads as soon as this
                                    // one closes, so the following show has one ready.
                                    mInterstitialAd = null
                                    loadInterstitial()
                                    sAdmobListener?.onAdClosed()
                                    Log.e("AdmobInterstitial", " close Interstitial ")
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    sAdmobListener?.failed()
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    // Updates the shared timestamp that both show methods compare
                                    // against their 30-second limit.
                                    setLastShowAdTimeStamp(System.currentTimeMillis())
                                }
                            }
                    }
                },)
        } else {
            // With ads switched off, no request is made and the listener hears of failure at once.
            sAdmobListener?.failed()
        }
    }

    /**
     * Example: last show at t=0 and a call at t=20000 gives 20000 < 30000, so it returns false
     * without showing. Past the gap, it returns true when no load error is pending. This holds
     * even if nothing was loaded and failed() was reported.
     */
    fun showInterstitialNow(): Boolean {
        if (System.currentTimeMillis() - lastShowAdTimeStamp >= 30000 &&
            AdUtils.showAdOption(sContext)
        ) {
            var result: Int = -1
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(sContext!!)
                result = 0
                Log.e("AdmobInterstitial", " show Interstitial ")
            } else {
                Log.e("AdmobInterstitial", " not show Interstitial ")
                sAdmobListener?.failed()
                result = 1
            }
            // A pending load error is cleared and the load is retried. If an ad was also shown,
            // failed() is reported again and false is returned.
            if (mError) {
                mError = false
                loadInterstitial()
                if (result == 0) {
                    Log.e("AdmobInterstitial", " failed Interstitial ")
                    sAdmobListener?.failed()
                }
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same gate as showInterstitialNow but stays silent: no listener call when nothing is
     * loaded.
     */
    fun showInterstitial(): Boolean {
        if (System.currentTimeMillis() - lastShowAdTimeStamp >= 30000 &&
            AdUtils.showAdOption(sContext)
        ) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(sContext!!)
            }
            if (mError) {
                mError = false
                loadInterstitial()
            } else {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Zero lets the first show pass the 30-second check.
         */
        private var lastShowAdTimeStamp: Long = 0

        // the only instance
        private var sInterstitialSingleton: AdmobInterstitialSingleton? = null
        private var mInterstitialAd: InterstitialAd? = null
        private var sContext: Activity? = null
        private var sAdmobListener: AdmobListener? = null

        fun setLastShowAdTimeStamp(newTimeStamp: Long) {
            lastShowAdTimeStamp = newTimeStamp
        }

        fun getInstance(
            activity: Activity?,
            admobListener: AdmobListener?,
        ): AdmobInterstitialSingleton? {
            sContext = activity
            sAdmobListener = admobListener;
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton = AdmobInterstitialSingleton()
            }
            return sInterstitialSingleton
        }
    }
}
