/*
 * Runs a timed scan screen for notification cleaning. It inflates and checks its own layout, then,
 * only when the observer service reports a connection, copies the view model's notification list
 * and cleanable count and animates progress toward that count. The enabled flag in the
 * activity-shared view model decides when results are revealed. Once it is true, activities whose
 * flag is not set may first show a standalone ad behind a loading dialog. After that,
 * showScanResult raises one of two LiveData flags depending on the count.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.clean.AnimatorEndListener
import com.velvatra.fileclean.zen.function.clean.notification.service.ZFNotificationCleanerObserverService
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import app.ui.binding.LottieItemBinding2
import app.redpacket.NotificationItem
import com.bumptech.glide.AppHelpers
import kotlinx.coroutines.launch

class ZFNotificationScanFragment : BaseFragment() {

    // Every view the layout requires is checked, as generated view bindings do
    val binding: LottieItemBinding2 by lazy {
        val view = layoutInflater.inflate(R.layout.c3, null, false)
        // missingId is moved forward before each lookup, so a failure reports the first absent
        // view; for example, if R.id.uv is absent, the exception names R.id.uv.
        var missingId = R.id.hl
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.hl) != null) {
            missingId = R.id.ju
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ju)
            if (lottieView != null) {
                missingId = R.id.uv
                if (ViewBindings.findChildViewById<TextView>(view, R.id.uv) != null) {
                    missingId = R.id.vt
                    val progressText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vt)
                    if (progressText != null) {
                        missingId = R.id.wi
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.wi) != null) {
                            // Only the Lottie view and the progress text are kept in the binding;
                            // the other three views are only required to exist.
                            return@lazy LottieItemBinding2(view as ConstraintLayout, lottieView, progressText)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Scoped to the activity, so this fragment and the activity share the same instance and
     * LiveData.
     */
    val viewModel: NotificationInfoViewModel by activityViewModels()

    val animationDuration = 2000L
    /**
     * Assigned a new animator on each call to startProgressAnimation.
     */
    var progressAnimator: ValueAnimator? = null
    val scanResults = mutableListOf<NotificationItem>()
    var scanCount = 0
    /**
     * Start value of the animation; this class itself never changes it from 0.
     */
    var progress = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseTaskActivity)?.let {
            it.trackProcessPageShow(it.currentFunctionType().trackSource)
        }
        // When the service is missing or not connected, no animation starts and scanCount stays 0.
        if (ZFNotificationCleanerObserverService.instance?.isConnected == true) {
            lifecycleScope.launch {
                val allNotificationGroups =
                    ZFNotificationCleanerObserverService.instance?.getNotificationsByPackage()
                // The list is copied even when the grouped notifications are null, but scanCount
                // is then left at 0 and no animation runs.
                scanResults.addAll(viewModel.notificationInfoList() as List<NotificationItem>)
                if (allNotificationGroups != null) {
                    scanCount = viewModel.getCleanableCount()
                    startProgressAnimation()
                }
            }
        }

        viewModel.enabledLiveData.observe(viewLifecycleOwner) { enable ->
            if (enable) {
                activity?.apply {
                    // Any activity that is not a BaseTaskActivity counts as not set; when the flag
                    // is set, this observer does nothing and showScanResult is not called here.
                    var isPurchased = (this as? BaseTaskActivity)?.isFlagSet() ?: false
                    if (!isPurchased) {
                        val adKey = "main_notification_clean_scan_standalone"

                        if (isAdsAllowed(this, adKey)) {
                            // This reads the fragment's activity, which is checked before a dialog
                            // is attached to it.
                            if (activity != null && AppHelpers.isActivityAlive(activity)) {
                                val loadingDialog = LoadingDialog(this)
                                loadingDialog.show()
                                AdsLoaderControl.loadStandaloneAdsAndShow(
                                    AdsLoaderControl.instance,
                                    this,
                                    adKey
                                ) {
                                    // The result is shown before the loading dialog is dismissed,
                                    // inside the ad callback.
                                    showScanResult()
                                    loadingDialog.dismiss()
                                }
                            } else {
                                showScanResult()
                            }
                        } else {
                            showScanResult()
                        }
                    }
                }
            }
        }
    }

    fun startProgressAnimation() {
        // A count of 0 animates from progress to 100 instead; for example, 0 cleanable items
        // animate 0 to 100, and 37 items animate 0 to 37.
        progressAnimator = ValueAnimator.ofInt(progress, if (scanCount == 0) 100 else scanCount)
        progressAnimator?.duration = animationDuration

        // Passed to the update listener so it can tell a real count from the placeholder 100
        // target.
        val hasResults = (scanCount != 0)

        progressAnimator?.addUpdateListener(CountAnimatorListener(this, hasResults))
        progressAnimator?.addListener(AnimatorEndListener(this, 1))
        progressAnimator?.start()
    }

    fun showScanResult() {
        // Any count that is not positive, including the 0 left when the service was not connected,
        // raises notificationLiveData instead of countLiveData.
        if (scanCount > 0) {
            viewModel.countLiveData.value = true
        } else {
            viewModel.notificationLiveData.value = true
        }
    }

}
