package consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * A failed consent-status update leaves the privacy-options entry hidden.
 */
class ConsentFailureHandler(private val updateVisibility: (Boolean) -> Unit) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        updateVisibility(false)
    }
}
