/*
 * Runs a splash screen that animates a progress bar while, in parallel, it waits for a policy flag
 * and ad consent and then loads a full-screen splash ad, before moving on to the main screen.
 * onCreate starts a 0-to-80 progress animation and launches adsDeferred. Each time the window
 * gains focus, lifeUiObserverOnWindowAction awaits that deferred, runs a short 80-to-100 animation
 * and either shows the ad or calls finishSplash. The overlaysShown flag makes the first focus pass
 * that has an ad show it, and a later pass, once the ad has closed, finish the splash. onDestroy
 * unregisters the policy listener, tracks the time spent and cancels both animators.
 */
package com.velvatra.fileclean.zen.function.splash

import adsapi.FullScreenAd
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import ads.core.AdInstance
import app.util.AppUtils
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.clean.ActionClickListener
import com.velvatra.fileclean.zen.function.clean.AnimatorEndListener
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.ui.AnimationEndListener
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import com.velvatra.fileclean.zen.function.simplify.ConsentFormListener
import com.velvatra.fileclean.zen.function.simplify.PrecisePolicyListener
import com.velvatra.fileclean.zen.function.simplify.SimplifyTask
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import consent.ConsentManager
import app.ui.binding.ProgressItemBinding
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import policy.PolicyManager
import app.cytavik.prefs.AnalyticsEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

class ZFSplashActivity : BaseActivity() {

    /**
     * The layout is inflated lazily on first access to binding, which happens at setContentView in
     * onCreate.
     */
    private val bindingLazy: Lazy<ProgressItemBinding> = lazy { ProgressItemBinding.inflate(layoutInflater) }
    private val binding: ProgressItemBinding get() = bindingLazy.value

    /**
     * The main progress animation set is shared by onCreate, startTimedAnimation and onDestroy, so
     * each of them can stop it.
     */
    private val animatorSetLazy: Lazy<AnimatorSet> = lazy { AnimatorSet() }
    lateinit var consentManager: ConsentManager

