/*
 * Ends a suspended consent request when the form reports an error. It resumes the continuation
 * with the host activity's canRequestAds result rather than failing it. The type value picks which
 * activity class the host is cast to.
 */
package com.velvatra.fileclean.zen.function.simplify

import androidx.appcompat.app.AppCompatActivity
import com.velvatra.fileclean.zen.function.splash.ZFSplashActivity
import com.google.android.ump.FormError
import consent.ConsentGatheredListener
import kotlinx.coroutines.CancellableContinuation

class ConsentFormListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val activity: AppCompatActivity,
    private val type: Int
) : ConsentGatheredListener {

    override fun onConsentFormError(error: FormError?, msg: String?) {
        // type 0 is used from ZFCommSimplifyFunActivity, any other from ZFSplashActivity
        when (type) {
            0 -> {
                val manager = (activity as ZFCommSimplifyFunActivity).consentManager
                val result = manager.canRequestAds()
                // The error and message are dropped; the caller sees only whether ads may be
                // requested, which can still be true.
                continuation.resumeWith(Result.success(result))
            }

            else -> {
                val manager = (activity as ZFSplashActivity).consentManager
                val result = manager.canRequestAds()
                continuation.resumeWith(Result.success(result))
            }
        }
    }
}
