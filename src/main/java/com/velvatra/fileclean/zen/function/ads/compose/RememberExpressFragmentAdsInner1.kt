/*
 * Runs with a CoroutineScope; the Context must be an Activity, and whatever result object the
 * state holds when the outcome arrives receives it.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import adsapi.FragmentAd
import com.bumptech.glide.loadPageAd
import kotlinx.coroutines.CoroutineScope

// Loads the page's ad and stores either the result or the failure in the result state
internal class RememberExpressFragmentAdsInner1(
    private val adsPageName: String,
    private val context: Context,
    private val resultDelegate: MutableState<ExpressFragmentAdsResultImpl>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Activity cast and the loadPageAd call sit outside the try, so failures there
        // propagate instead of being stored.
        val deferred = loadPageAd(
            (context as Activity),
            adsPageName
        )
        try {
            // A result that is not a FragmentAd throws here and is recorded through setException.
            val result = deferred.await() as FragmentAd
            println("ads result :$result")
            resultDelegate.value.setResult(result)
        } catch (e: Exception) {
            resultDelegate.value.setException(e)
        }
    }
}
