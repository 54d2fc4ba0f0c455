/*
 * Builds the exit dialog, which recommends one function and may show a native ad. The
 * recommendation is chosen once, when the fragment instance is created. Garbage clean is chosen
 * while its cooldown is inactive; otherwise one of three other functions is picked at random.
 * initView fills the lazily inflated layout from that choice, wires the two click listeners and
 * requests the ad. onCreate logs the display with the recommendation's tracking source.
 */
package com.velvatra.fileclean.zen.function.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import adsapi.AdHolder
import adsapi.AdProvider
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import app.ui.binding.BaseLottieBinding
import kotlinx.reflect.full.EventFacade
import java.util.Locale

/**
 * @desc 退出dialog
 */
class ZFBackAppInterceptDialog : BaseDialogFragment<BaseViewModel>() {

    /**
     * Inflated on first access from createContentView or initView, without a parent view.
     */
    private val binding: BaseLottieBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.bn, null, false)
    }

    /**
     * Evaluated during property initialization, so onCreate and initView read the same
     * recommendation for this instance.
     */
    val exitRecommend = if (!CleanCooldown.isGarbageCooldown()) {
        ExitRecommend(
            R.drawable.m1,
            FunctionType.GARBAGE_CLEAN,
            R.string.gh,
            R.string.mn,
        )
    } else (0..2).toMutableList().let {
        // Shuffling 0..2 and taking the first element gives each fallback an equal chance; for
        // example, [2, 0, 1] selects the notification clean entry.
        it.shuffle()
        when (it[0]) {
            0 -> ExitRecommend(
                R.drawable.m0,
                FunctionType.APP_USAGE,
                R.string.np,
                R.string.mp
            )
            1 -> ExitRecommend(
                R.drawable.m2,
                FunctionType.FLOW_MONITOR,
                R.string.id,
                R.string.mp
            )
            else -> ExitRecommend(
                R.drawable.m3,
                FunctionType.NOTIFY_CLEAN,
                R.string.hj,
                R.string.mp
            )
        }
    }

    override fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun createContentView(): View = binding.root

    override fun initView() {
        binding.titleText.text = resources.getString(exitRecommend.title)
        // The subtitle shows the recommendation's button text, uppercased in the default locale.
        binding.subtitleText.text = resources.getString(exitRecommend.button).uppercase(Locale.getDefault())
        binding.footerText.text = resources.getString(R.string.f5).uppercase(Locale.getDefault())
        binding.arrowView.setImageResource(exitRecommend.icon)
        // The button opens the recommended function (after its ad); the footer leaves the app.
        binding.rootFrame.setOnClickListener(BackDialogClickListener(this, 0))
        binding.footerText.setOnClickListener(BackDialogClickListener(this, 1))
        // The ad is requested only when an activity is attached and this placement is allowed;
        // otherwise the ad container is hidden.
        if (activity?.let { isAdsAllowed(it, "main_quit_dialog_native_express") } == true) {
            AdsLoaderControl.instance.showNativeAd(
                requireActivity(),
                "main_quit_dialog_native_express",
                NativeStyle.CUSTOM_WHITE_BIG
            ) {
                // the ad view is fetched again from the holder once it is known to exist
                if (((it as AdProvider?)?.takeAd() as AdHolder?)?.view != null) {
                    // A loaded ad view takes the place of the animation and icon placeholders;
                    // without one, the empty container is hidden.
                    binding.containerFrame.addView(((it as AdProvider).takeAd() as AdHolder).view)
                    EventFacade.hide(binding.animationView)
                    EventFacade.hide(binding.iconView)
                } else {
                    EventFacade.hide(binding.containerFrame)
                }
            }
        } else {
            EventFacade.hide(binding.containerFrame)
        }
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation logs the recommended function's tracking source as the whereabouts value.
        EventFacade.trackEvent(
            "event_quit_dialog_show",
            "whereabouts",
            exitRecommend.functionType.trackSource
        )
    }
}
