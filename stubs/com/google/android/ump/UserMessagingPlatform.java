/*
 * Stand-in for Google's User Messaging Platform (UMP consent), whose consent servers can't be
 * reached here. Like the SDK with no network, a consent update fails (see ConsentInformation), no
 * form can be loaded, and showing the privacy options form reports that no form is available.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    // Nothing tells that this device needs consent (see ConsentInformation), so no form is shown.
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(
                new FormError(FormError.ErrorCode.INTERNET_ERROR, "No privacy options form: the consent server can't be reached")));
    }
}
