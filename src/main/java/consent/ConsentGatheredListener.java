package consent;

import com.google.android.ump.FormError;

/**
 * Told once when ConsentManager.show has finished gathering consent: with the UMP error and its
 * message when the update or the form failed, with nulls otherwise.
 */
public interface ConsentGatheredListener {
    void onConsentFormError(FormError error, String message);
}
