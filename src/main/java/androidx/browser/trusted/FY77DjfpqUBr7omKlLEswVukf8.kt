package androidx.browser.trusted

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
// import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer

// import com.applovin.adview.AppLovinFullscreenActivity
// import com.applovin.impl.adview.a
// import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
// import com.applovin.impl.sdk.nativeAd.b
// import com.applovin.impl.sdk.utils.ImageViewUtils
// import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
// import com.applovin.sdk.AppLovinAd
// import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
// import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
// import com.inmobi.ads.InMobiBanner
// import com.inmobi.media.A7
// import com.inmobi.media.E0
// import com.inmobi.media.H5
// import com.inmobi.media.M5
// import com.inmobi.media.R1
// import com.inmobi.media.Xb
// import com.inmobi.media.m8

// import banner.BannerAdRequest
// import components.PendingProvider
// import components.ProviderSet
// import inject.ProviderHandler
// import inject.ValueProvider
import app.ui.widget2.BaseOverlay
// import rewards.AdRewardHolder
// import rewards.ResultSource

import java.util.ArrayList

import org.json.JSONObject

// import tracking.FileEventTracker

// Runs one of several small tasks, chosen by ZtRg8uFMeAv4b, on the two stored values.
class FY77DjfpqUBr7omKlLEswVukf8(
    val ZtRg8uFMeAv4b: Int,
    val yd1XBNNFZKeV2cD: Any?,
    val CtqvRU9HBBV8qWyIGRO6R: Any?
) : Runnable {

    override fun run() {
        // Each case casts both stored values to the types it needs, so a mismatched pair throws
        // ClassCastException before any work. 19, any value above 28 and any negative value fall
        // to the last branch.
        // Kinds in comments: 0 to 13 and 23 to the last are R8-merged lambdas of libraries
        // (browser, ConstraintLayout, core, fragment, lifecycle, profile installer, AppLovin,
        // InMobi) whose served builds hold them themselves; 14, 16 to 18 and 20 to 22 wait for
        // classes that are not in the build yet.
        when (ZtRg8uFMeAv4b) {
            // 0 -> TrustedWebActivityServiceConnectionPool.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as TrustedWebActivityServiceConnectionPool,
            //     CtqvRU9HBBV8qWyIGRO6R as Uri
            // )

            // 1 -> ViewTransition.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as ViewTransition,
            //     CtqvRU9HBBV8qWyIGRO6R as Array<View>
            // )

            // 2 -> ResourcesCompat.FontCallback.gsR1Q2NGht(
            //     yd1XBNNFZKeV2cD as ResourcesCompat.FontCallback,
            //     CtqvRU9HBBV8qWyIGRO6R as Typeface
            // )

            // 3 -> FragmentStrictMode.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as FragmentStrictMode.Policy,
            //     CtqvRU9HBBV8qWyIGRO6R as Violation
            // )

            // Here the first value is a String rather than a policy object.
            // 4 -> FragmentStrictMode.gsR1Q2NGht(
            //     yd1XBNNFZKeV2cD as String,
            //     CtqvRU9HBBV8qWyIGRO6R as Violation
            // )

            // 5 -> DispatchQueue.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as DispatchQueue,
            //     CtqvRU9HBBV8qWyIGRO6R as Runnable
            // )

            // 6 -> ProfileInstallerInitializer.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as ProfileInstallerInitializer,
            //     CtqvRU9HBBV8qWyIGRO6R as android.content.Context
            // )

            // 7 -> AppLovinFullscreenActivity.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as AppLovinFullscreenActivity,
            //     CtqvRU9HBBV8qWyIGRO6R as Long
            // )

            // 8 -> a.juSPd21mRdo(
            //     yd1XBNNFZKeV2cD as a,
            //     CtqvRU9HBBV8qWyIGRO6R as AppLovinAd
            // )

            // 9 -> a.wDzsdcnucK(
            //     yd1XBNNFZKeV2cD as a,
            //     CtqvRU9HBBV8qWyIGRO6R as WebView
            // )

            // 10 -> a.gsR1Q2NGht(
            //     yd1XBNNFZKeV2cD as a,
            //     CtqvRU9HBBV8qWyIGRO6R as MotionEvent
            // )

            // 11 -> b.gsR1Q2NGht(
            //     yd1XBNNFZKeV2cD as b,
            //     CtqvRU9HBBV8qWyIGRO6R as AppLovinNativeAdImpl
            // )

            // 12 -> ImageViewUtils.gsR1Q2NGht(
            //     yd1XBNNFZKeV2cD as ImageView,
            //     CtqvRU9HBBV8qWyIGRO6R as Bitmap
            // )

            // 13 -> AppLovinAdapterAdViewListener.da21XNSEkg5c(
            //     yd1XBNNFZKeV2cD as AppLovinAdapterAdViewListener,
            //     CtqvRU9HBBV8qWyIGRO6R as AppLovinAd
            // )

            // 14 -> {
            //     (yd1XBNNFZKeV2cD as FileDataProvider).run {
            //         val mediaList = CtqvRU9HBBV8qWyIGRO6R as ArrayList<*>
            //         // An Exception from the save is swallowed, so the decrement below still runs
            //         // and the active-scan count does not stay raised.
            //         try {
            //             saveMediaList(mediaList)
            //         } catch (e: Exception) {}
            //         // Reports the count that remains after this scan ends.
            //         FileEventTracker.onScanCountChanged(activeScans.decrementAndGet())
            //     }
            // }

            15 -> {
                // Only the receiver's type is checked; there is nothing else to run.
                yd1XBNNFZKeV2cD as BaseOverlay
            }

            // 16 -> {
            //     (yd1XBNNFZKeV2cD as JobInfoSchedulerService).run {
            //         // Passing false reports the job as done without asking for a reschedule.
            //         jobFinished(CtqvRU9HBBV8qWyIGRO6R as JobParameters, false)
            //     }
            // }

            // 17 -> {
            //     val pending = yd1XBNNFZKeV2cD as PendingProvider
            //     val valueProvider = CtqvRU9HBBV8qWyIGRO6R as ValueProvider
            //     // Rejects a second provide(): the delegate must still be EMPTY_PROVIDER.
            //     check(pending.delegate === PendingProvider.EMPTY_PROVIDER) {
            //         "provide() can be called only once."
            //     }
            //     val handler: ProviderHandler?
            //     synchronized(pending) {
            //         handler = pending.pendingHandler
            //         pending.pendingHandler = null
            //         pending.delegate = valueProvider
            //     }
            //     // Runs after the lock is released; the !! throws if no handler was pending.
            //     handler!!.handle(valueProvider)
            // }

            // 18 -> {
            //     (yd1XBNNFZKeV2cD as ProviderSet).run {
            //         synchronized(this) {
            //             // While values is null, providers are queued unresolved. Once values
            //             // exists, each provider is resolved at once and only its value is kept.
            //             if (values == null) {
            //                 pendingProviders.add(CtqvRU9HBBV8qWyIGRO6R as ValueProvider)
            //             } else {
            //                 values.add((CtqvRU9HBBV8qWyIGRO6R as ValueProvider).get())
            //             }
            //         }
            //     }
            // }

            // 20 -> {
            //     // The receiver is only checked; the intent goes to the static handler.
            //     yd1XBNNFZKeV2cD as AdRewardHolder
            //     AdRewardHolder.handleIntent(CtqvRU9HBBV8qWyIGRO6R as Intent)
            // }

            // 21 -> {
            //     (yd1XBNNFZKeV2cD as FirebaseMessaging).run {
            //         val source = this@FY77DjfpqUBr7omKlLEswVukf8.CtqvRU9HBBV8qWyIGRO6R as TaskCompletionSource<Any?>
            //         // An Exception thrown while producing the result completes the task with that
            //         // exception instead, so the task still completes.
            //         try {
            //             source.setResult(da21XNSEkg5c())
            //         } catch (e: Exception) {
            //             source.setException(e)
            //         }
            //     }
            // }

            // 22 -> {
            //     (yd1XBNNFZKeV2cD as ResultSource).run {
            //         val source = CtqvRU9HBBV8qWyIGRO6R as TaskCompletionSource<Any?>
            //         // Same rule as above: the task gets either the fetched result or the Exception
            //         // that fetchResult threw.
            //         try {
            //             source.setResult(fetchResult())
            //         } catch (e: Exception) {
            //             source.setException(e)
            //         }
            //     }
            // }

            // 23 -> InMobiBanner.a(
            //     yd1XBNNFZKeV2cD as InMobiBanner,
            //     CtqvRU9HBBV8qWyIGRO6R as BannerAdRequest
            // )

            // The first value is passed without a cast, so this case accepts it as any type.
            // 24 -> A7.a(
            //     yd1XBNNFZKeV2cD,
            //     CtqvRU9HBBV8qWyIGRO6R as A7
            // )

            // 25 -> E0.a(
            //     yd1XBNNFZKeV2cD as Context,
            //     CtqvRU9HBBV8qWyIGRO6R as E0
            // )

            // 26 -> E0.a(
            //     yd1XBNNFZKeV2cD as E0,
            //     CtqvRU9HBBV8qWyIGRO6R as JSONObject
            // )

            // 27 -> E0.a(
            //     yd1XBNNFZKeV2cD as E0,
            //     CtqvRU9HBBV8qWyIGRO6R as Xb
            // )

            // 28 -> H5.a(
            //     yd1XBNNFZKeV2cD as H5,
            //     CtqvRU9HBBV8qWyIGRO6R as m8
            // )

            // else -> M5.a(
            //     yd1XBNNFZKeV2cD as M5,
            //     CtqvRU9HBBV8qWyIGRO6R as R1
            // )
        }
    }
}
