package androidx.compose.material.ripple

// import lottieutils.StreamCloser

import android.app.ActivityManager
import android.view.View

// import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
// import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel

// import com.airbnb.lottie.Chb6fFEwahGY2CbyCGdNh
// import com.airbnb.lottie.DSZGXYL2yWrsad5Ioh
// import com.airbnb.lottie.FcQxyJOyJALpNVBzzLUOE6E9LsVX
// import com.airbnb.lottie.blIXIPKcXp4ks375vZu
// import com.airbnb.lottie.jz0hpmzScAbZ846t71nHaJQD6vXP
// import com.applovin.adview.AppLovinFullscreenActivity
// import com.applovin.impl.communicator.CommunicatorMessageImpl
// import com.applovin.impl.communicator.MessagingServiceImpl
// import com.applovin.impl.mediation.ads.MaxAdViewImpl
// import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
// import com.applovin.impl.sdk.b
// import com.applovin.impl.sdk.f
// import com.applovin.impl.sdk.k
import com.applovin.mediation.nativeAds.MaxNativeAdView
// import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
// import com.velvatra.fileclean.zen.function.ads.AdsPreloadManager
import com.velvatra.fileclean.zen.function.ads.compose.findComposeViewParent
import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationAccessGuideActivity
import com.velvatra.fileclean.zen.function.fcm.ZFFcmMessagingService
import com.velvatra.fileclean.zen.function.service.ZenFileService
import com.velvatra.fileclean.zen.function.simplify.ZFCommSimplifyFunActivity
// import com.velvatra.fileclean.zen.function.splash.ZFSplashActivity
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView
import com.google.android.material.sidesheet.SideSheetBehavior

// import dispatch.DispatchTask

// import executors.AdRewardHolder

import java.io.InputStream
import java.util.zip.ZipInputStream

// import jobs.BackgroundJob

// import settling.SideSheetSettleTask

// import textfield.CheckableIconDelegate
// import textfield.DropdownIconDelegate