    /**
     * Set as soon as the ad show is scheduled, not when it ends. A later focus pass then skips the
     * one-second wait and finishes the splash instead of showing another ad.
     */
    private var overlaysShown = false
    /**
     * Set in onCreate and read in onDestroy and in the ad-show event, so both report milliseconds
     * since the screen was created.
     */
    private var startTime: Long = 0
    /**
     * Holds the listener registered by precisePolicy so that onDestroy can unregister it if the
     * flag never arrived.
     */
    private var preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // Set the status bar color to transparent
            window.statusBarColor = Color.TRANSPARENT
        }
        try {
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } catch (ignored: Exception) {
        }
        setContentView(binding.root)

        val url = getString(R.string.lw)
        binding.messageText.paintFlags =
            binding.messageText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        kotlinx.coroutines.ScreenHelpers.addPressFeedback(binding.messageText)
        binding.messageText.setOnClickListener(ActionClickListener(4, this, url))
        // Record the start time
        startTime = System.currentTimeMillis()
        // A launch from a push notification carries key_fcm_content, and its click is tracked only
        // when that value is non-null.
        intent?.let {
            if (it.hasExtra("key_fcm_content")) {
                val content = it.getStringExtra("key_fcm_content")
                if (content != null) {
                    kotlinx.reflect.full.EventFacade.trackEvent("event_fcm_notification_click", "content", content)
                }
            }
        }

        kotlinx.reflect.full.EventFacade.cancel(animatorSetLazy.value)
        // The first phase fills the bar only to 80 over 9000 ms. The last 20 percent is left for
        // endTimingAnim, which runs once the ad wait is over.
        val animator = ValueAnimator.ofInt(0, 80).apply {
            duration = 9000
            addUpdateListener { animation ->
                updateProgress(animation.animatedValue as Int)
            }
            addListener(AnimatorEndListener(this@ZFSplashActivity, 3))
        }

        animatorSetLazy.value.apply {
            playSequentially(animator)
            start()
        }
        val hasPrecisePolicy =
            PolicyManager.getInstance(this).prefs.getBoolean("precise_policy", false)
        val eventJson = JSONObject().put("precise_policy", hasPrecisePolicy)
        AppUtils.tracker(this).track("event_splash", FileSizeFormatter.run { eventJson.toMap() })

        // Posted so it runs after layout, when the progress bar has a measured width. It converts
        // percent to pixels; a 600 px bar gives a scale of 6.
        binding.contentLayout.post {
            val width = binding.progressBar.width
            progressScale = width / 100f
            binding.actionText.visibility = View.GONE
        }

        consentManager = ConsentManager.getInstance(this)

        // Preload ads
        adsDeferred = lifecycleScope.async {
            precisePolicy()
            if (!consentManager.canRequestAds()) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    consentManager.show(
                        this@ZFSplashActivity,
                        ConsentFormListener(continuation, this@ZFSplashActivity, 1)
                    )
                }
            }
            AdsLoaderControl.instance.preloadSplashIfForeground()
            loadSplashAd("splash_standalone") ?: loadSplashAd("reload_splash_standalone")
        }

        // The request is made only while the splash page still allows it, only on Android 13 or
        // later, and only when notifications are disabled. Request code 21 is what
        // onRequestPermissionsResult checks.
        if (PolicyManager.getInstance(AppContextHolder.getApp()).getPage("splash")
                .getBoolean("key_request_notification", true)
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!NotificationManagerCompat.from(AppContextHolder.getApp()).areNotificationsEnabled()) {
                    NotificationViewModel.putBoolean("key_has_req_notification_permission", true)
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 21)
                }
            }
        }
    }

    override fun onDestroy() {
        // This is non-null only if precisePolicy had to wait for the flag.
        preferenceChangeListener?.let {
            PolicyManager.getInstance(this).prefs.unregisterOnSharedPreferenceChangeListener(
                it
            )
            preferenceChangeListener = null
        }
        // Record the end time
        val endTime = System.currentTimeMillis()
        // Calculate and log the continued time
        val continuedTime = abs(endTime - startTime)
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty("continued_time")) {
            map["continued_time"] = continuedTime
        }
        AppUtils.tracker(this).track("event_splash_exit", map)
        // Both animators are passed to EventFacade.cancel before the activity is destroyed, so no
        // update listener runs after the views are gone.
        kotlinx.reflect.full.EventFacade.cancel(animatorSetLazy.value)
        kotlinx.reflect.full.EventFacade.cancel(endTimingAnim)
        super.onDestroy()
    }


    /**
     * The bar always takes the value. The percentage label appears only from 10 on and is moved
     * along by progress times progressScale. With a scale of 6, progress 50 gives a start margin
     * of 300 px. Until the posted layout step runs, the scale is 0 and the label stays at margin
     * 0.
     */
    fun updateProgress(progress: Int) {
        with(binding) {
            progressBar.progress = progress
            if (progress < 10) return
            actionText.run {
                text = "$progress%"
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = (progress * progressScale).toInt()
                this.layoutParams = layoutParams
            }
        }
    }

    /**
     * A zero delay runs onEnd at once with no animation. Otherwise the main animation is stopped
     * and the shared 80-to-100 animator is reused with the given duration, so the bar finishes
     * filling before onEnd runs through AnimationEndListener.
     */
    private fun startTimedAnimation(delay: Long, onEnd: () -> Unit) {
        if (delay == 0L) {
            onEnd()
            return
        }
        kotlinx.reflect.full.EventFacade.cancel(animatorSetLazy.value)

        endTimingAnim.apply {
            setDuration(delay)

            kotlinx.reflect.full.EventFacade.cancel(this)

            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Int
                updateProgress(value)
            }

            addListener(AnimationEndListener(onEnd, 2))

            start()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty arrays, and in that case the flag is kept so the
        // request can be made again on a later launch. Otherwise key_request_notification is
        // cleared so onCreate does not ask again.
        if (requestCode == 21 && (permissions.isNotEmpty() || grantResults.isNotEmpty())) {
            val preferences = PolicyManager.getInstance(AppContextHolder.getApp()).getPage("splash")
            val editor = AnalyticsEvent(preferences)
            editor.putBoolean("key_request_notification", false)
            editor.apply()
        }
    }

    private var progressScale = 0f
    /**
     * Starts at 80, which is where the first animation's range ends.
     */
    private val endTimingAnim: ValueAnimator by lazy {
        ValueAnimator.ofInt(80, 100)
    }

    private var adsDeferred: Deferred<AdResult?>? = null

    /**
     * Only one job is kept. Losing focus cancels it, and gaining focus starts a new one, so the ad
     * decision is made only while the splash is in front.
     */
    private var onWindowWasChangedJob1: Job? = null
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus.not()) {
            onWindowWasChangedJob1?.run {
                cancel()
                onWindowWasChangedJob1 = null
            }
        } else {
            onWindowWasChangedJob1 = lifecycleScope.launch {
                lifeUiObserverOnWindowAction()
            }
        }
    }

    private suspend fun lifeUiObserverOnWindowAction() {
        var result: AdResult? = null
        // On the first pass it waits one second before checking for an ad. After the ad has been
        // shown there is no wait, because the deferred is already complete.
        if (!overlaysShown) delay(1000L)
        try {
            // A wait longer than 30 s, a failure or a null deferred all leave result null, which
            // leads to the plain finish path below.
            result = withTimeoutOrNull(30000L) {
                adsDeferred?.await()
            }
        } catch (ignored: Exception) {
        }
        val currentScope = this@ZFSplashActivity  // Keep a reference to the activity
        // If focus was lost during the wait, nothing happens here, and the next focus gain repeats
        // the check.
        if (currentScope.hasWindowFocus()) {
            val adShown = result != null
            // The ad show event is tracked only once
            if (!NotificationViewModel.getBoolean("has_track_ad_show")) {
                val continuedTime = abs(System.currentTimeMillis() - currentScope.startTime)
                val eventJson = JSONObject().put("continued_time", continuedTime).put("is_show_ad_success", adShown)
                AppUtils.tracker(currentScope).track("event_splash_ad_show", FileSizeFormatter.run { eventJson.toMap() })
                NotificationViewModel.putBoolean("has_track_ad_show", true)
            }
            // With an ad, the first pass runs the bar to 100 over 500 ms and then shows it,
            // provided the activity is still alive. A later pass finishes the splash, after a 10
            // ms animation on Android 9 and below and at once on later versions.
            result?.let { adResult ->
                if (overlaysShown.not()) {
                    startTimedAnimation(500) {
                        try {
                            if (com.bumptech.glide.AppHelpers.isActivityAlive(currentScope)) {
                                val ads = adResult.ads
                                if (ads != null) {
                                    val splashAds =
                                        (ads as adsapi.AdProvider).takeAd() as FullScreenAd?
                                    if (splashAds != null) {
                                        (splashAds as AdInstance).putExtra(adResult.adSceneName, "page_name")
                                    }
                                    val shownAds =
                                        (adResult.ads as adsapi.AdProvider).takeAd() as FullScreenAd?
                                    shownAds?.show(currentScope)
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                    overlaysShown = true
                } else {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        startTimedAnimation(10L) {
                            currentScope.finishSplash()
                        }
                    } else {
                        currentScope.finishSplash()
                    }
                }
            } ?: run {
                // Without an ad, the bar completes over 500 ms and the splash closes.
                startTimedAnimation(500) {
                    currentScope.finishSplash()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back key disabled during splash screen
    }

    /**
     * Returns true at once if precise_policy is already set. Otherwise it waits up to 10 s for the
     * key listener to resume with a value, and yields false on timeout or on an exception.
     */
    private suspend fun precisePolicy(): Boolean {
        val defaultPolicy = PolicyManager.getInstance(this).prefs
        if (defaultPolicy.getBoolean("precise_policy", false)) {
            return true
        }
        return try {
            withTimeoutOrNull(10000L) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val listener = PrecisePolicyListener(defaultPolicy, continuation, 1)
                    preferenceChangeListener = listener
                    defaultPolicy.registerKeyListener("precise_policy", listener)
                }
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Null when the placement check fails or no loader exists. suspendCoroutine cannot be
     * cancelled, so SimplifyTask must resume it exactly once.
     */
    private suspend fun loadSplashAd(placement: String): AdResult? {
        // If isAdsAllowed rejects the placement, no loader is looked up and the result is null.
        return if (com.bumptech.glide.isAdsAllowed(this, placement)) {
            suspendCoroutine<AdResult?> { continuation ->
                val loader = AdsLoaderControl.instance.getLoader(placement)
                if (loader != null) {
                    (loader as com.zenralix.uniads.loader.ConcurrentAdsLoader).addListener(
                        SimplifyTask(1, continuation, placement)
                    )
                } else {
                    continuation.resume(null)
                }
            }
        } else {
            null
        }
    }

    /**
     * getCompleted is an experimental coroutines call, which is why the opt-in is needed. It is
     * reached only after isCompleted and not isCancelled are both true.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun finishSplash() {
        hasWindowFocus()
        try {
            // Release a loaded ad that was never shown
            val deferred = adsDeferred
            // An ad is released only when loading finished with a result and overlaysShown is
            // false, so an ad that was already handed to show is left alone.
            if (deferred != null && deferred.isCompleted && !deferred.isCancelled) {
                val adResult = deferred.getCompleted()
                if (adResult != null && !overlaysShown) {
                    val ads = adResult.ads
                    if (ads != null) {
                        (ads as adsapi.AdProvider).release()
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        // A launch marked intent_key_hot_splash only closes the splash. Any other launch opens
        // ZFMainActivity first, but only if the activity is still alive.
        if (intent?.getBooleanExtra("intent_key_hot_splash", false) == true) {
            finish()
        } else {
            if (com.bumptech.glide.AppHelpers.isActivityAlive(this)) {
                startActivity(Intent(this@ZFSplashActivity, ZFMainActivity::class.java))
            }
            finish()
        }
    }

}
