/*
 * Shows a progress screen and drives a circular progress bar with a three-second animation. The
 * view binding is created lazily on first access, which happens in onCreateView. onCreateView must
 * run before onViewCreated, because that is where viewModel gets set, and the ad setup in
 * onViewCreated reads it. When hosted by ZFCleanActivity, the fragment records a page-show event
 * and may attach a banner loader to the top container. onDestroy stops the Lottie animation and
 * passes the lazily created animatorSet to EventFacade.cancel.
 */
package com.velvatra.fileclean.zen.function.clean

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.isAdsAllowed
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.BannerAdCallback
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.widget.CircleProgressBar
import com.zenralix.uniads.loader.ConcurrentAdsLoader
import app.ui.binding.ProgressLottieBinding
import kotlinx.reflect.full.EventFacade

class CleanFragment2<VM : CleanViewModel>(
    private val viewModelClass: Class<VM>? = null
) : BaseFragment() {

    // Inflates the layout and fails on the first required view that is missing.
    val binding: ProgressLottieBinding by lazy {
        val view = layoutInflater.inflate(R.layout.bw, null, false)
        // id is advanced before each lookup, so when a check fails it still holds the ID that was
        // missing and the exception message can name it.
        var id = R.id.bj
        val adBannerLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adBannerLayout != null) {
            id = R.id.bo
            // This view must exist, but it is not passed into the binding.
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                id = R.id.hm
                val bottomLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (bottomLayout != null) {
                    id = R.id.l9
                    val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (animationView != null) {
                        id = R.id.p3
                        val progressView = ViewBindings.findChildViewById<CircleProgressBar>(view, id)
                        if (progressView != null) {
                            id = R.id.tp
                            val tipsView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tipsView != null) {
                                id = R.id.w9
                                val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (titleView != null) {
                                    // The cast assumes the layout's root is a ConstraintLayout;
                                    // any other root type throws ClassCastException.
                                    return@lazy ProgressLottieBinding(
                                        view as ConstraintLayout, adBannerLayout, bottomLayout,
                                        animationView, progressView, tipsView, titleView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val animatorSet by lazy { AnimatorSet() }

    /**
     * This stays null when no viewModelClass is given, and then the whole ad block in
     * onViewCreated is skipped.
     */
    var viewModel: CleanViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModelClass?.let{
            // The view model is scoped to the activity's ViewModelStore, so every caller asking
            // for the same class through that activity gets the same instance.
            viewModel = ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(it) as CleanViewModel
        }
        // The first access to binding here inflates the layout.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animationView.cancelAnimation()
        EventFacade.cancel(animatorSet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ZFCleanActivity)?.also {
            val params = HashMap<String, Any?>()
            params["source"] = it.currentFunctionType().trackSource
            params["from_recall"] = it.isFromRecall
            params["from_finish"] = it.isFromRecommend
            // This flag is always sent as false from this screen.
            params["is_ad_cache"] = false
            EventFacade.track(null, "event_processing_page_show", params)
        }

        viewModel?.also {
            it.functionType?.adConfig?.apply {
                cleanBanner?.also {
                    "main_${it}".also {
                        val cleanActivity = activity as? ZFCleanActivity
                        // The banner needs isAdsAllowed to pass twice, first with the activity and
                        // then with null, and the activity must also be alive.
                        if (cleanActivity != null && isAdsAllowed(cleanActivity, it)) {
                            val adBannerLayout = binding.topContainer
                            val hideBanner: () -> Unit = {
                                EventFacade.hide(binding.topContainer)
                            }
                            if (isAdsAllowed(null, it)
                                && AppHelpers.isActivityAlive(cleanActivity)
                            ) {
                                // If no loader is registered for this key, nothing is attached and
                                // the container keeps its layout state.
                                AdsLoaderControl.instance.getLoader(it)?.let { loader ->
                                    val bannerLoader = loader as ConcurrentAdsLoader
                                    bannerLoader.activity = cleanActivity
                                    bannerLoader.width = -1
                                    bannerLoader.height = -1
                                    // The callback gets the container and the hideBanner lambda,
                                    // which points EventFacade.hide at topContainer.
                                    bannerLoader.addListener(
                                        BannerAdCallback(hideBanner, cleanActivity, adBannerLayout, it, cleanActivity)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.percentView.setText(R.string.bs)

        // Progress runs from 0 to 99 over 3000 ms, about 33 steps per second, so the bar never
        // reaches 100 in this phase.
        val valueAnimator = ValueAnimator.ofInt(0, 99).setDuration(3000)
        valueAnimator.addUpdateListener {
            // Casting animatedValue to Int is safe because the animator was made with ofInt.
            binding.progressBar.setProgress(it.animatedValue as Int)
        }
        // The listener is added before start() so it receives the set's lifecycle callbacks.
        animatorSet.addListener(CleanAnimatorListener(this, 0))

        animatorSet.playSequentially(valueAnimator)
        animatorSet.start()
    }
}