/** Runs one of several deferred actions on [target], selected by [kind]. */
class c1be4xt04OPwGrSUP(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Each branch casts target to its own type, so a target that does not match its kind
        // throws ClassCastException.
        // Kinds in comments: 0 to 17 are R8-merged lambdas of libraries (Compose, ConstraintLayout,
        // Lottie, AppLovin) whose served builds hold them themselves; 18 and 22 to the last wait
        // for classes that are not in the build yet.
        when (kind) {
            // 0 -> RippleHostView.da21XNSEkg5c(target as RippleHostView)
            // 1 -> AndroidContentCaptureManager.da21XNSEkg5c(target as AndroidContentCaptureManager)
            // 2 -> TextInputServiceAndroid.da21XNSEkg5c(target as TextInputServiceAndroid)
            // 3 -> Carousel.da21XNSEkg5c(target as Carousel)
            // 4 -> StreamCloser.closeQuietly(target as ZipInputStream)
            // 5 -> StreamCloser.closeQuietly(target as InputStream)
            // 6 -> (target as Chb6fFEwahGY2CbyCGdNh).gcPRtjOM9FZa()
            // 7 -> AppLovinFullscreenActivity.gsR1Q2NGht(target as AppLovinFullscreenActivity)
            // 8 -> MessagingServiceImpl.gsR1Q2NGht(target as CommunicatorMessageImpl)
            // 9 -> MaxAdViewImpl.gsR1Q2NGht(target as MaxAdViewImpl)
            // 10 -> MaxFullscreenAdImpl.CeVDNTMRLbEqI4RQn(target as MaxFullscreenAdImpl)
            // 11 -> MaxFullscreenAdImpl.b.gcPRtjOM9FZa(target as MaxFullscreenAdImpl.b)
            // 12 -> b.da21XNSEkg5c(target as b)
            // 13 -> f.da21XNSEkg5c(target as f)
            // 14 -> k.da21XNSEkg5c(target as k)
            // 15 -> com.applovin.impl.sdk.network.b.gsR1Q2NGht(target as com.applovin.impl.sdk.network.b)
            // 16 -> MaxNativeAdView.gsR1Q2NGht(target as MaxNativeAdView)
            // 17 -> MaxAdPlacer.gsR1Q2NGht(target as MaxAdPlacer)
            // 18 -> {
            //     val manager = target as AdsPreloadManager
            //     manager.eventPreviousPreloadTime()
            //     manager.eventStartUpdate()
            //     manager.provideDynamicConfig()
            // }
            19 -> {
                val view = target as View
                // Request a new layout pass on the resolved parent, if there is one.
                val parent = findComposeViewParent(view.parent)
                parent?.requestLayout()
            }
            20 -> {
                val activity = target as ZFNotificationAccessGuideActivity
                val params = LinkedHashMap<String, Any>()
                params["authority"] = "notification_manage"
                kotlinx.reflect.full.EventFacade.track(null, "event_authority_dialog_close", params)
                // The event is logged while the activity is still running, then it is closed.
                activity.finish()
            }
            21 -> {
                val service = target as ZFFcmMessagingService
                // Int.MAX_VALUE removes the count limit; fgsOn is true only when a ZenFileService
                // entry is running in the foreground.
                val manager = service.getSystemService("activity") as ActivityManager
                val isFgsOn = manager.getRunningServices(Int.MAX_VALUE).any {
                    it.service.className == ZenFileService::class.java.name && it.foreground
                }
                val params = LinkedHashMap<String, Any>()
                params["fgsOn"] = isFgsOn
                kotlinx.reflect.full.EventFacade.track(null, "event_fgs_stat", params)
            }
            // 22 -> {
            //     val activity = target as ZFCommSimplifyFunActivity
            //     val availableWidth = activity.getBinding().progressContainer.width
            //     // The width of the "100%" label is subtracted so the progress can advance without
            //     // overlapping that text.
            //     val title100Width = activity.getBinding().tvProgress
            //         .paint.measureText("100%").toInt()
            //     // The rest of the width is split into 200 steps: a 1000 px container with an 80 px
            //     // label gives (1000 - 80) / 200 = 4.6 px per step.
            //     activity.progressStepPx =
            //         ((availableWidth - title100Width) / 200.0f)
            // }
            // 23 -> {
            //     val activity = target as ZFSplashActivity
            //     val availableWidth = activity.getBinding().progressContainer.width
            //     val title100Width = activity.getBinding().tvProgress
            //         .paint.measureText("100%").toInt()
            //     activity.progressStepPx =
            //         ((availableWidth - title100Width) / 200.0f)
            // }
            // 24 -> {
            //     val textView = target as AnimConfirmTextView
            //     val drawable = jz0hpmzScAbZ846t71nHaJQD6vXP().apply {
            //         val context = textView.context
            //         val composition = FcQxyJOyJALpNVBzzLUOE6E9LsVX.CeVDNTMRLbEqI4RQn(
            //             context,
            //             com.velvatra.fileclean.zen.R.raw.light_swipe,
            //             FcQxyJOyJALpNVBzzLUOE6E9LsVX.ZtRg8uFMeAv4b(
            //                 com.velvatra.fileclean.zen.R.raw.light_swipe,
            //                 context
            //             )
            //         ).da21XNSEkg5c as DSZGXYL2yWrsad5Ioh
            //         jo0cYEL2OmVlJkbKV7UoDuY5hG(composition)
            //         // -1 is the animator value for repeating without end.
            //         yd1XBNNFZKeV2cD.setRepeatCount(-1)
            //         // The flag is set before the call, so gcPRtjOM9FZa runs once at most, and only
            //         // when ZtRg8uFMeAv4b is non-null.
            //         if (!LJrH8MC15pbMq76u) {
            //             LJrH8MC15pbMq76u = true
            //             if (ZtRg8uFMeAv4b != null) {
            //                 gcPRtjOM9FZa()
            //             }
            //         }
            //         yd1XBNNFZKeV2cD.addAnimationCallback(blIXIPKcXp4ks375vZu(textView, 4))
            //         // The bounds match the view's current size, and the view as drawable callback
            //         // gets the drawable's invalidation requests.
            //         setBounds(0, 0, textView.width, textView.height)
            //         callback = textView
            //         ZtRg8uFMeAv4b()
            //     }
            //     textView.swipeDrawable = drawable
            //     // Redraws the view so the new drawable is shown.
            //     textView.invalidate()
            // }
            // 25 -> {
            //     val job = target as BackgroundJob
            //     val task = DispatchTask(job, 14)
            //     (job.executor as AdRewardHolder).submit(task)
            // }
            // 27 -> {
            //     val callback = target as SideSheetSettleTask
            //     // Cleared before the settle step below, which may schedule another settle.
            //     callback.settlePosted = false
            //     val behavior = callback.owner as SideSheetBehavior<*>
            //     // A null result from the safe call counts as not continuing and falls through to
            //     // the state check.
            //     val continueSettleHorizontal = behavior.juSPd21mRdo?.continueSettling(true)
            //     if (continueSettleHorizontal == true) {
            //         callback.scheduleSettle(callback.targetState)
            //     } else if (behavior.AiTGpmitlWl == 2) {
            //         // Runs only once settling has stopped while the state is 2.
            //         behavior.gsR1Q2NGht(callback.targetState)
            //     }
            // }
            // 28 -> {
            //     val callback = target as CheckableIconDelegate
            //     callback.updateChecked(true)
            // }
            // else -> {
            //     // Kind 26, any negative kind and any kind above 28 land here, so the target must
            //     // be a DropdownIconDelegate.
            //     val callback = target as DropdownIconDelegate
            //     val popupOpen = callback.autoCompleteView.isPopupShowing
            //     callback.updateChecked(popupOpen)
            //     // Stored after updateChecked, so the delegate keeps the popup state read above.
            //     callback.popupWasShowing = popupOpen
            // }
        }
    }
}
