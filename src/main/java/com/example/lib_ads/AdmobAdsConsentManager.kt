/*
 * Gathers user consent through the User Messaging Platform and starts the Mobile Ads SDK once
 * consent allows ad requests. One shared instance, built by getInstance, holds the
 * ConsentInformation. gatherConsent refreshes that information, shows a form if one is required,
 * tells the listener, and then calls initializeMobileAdsSdk. That method's AtomicBoolean lets
 * AdmobManager.initAds run at most once from this instance. Callers can check getCanRequestAds and
 * isPrivacyOptionsRequired, and can open the privacy options form later.
 */
package com.example.lib_ads

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

class AdmobAdsConsentManager private constructor(private val context: Context) {

    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    fun getCanRequestAds(): Boolean {
        return consentInformation.canRequestAds()
    }

    /**
     * True only when UMP reports the REQUIRED status, which is when callers should offer
     * showPrivacyOptionsForm.
     */
    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        // For testing purposes, you can force a
        // DebugGeography of EEA or NOT_EEA.
        val debugSettings =
            ConsentDebugSettings
                .Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()

        // Debug builds send the forced EEA debug geography. Release builds send only
        // tag-for-under-age false.
        val params =
            if (AppUtils.isDebug())
                ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build()
            else
                ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

        // On success, the form is loaded and shown only if needed. On failure, the listener gets
        // the request error and the SDK is not started here.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError
                    ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                    // Checked after the form closes, because the user's answer decides whether ads
                    // may be requested. The listener has already been told, whatever the outcome.
                    if (this.getCanRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(
                    requestConsentError,
                )
            },
        )
    }

    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and continues.
        // Repeated gatherConsent runs return here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        AdmobManager.initAds(context);
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    companion object {
        @Volatile
        private var instance: AdmobAdsConsentManager? = null

        /**
         * Double-checked locking on the volatile field. The context from the first call is kept
         * for the singleton's lifetime, and later contexts are ignored.
         */
        fun getInstance(context: Context): AdmobAdsConsentManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AdmobAdsConsentManager(context)
                    }
                }
            }
            return instance!!
        }
    }
}
