/*
 * Shows the result page after a clean function finishes. onCreate sets up the window and the
 * Compose content, then runs two chained ValueAnimators that move progressState from 0 to 100;
 * when they end, isFinishShown becomes true and canShowBackDialog false. Back presses go to
 * showBackDialog. It either shows a ZFBackInterceptDialog, whose exit button calls stopBackCall,
 * or calls stopBackCall directly once canShowBackDialog is false; stopBackCall requests a
 * standalone ad for a "return_" placement and finishes in its callback. For GARBAGE_CLEAN,
 * onCreate also counts finished cleans and may offer a rate prompt. Page show and close events
 * carry the view model's source and recall/recommend flags.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.compose.BannerFragmentAdView
import com.velvatra.fileclean.zen.function.ads.compose.rememberExpressFragmentAds
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.base.FunctionType.*
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.dialog.ZFBackInterceptDialog
import com.velvatra.fileclean.zen.function.rateus.FiveStarPraiseManager
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace
import com.velvatra.fileclean.zen.function.util.compose.TitleBar
import app.redpacket.showDialogIfAllowed
import appcontext.AppContextHolder
import app.cytavik.prefs.AnalyticsEvent
import policy.PolicyManager
import kotlinx.reflect.full.EventFacade

class ZFCleanResultActivity : FragmentActivity() {

    /**
     * Percent of the fake progress, written only by the two animators in onCreate, ranging 0 to 80
     * and then 80 to 100.
     */
    val progressState = mutableFloatStateOf(0f)
    /**
     * Becomes true in the animator set's end listener.
     */
    val isFinishShown = mutableStateOf(false)
    /**
     * Starts true and is cleared when the animator set ends or when StepSecondContent composes;
     * once false, a back press skips the dialog and goes straight to stopBackCall.
     */
    var canShowBackDialog = true
    /**
     * When true, showBackDialog returns at once, so repeated back presses do nothing.
     */
    val isBackDialogShowing = mutableStateOf(false)
    /**
     * The set is created on the first access to value, which happens in onCreate; onDestroy
     * cancels the same instance.
     */
    val animatorSet = lazy { AnimatorSet() }
    private val viewModel by viewModels<CleanResultViewModel>()
    /**
     * Keeps its initial value unless stopBackCall's ad callback stores the back source here, and
     * is reported as click_type when the page closes.
     */
    @JvmField
    var clickType: String = ""

    companion object {
        /** The compiler's stability flag of this class, which its compiled lambdas read. */
        @JvmField
        val defaultStatus = 0
    }

    /**
     * The in-progress step shows a title bar whose back action calls onBackPressed, then a looping
     * Lottie animation that fills the free height, then the banner ad.
     */
    @Composable
    fun StepFirstContent(type: FunctionType = NULL) {
        viewModel<CleanResultViewModel>()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FitSystemWindowSpace()
            TitleBar(getTitleRes(type)) {
                onBackPressed()
            }
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.clean_commen))
            // IterateForever with restartOnPlay false keeps the animation looping without a
            // restart.
            val animationState = animateLottieCompositionAsState(
                composition,
                isPlaying = true,
                restartOnPlay = false,
                iterations = LottieConstants.IterateForever,
            )
            // weight(1f) gives this box whatever height the title bar and banner leave, which
            // keeps the banner at the bottom.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                LottieAnimation(
                    composition = composition,
                    progress = { animationState.progress },
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
            BannerAdView()
        }
    }

    /**
     * Composing this step clears canShowBackDialog, so from then on back presses skip the
     * intercept dialog.
     */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    fun StepSecondContent(type: FunctionType = NULL, isEnough: Boolean = false) {
        canShowBackDialog = false
        // remember keeps the first isEnough passed in; later values of the parameter are ignored,
        // and only writes to this state change it.
        val isEnoughState = remember {
            mutableStateOf(isEnough)
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FitSystemWindowSpace()
            TitleBar(getTitleRes(type)) {
                onBackPressed()
            }
            // SharedTransitionLayout supplies the SharedTransitionScope that stepSecondBody needs
            // as its receiver.
            SharedTransitionLayout {
                stepSecondBody(isEnoughState)
            }
        }
    }

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    private fun SharedTransitionScope.stepSecondBody(isEnough: MutableState<Boolean>) {
        // Builds StepSecondContentLayout with the state and this activity, then invokes it with
        // the shared transition scope.
        StepSecondContentLayout(isEnough, this@ZFCleanResultActivity)(this)
    }

    @Composable
    fun BannerAdView() {
        // viewModel() here returns the activity's CleanResultViewModel, so functionType is the one
        // read from the intent.
        val nativeAdViewModel: CleanResultViewModel = viewModel()
        // The cast needs the composition's context to be a FragmentActivity, which this activity
        // is.
        val activity = LocalContext.current as FragmentActivity
        // If cleanBanner is "clean", the placement is "main_clean".
        val placement = "main_${nativeAdViewModel.functionType.adConfig.cleanBanner}"
        val express = rememberExpressFragmentAds(placement)
        BannerFragmentAdView(
            ads = express,
            fragmentManager = activity.supportFragmentManager,
            pageName = placement,
        )
    }

    fun stopBackCall(source: String) {
        // The "function_type" extra must be present, because a null result fails this cast.
        val mType = intent.getSerializableExtra("function_type") as FunctionType
        val placement = "return_${mType.adConfig.resultBack}"
        showDialogIfAllowed(this, placement)
        // finish() runs only inside the ad loader's callback, so the activity stays open until
        // that callback is called.
        AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, this, placement) {
            clickType = source
            finish()
        }
    }

    fun showBackDialog(source: String) {
        if (isBackDialogShowing.value) return
        if (!canShowBackDialog) {
            stopBackCall(source)
            return
        }
        // Dismisses any earlier dialog with the same tag so only one intercept dialog is on
        // screen, and ignores a failed dismissal.
        supportFragmentManager.findFragmentByTag("back_dialog")?.let {
            if (it is DialogFragment) {
                try {
                    it.dismissAllowingStateLoss()
                } catch (e: Exception) {
                }
            }
        }
        ZFBackInterceptDialog().apply {
            arguments = bundleOf(
                "key_source" to this@ZFCleanResultActivity.viewModel.functionType.trackSource,
                "key_is_from_recall" to this@ZFCleanResultActivity.viewModel.isFromRecall,
                "key_is_from_recommend" to this@ZFCleanResultActivity.viewModel.isFromRecommend,
            )
            // A failing show, for example after state has been saved, is ignored and the back
            // press does nothing.
            try {
                show(this@ZFCleanResultActivity.supportFragmentManager, "back_dialog")
            } catch (e: Exception) {
            }
            // The exit action is set after show and calls stopBackCall with the same source, for
            // example "back".
            this.exitButton = {
                stopBackCall(source)
            }
        }
    }

    /**
     * Maps each function to its title string; any type not listed, such as the NULL default or
     * GARBAGE_CLEAN, falls to R.string.mw.
     */
    fun getTitleRes(type: FunctionType): Int = when (type) {
        WHAT_APPS_CLEAN -> R.string.qf
        TIKTOK_CLEAN -> R.string.pa
        BATTERY_OPT -> R.string.mm
        POWER_SAVING -> R.string.n1
        NOTIFY_CLEAN -> R.string.ks
        CPU_COOL -> R.string.mr
        DASHING_AND_DRAINING -> R.string.n2
        APP_USAGE -> R.string.ac
        FLOW_MONITOR -> R.string.mu
        FACEBOOK_CLEAN -> R.string.fa
        NETWORK_SPEED -> R.string.my
        FILE_MANAGER_AUDIO -> R.string.fj
        FILE_MANAGER_DOC -> R.string.fl
        FILE_MANAGER_VIDEO -> R.string.qc
        FILE_MANAGER_LARGE -> R.string.fk
        FILE_MANAGER_IMAGE -> R.string.lt
        FILE_MANAGER_DOWNLOADED -> R.string.fn
        FILE_MANAGER_APK -> R.string.aa
        SIMILAR_PHOTO -> R.string.o4
        FILE_MANAGER_DUPLICATE -> R.string.eh
        PHOTO_PRIVACY -> R.string.ls
        FILE_MANAGER_SCREENSHOTS -> R.string.fr
        else -> R.string.mw
    }

    /**
     * Both the system back action and the title bar's back arrow arrive here with source "back".
     */
    override fun onBackPressed() {
        showBackDialog(source = "back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            // Lets content draw under the transparent status bar and asks for dark status-bar
            // icons.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Passing 0 for both animations turns off the window transition animation.
        overridePendingTransition(0, 0)
        // The steps, chosen by result_step and the progress's end (OnCreateLambda1).
        setContent { OnCreateLambda1(this)() }
        val type = intent.getSerializableExtra("function_type") as FunctionType
        if (type == GARBAGE_CLEAN) {
            // Reads the stored finish count, which defaults to 0, and writes count + 1.
            val count = PolicyManager.getInstance(AppContextHolder.getApp()).prefs
                .getInt("key_clean_finish_count", 0)
            val store = PolicyManager.getInstance(AppContextHolder.getApp()).prefs
            val editor = AnalyticsEvent(store)
            editor.putInt(count + 1, "key_clean_finish_count")
            editor.apply()
            // The counter is read again after apply(), so the second finished clean is the first to
            // reach the >= 2 check.
            if (PolicyManager.getInstance(AppContextHolder.getApp()).prefs
                    .getInt("key_clean_finish_count", 0) >= 2 && FiveStarPraiseManager.instance != null
            ) {
                // Wraps OnCreateLambda2 so it runs only if the checks below pass.
                val onShowRateUs = {
                    OnCreateLambda2(this)()
                }
                // The rate prompt is only offered for these functions and limited by PromptLimiter.
                val function: FunctionType = type
                if ((function == GARBAGE_CLEAN || function == TIKTOK_CLEAN || function == WHAT_APPS_CLEAN || function == CPU_COOL) &&
                    NotificationViewModel.checkShowConditionNow()
                ) {
                    // The remind moment is updated before the prompt is shown.
                    NotificationViewModel.updateClickRemindMoment()
                    onShowRateUs()
                }
            }
        }

        // Cancels the set before it is configured for this run.
        EventFacade.cancel(animatorSet.value)
        // The first stage moves from 0 to 80 in 900 ms and the second from 80 to 100 in 2100 ms,
        // so the bar reaches 100 after 3000 ms.
        val animationOne = ValueAnimator.ofFloat(0f, 80f).apply {
            duration = 900
            addUpdateListener { value ->
                progressState.floatValue = value.animatedValue as Float
            }
        }
        val animationTwo = ValueAnimator.ofFloat(80f, 100f).apply {
            duration = 2100
            addUpdateListener { value ->
                progressState.floatValue = value.animatedValue as Float
            }
        }
        // Only the set's end listener marks the finish and stops the back dialog from being
        // offered.
        animatorSet.value.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isFinishShown.value = true
                canShowBackDialog = false
            }
        })
        animatorSet.value.playSequentially(animationOne, animationTwo)
        animatorSet.value.start()
        // Extras are read before the show event, so the event's source and flags come from this
        // intent.
        viewModel.readIntentExtras(intent)
        EventFacade.track(
            null,
            "event_finish_page_show",
            mapOf(
                "source" to viewModel.functionType.trackSource,
                "from_recall" to viewModel.isFromRecall,
                "from_finish" to viewModel.isFromRecommend,
            )
        )
    }

    /** The page-show event of the steps' effect. */
    suspend infix fun resultEffect(vm: CleanResultViewModel) = PageShowTracker(this, vm)()

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress animators so they no longer write progressState after destruction.
        animatorSet.value.cancel()
        // The close event takes its source from the intent extra and its click_type from whatever
        // stopBackCall stored.
        val mType = intent.getSerializableExtra("function_type") as FunctionType
        EventFacade.track(
            null,
            "event_finish_page_close",
            mapOf(
                "source" to mType.trackSource,
                "from_recall" to viewModel.isFromRecall,
                "from_finish" to viewModel.isFromRecommend,
                "click_type" to clickType,
            )
        )
    }
}
