/*
 * Shows a full-window loading dialog whose image spins without stopping. The init block strips
 * padding and background from the base layout and stretches it to match the window.
 * createContentView then inflates the image layout, starts the rotation, records a show event and
 * installs a back-key listener on the base dialog.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BackKeyListener
import app.ui.binding.ImageBinding
import kotlinx.reflect.full.EventFacade

class LoadingDialog(context: Context) : BaseDialog(context) {

    init {
        binding.frameLayout.background = null
        binding.linearLayout.setPadding(0, 0, 0, 0)
        // The layout params are read, changed and assigned back, because reassigning them makes
        // the view request a new layout.
        val lpFrameLayout = binding.frameLayout.layoutParams
        lpFrameLayout.width = ViewGroup.LayoutParams.MATCH_PARENT
        lpFrameLayout.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.frameLayout.layoutParams = lpFrameLayout
        binding.linearLayout.apply {
            val lp = layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = lp
        }
    }

    lateinit var binding3: ImageBinding

    override fun createContentView(parent: FrameLayout): View {
        binding3 =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.bi, parent, false)
        //旋转动画
        val animRotationA =
            ObjectAnimator.ofFloat(binding3.image, "rotation", 0f, 359f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1500
                interpolator = LinearInterpolator()
            }
        animRotationA.start()
        EventFacade.trackEvent("event_ad_loading_page_show")
        // This assumes the base dialog already exists when the content is created; the non-null
        // assertion throws otherwise.
        dialog!!.setOnKeyListener(BackKeyListener(1))
        return binding3.root
    }

    override val themeResId: Int
        get() = R.style.a4e

    override val gravity: Int
        get() = R.style.hd
}
