package com.velvatra.fileclean.zen.function.clean.garbage

import android.animation.ValueAnimator
import android.text.TextUtils
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter

class GarbageSizeUpdater(@JvmField val showKbUnit: Boolean, @JvmField val scanFragment: ZFGarbageScanFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires this listener to be attached to an animator producing Float values, such
        // as one built with ValueAnimator.ofFloat; sizes pass 2 GB, which an Int cannot hold.
        val animatedValue = (animation.getAnimatedValue() as Float).toLong()
        var size: Long = animatedValue
        // Values below 1000 are shown as zero unless plain bytes are allowed
        if (!showKbUnit && animatedValue < 1000) {
            size = 0
        }
        val formatSizeParts = FileSizeFormatter.formatSizeParts(size.toLong())
        scanFragment.binding.summaryView.setText(formatSizeParts[0])
        // Without byte units, a size that formats in bytes is labelled KB, so the display never
        // shows a B unit.
        if (TextUtils.equals(formatSizeParts[1], "B") && !showKbUnit) {
            scanFragment.binding.actionView.setText("KB")
        } else {
            scanFragment.binding.actionView.setText(formatSizeParts[1])
        }
    }
}
