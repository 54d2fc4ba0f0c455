package com.velvatra.fileclean.zen.function.ads.compose

import android.view.View
import android.view.ViewParent
import androidx.compose.material.ripple.c1be4xt04OPwGrSUP
// import com.vungle.ads.internal.presenter.MRAIDPresenter

// kind 0 re-requests the layout of the view's parent, any other kind hands the delay to the MRAID presenter
class DelayedActionRunnable(
    val target: Any,
    val delayMillis: Long,
    val kind: Int,
) : Runnable {

    override fun run() {
        if (kind == 0) {
            // For kind 0, target must be a View, or this cast throws ClassCastException.
            val view = target as View
            val composeView: ViewParent? =
                findComposeViewParent(view.getParent())
            // With no such parent found, the runnable below is posted on the view after
            // delayMillis.
            if (composeView == null) {
                view.postDelayed(c1be4xt04OPwGrSUP(view, 19), delayMillis)
            } else {
                composeView.requestLayout()
            }
        } /* else { // Vungle's MRAIDPresenter and its R8-renamed wDzsdcnucK are SDK internals no served library has
            // Any non-zero kind requires an MRAIDPresenter here; another type throws.
            target as MRAIDPresenter;
            MRAIDPresenter.wDzsdcnucK(target, delayMillis)
        } */
    }
}
