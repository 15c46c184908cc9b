/*
 * Loads one native ad and places it in a caller's container as a small banner. loadNativeAd builds
 * an AdLoader whose native-ad callback destroys the previously held ad and inflates
 * admob_native_banner. initLayout then binds the headline, body, icon and call-to-action, and the
 * new view replaces the container's contents. Load errors and inflate or bind exceptions go to the
 * listener's failed(), and a null listener is skipped. When AdmobConfig.AD_OPEN is false, nothing
 * loads and no callback fires.
 */
package com.example.lib_ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeBanner() {
    /**
     * Held so the next loaded ad can destroy it, which means one instance keeps at most one live
     * ad.
     */
    private var loadedAd: NativeAd? = null

    fun loadNativeAd(
        context: Context?,
        adUnitId: String?,
        ad_container: ViewGroup,
        listener: AdmobListener?,
    ) {
        if (AdmobConfig.AD_OPEN) {
            // context and adUnitId must be non-null; a null throws before any request is made.
            val builder = AdLoader.Builder(context!!, adUnitId!!)
            builder
                .forNativeAd { nativeAd: NativeAd ->
                    if (loadedAd != null) loadedAd!!.destroy()
                    loadedAd = nativeAd

                    // Inflating and binding happen before the container is cleared, so an
                    // exception there leaves the old view showing and reports failure.
                    try {
                        var newAdView =
                            LayoutInflater
                                .from(context)
                                .inflate(R.layout.admob_native_banner, null) as NativeAdView
                        initLayout(newAdView, nativeAd)
                        ad_container.removeAllViews()
                        ad_container.addView(newAdView)
                        if (listener != null) {
                            listener.success()
                        }
                    } catch (e: Exception) {
                        Log.e("AdmobTest", " Exception \uff1b $e")
                        e.printStackTrace()
                        if (listener != null) {
                            listener.failed()
                        }
                    }
                }

            // Video assets start with sound on.
            val videoOptions =
                VideoOptions
                    .Builder()
                    .setStartMuted(false)
                    .build()

            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader =
                builder
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            listener?.failed()
                        }
                    })
                    .build()
            // Sends a single request. The result arrives through the forNativeAd callback or
            // through onAdFailedToLoad.
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    private fun initLayout(
        newAdView: NativeAdView,
        ad: NativeAd,
    ) {
        val mTitle = newAdView.findViewById<TextView>(R.id.native_title)
        mTitle.text = ad.headline
        newAdView.headlineView = mTitle

        val mBody = newAdView.findViewById<TextView>(R.id.native_text)
        mBody.text = ad.body
        newAdView.bodyView = mBody

        val mIcon = newAdView.findViewById<ImageView>(R.id.native_icon_image)
        // The icon is optional. Without one, the ImageView keeps its layout default and is not
        // registered as the icon view.
        if (ad.icon != null) {
            mIcon.setImageDrawable(ad.icon!!.drawable)
            newAdView.iconView = mIcon
        }

        val mCallToAction = newAdView.findViewById<TextView>(R.id.native_cta)
        mCallToAction.text = ad.callToAction
        newAdView.callToActionView = mCallToAction

        // Registers the ad with the view last, after every asset view has been assigned.
        newAdView.setNativeAd(ad)
    }
}
