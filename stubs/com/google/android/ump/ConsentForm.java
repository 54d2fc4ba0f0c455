/*
 * Stand-in for UMP's consent form (see UserMessagingPlatform.java): its dismissal callback, which
 * carries the error, or null.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
