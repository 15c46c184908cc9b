/*
 * Loads a native ad with media into a caller's container for a splash screen, and exposes a click
 * on a slogan image. The flow matches the banner loader. The forNativeAd callback destroys the
 * previous ad, inflates admob_native_splash, binds the assets in initLayout, replaces the
 * container's views and calls success(). Load errors and caught exceptions call failed().
 * initLayout also binds the MediaView and wires the slogan image to splashListener. When AD_OPEN
 * is false, nothing loads and the listener is never called.
 */
package com.example.lib_ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeSplash() {
    private var loadedAd: NativeAd? = null
    /**
     * Null until setOnSloganClick is called. Until then, slogan clicks do nothing.
     */
    private var splashListener: SplashListener? = null

    fun loadNativeAd(
        context: Context?,
        adUnitId: String?,
        ad_container: ViewGroup,
        listener: AdmobListener,
    ) {
        if (AdmobConfig.AD_OPEN) {
            // context and adUnitId must be non-null; a null throws before any request is made.
            val builder = AdLoader.Builder(context!!, adUnitId!!)
            builder
                .forNativeAd { nativeAd: NativeAd ->
                    Log.e("AdmobTest", " adView != null  \uff1b ")
                    // Destroys the previously held ad before keeping the new one, so at most one
                    // stays alive per instance.
                    if (loadedAd != null) loadedAd!!.destroy()
                    Log.e("AdmobTest", " adView != null  \uff1b ")
                    loadedAd = nativeAd
                    // Inflating and binding happen before the container is cleared, so a failure
                    // there leaves the old content and calls failed().
                    try {
                        var newAdView =
                            LayoutInflater
                                .from(context)
                                .inflate(R.layout.admob_native_splash, null) as NativeAdView
                        initLayout(newAdView, nativeAd)
                        ad_container.removeAllViews()
                        ad_container.addView(newAdView)
                        // The listener here is non-null, so success and failure are always
                        // reported.
                        listener.success()
                        Log.e("AdmobTest", " adView  \uff1b ")
                    } catch (e: Exception) {
                        Log.e("AdmobTest", " Exception \uff1b $e")
                        e.printStackTrace()
                        listener.failed()
                    }
                }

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
                            listener.failed()
                        }
                    })
                    .build()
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
        if (ad.icon != null) {
            mIcon.setImageDrawable(ad.icon!!.drawable)
            newAdView.iconView = mIcon
        }

        val mCallToAction = newAdView.findViewById<TextView>(R.id.native_cta)
        mCallToAction.text = ad.callToAction
        newAdView.callToActionView = mCallToAction

        // The layout must contain ad_media. A missing view makes the !! below throw, which the
        // catch in loadNativeAd reports as failed().
        val mediaView = newAdView.findViewById<MediaView>(R.id.ad_media)
        newAdView.mediaView = mediaView
        newAdView.mediaView!!.setMediaContent(ad.mediaContent)

        newAdView.setNativeAd(ad)

        // The slogan is not an ad asset, so it is wired after setNativeAd with an ordinary click
        // listener.
        val slogan = newAdView.findViewById<ImageView>(R.id.img_slogan)
        slogan.setOnClickListener(
            View.OnClickListener { v ->
                if (splashListener != null) {
                    splashListener!!.sloganClick()
                }
            },
        )
    }

    /**
     * Can be called before or after loadNativeAd. Only the latest listener receives slogan clicks.
     */
    fun setOnSloganClick(splashListener: SplashListener) {
        this.splashListener = splashListener
    }
}
