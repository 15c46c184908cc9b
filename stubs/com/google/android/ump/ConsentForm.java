// Stand-in for the Google User Messaging Platform SDK (not served here): holds the listener told when a consent form closes.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
