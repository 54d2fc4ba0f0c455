/*
 * Hosts the full-screen rate-us page: it inflates the rating layout and starts the submit
 * container visible but disabled. It then wires the rating bar and two click handlers, and the
 * mode constants tell the shared listener classes which screen and which target they serve.
 * Finally it records a show event tagged with the launching source.
 */
package com.velvatra.fileclean.zen.function.rateus

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import app.ui.binding.RatingEditBinding
import kotlinx.reflect.full.EventFacade

class ZFRateUsActivity : BaseActivity() {
    companion object {
        private const val MODE_RATING = 0
    }

    /**
     * This is public so RatingChangeListener can reach the views, and reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RatingEditBinding

    // 设置提交按钮状态的工具方法。
    fun setSubmitEnabled(layout: FrameLayout, enabled: Boolean) {
        layout.isEnabled = enabled
        // A disabled container is still drawn at 30% opacity, so together with visibility it can
        // look hidden, faded or full.
        layout.alpha = if (enabled) 1.0f else 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            statusBarColor = Color.TRANSPARENT
            // The light-status-bar flag darkens the status-bar icons, and LAYOUT_FULLSCREEN lets
            // the content draw beneath the transparent status bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // The layout is inflated without a parent and then set as the content view, and it must
        // exist before any rating change reaches the listener.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ab, null, false)
        setContentView(binding.root)
        binding.input.visibility = View.GONE
        binding.caption.visibility = View.GONE
        setSubmitEnabled(binding.container, false)
        binding.container.visibility = View.VISIBLE
        val ratingChangeListener =
            RatingChangeListener(this@ZFRateUsActivity, type = MODE_RATING)
        binding.ratingBar.onRatingBarChangeListener = ratingChangeListener
        val rateUsClickListener =
            RateUsClickListener(this@ZFRateUsActivity, mode = MODE_RATING)
        binding.container.setOnClickListener(rateUsClickListener)

        // Mode 1 here versus mode 0 on the container is the only thing that lets
        // RateUsClickListener tell a root tap from a submit tap.
        val listener =
            RateUsClickListener(this@ZFRateUsActivity, mode = MODE_RATING + 1)
        binding.root.setOnClickListener(listener)
        // A missing "source" extra becomes an empty string, so the tracking call always gets a
        // non-null value.
        val source = intent.getStringExtra("source") ?: ""
        FiveStarPraiseManager.instance
        NotificationViewModel.updateClickRemindMoment()
        EventFacade.trackEvent("event_praise_guide_show", "source", source)
    }
}
