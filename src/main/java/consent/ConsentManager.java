package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's consent gate over UMP: ads are requested only when UMP says they may be.
 */
public final class ConsentManager {
    private static ConsentManager instance;
    public final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Asks UMP for this device's consent status (the splash waits for the answer) and shows the
     * consent form if required; the listener hears the failure, or nothing wrong once it is done.
     */
    public void show(Activity activity, ConsentGatheredListener listener) {
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        formError -> listener.onConsentFormError(formError,
                                formError == null ? null : formError.getMessage())),
                error -> listener.onConsentFormError(error, error.getMessage()));
    }
}
