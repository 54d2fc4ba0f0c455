/*
 * Shows the rating prompt as a full-width, centred dialog over a dimmed background, then logs a
 * show event tagged with the caller's source. showIfCanShow checks NotificationViewModel's
 * condition before passing the fragment manager and source to RateUsLauncher. The fragment reads
 * the source back from its arguments under KEY_SOURCE, and each view creation also calls
 * NotificationViewModel.updateClickRemindMoment.
 */
package com.velvatra.fileclean.zen.function.rateus

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import app.ui.binding.RatingEditBinding
import rating.RateUsLauncher

class RateUsDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: RatingEditBinding

    companion object {
        const val KEY_SOURCE = "source"

        /** Read by callers only to load this class before the dialog is shown. */
        const val NO_STYLE = 0

        /**
         * Offers the prompt (from home) only while it has never been shown nor rated.
         */
        @JvmStatic
        fun showIfCanShow(fragmentManager: FragmentManager, source: String) {
            if (NotificationViewModel.checkShowConditionNow()) {
                RateUsLauncher.show(fragmentManager, source)
            }
        }
    }

    fun setViewEnabled(view: FrameLayout, enabled: Boolean) {
        view.isEnabled = enabled
        // Disabled views are also drawn at 30% opacity so they look inactive.
        view.alpha = if (enabled) 1f else 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the style is in effect when it is
        // created.
        setStyle(STYLE_NORMAL, R.style.d)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, so the dialog hosts the returned root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ab, null, false, DataBindingUtil.getDefaultComponent())
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 避免边距影响
        dialog?.window
            ?.run {
                decorView.setPadding(0, 0, 0, 0)
                // The edited params are assigned back so the window applies them; width fills the
                // screen while height follows the content.
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    horizontalMargin = 0f
                }
                setGravity(Gravity.CENTER)

                // 背景透明度
                setDimAmount(0.7f)
            }

        // The container is made visible but starts disabled, and the rating bar and container
        // listeners are attached after that.
        binding.run {
            input.isVisible = false
            caption.isVisible = false

            // 不可用
            setViewEnabled(container, false)
            container.isVisible = true

            // 评分回调
            ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this@RateUsDialogFragment, 1))

            // 按钮回调
            container.setOnClickListener(com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP(this@RateUsDialogFragment, 13))
        }

        // 初始化
        NotificationViewModel.updateClickRemindMoment()

        // 来源
        val source = arguments?.run {
            // Source falls back to an empty string when arguments are absent, the key is missing
            // or its value is null, so the event never gets a null.
            if (containsKey(KEY_SOURCE)) {
                getString(KEY_SOURCE, "")
            } else {
                ""
            }
        }.orEmpty()
        kotlinx.reflect.full.EventFacade.trackEvent("event_praise_guide_show", "source", source)
    }

}
