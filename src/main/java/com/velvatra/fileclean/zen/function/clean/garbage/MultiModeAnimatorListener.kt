package com.velvatra.fileclean.zen.function.clean.garbage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
// import androidx.constraintlayout.core.parser.AdCodeHelpers
// import com.velvatra.fileclean.zen.function.clean.result.ZFCleanResultActivity
// import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
// import com.google.android.material.transformation.ExpandableTransformationBehavior
import kotlinx.coroutines.CancellableContinuation

/**
 * The mode picks both the type target must have and what each callback does; a target of the wrong
 * type for its mode throws ClassCastException.
 */
class MultiModeAnimatorListener(
    @JvmField val target:   Any,
    @JvmField val mode:     Int
) : AnimatorListenerAdapter() {
    /**
     * In mode 0 the waiting continuation gets false when the animation is cancelled and true when
     * it ends.
     */
    override fun onAnimationCancel(
        animation:  Animator,
    ) = when (mode) {
        0 -> {
            super.onAnimationCancel(animation)
            (target as CancellableContinuation<Boolean>).resumeWith(result = Result.success(value = false))
        }
        else -> super.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(
        animation:  Animator,
    ) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                (target as CancellableContinuation<Boolean>).resumeWith(result = Result.success(value = true))
            }
            // Mode 1 sets the finish flag only once the animation has ended.
            // Mode 1 waits in a comment for ZFCleanResultActivity, which waits for the home's classes.
            // 1 -> {
            //     super.onAnimationEnd(animation)
            //     (target as ZFCleanResultActivity).isFinishShown.value = true
            // }
            // Modes 2, 4, 5 and the rest wait in comments: 2 and the rest reach into Material's
            // behaviours by R8-renamed members, 4 into ConstraintLayout's parser, and 5 needs
            // ProgressAnimation.ProgressHolder, which no file declares.
            // 2 -> {
            //     (target as HideBottomViewOnScrollBehavior<*>).AiTGpmitlWl =
            //         null
            // }
            // 4 -> {
            //     c1be4xt04OPwGrSUP.FJ97DlaFfEUPjSlhiVo87W4uH(target)
            //     throw NullPointerException()
            // }
            // // Mode 5 resets the holder before restarting its animator, so each finished pass
            // // starts the next one.
            // 5 -> {
            //     (target as ProgressAnimation.ProgressHolder).beforeRestart()
            //     target.animator.start()
            // }
            // else -> {
            //     // Only verifies the target type
            //     target as ExpandableTransformationBehavior
            // }
        }
    }

    override fun onAnimationStart(
        animation:  Animator,
    ) {
        when (mode) {
            1 -> super.onAnimationStart(animation)
            // 4 -> {
            //     c1be4xt04OPwGrSUP.FJ97DlaFfEUPjSlhiVo87W4uH(target)
            //     throw NullPointerException()
            // }
            else -> super.onAnimationStart(animation)
        }
    }
}
