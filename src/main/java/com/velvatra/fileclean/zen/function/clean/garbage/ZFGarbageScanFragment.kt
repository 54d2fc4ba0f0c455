/*
 * Shows the garbage-scan progress screen: a Lottie card whose title shows the path being scanned,
 * plus a size counter that animates upward. Values from the view model's scanEvents flow are
 * offered into numberQueue on the main scope, and an IO coroutine takes them one by one,
 * suspending on each animation until MultiModeAnimatorListener resumes it. Once the queue is empty
 * and scanStarted is true, the loop ends, may animate a small selectedSize, and passes the
 * scanner's total to scanComplete on the main thread. The scanCompleteLiveData observer then plays
 * the Lottie animation.
 */
package com.velvatra.fileclean.zen.function.clean.garbage

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.binding.LottieCardBinding
import com.airbnb.lottie.LottieAnimationView
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ZFGarbageScanFragment : BaseFragment() {

    private val garbageViewModel by activityViewModels<GarbageViewModel>()

    /**
     * Hands sizes from the collecting coroutine to the IO loop; take() blocks, so the loop wraps
     * it in runInterruptible to let scope cancellation break the wait.
     */
    val numberQueue = LinkedBlockingQueue<Long>()
    /**
     * Target of the last started animation, used as the next animation's start value.
     */
    var currentNumber = DEFAULT_VALUE

    /**
     * Inflates the layout once and checks each required child in order; missingId tracks the first
     * one not found so the exception can name its resource.
     */
    val binding by lazy {
        val rootView = layoutInflater.inflate(R.layout.by, null, false)
        var missingId = R.id.bj
        val container = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.bj)
        if (container != null) {
            missingId = R.id.bo
            if (ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.bo) != null) {
                missingId = R.id.l9
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.l9)
                if (lottieView != null) {
                    missingId = R.id.tp
                    val textView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tp)
                    if (textView != null) {
                        missingId = R.id.vv
                        val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.vv)
                        if (appCompatTextView != null) {
                            missingId = R.id.wp
                            val secondTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.wp)
                            if (secondTextView != null) {
                                return@lazy LottieCardBinding(
                                    rootView as ConstraintLayout, container, lottieView, textView,
                                    appCompatTextView, secondTextView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.animationView.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ZFCleanActivity)?.let { it.trackProcessPageShow(it.currentFunctionType().trackSource) }
        binding.titleView.setText(R.string.nh)
        binding.animationView.setAnimation(R.raw.remove_junk_scanning)

        garbageViewModel.currentPath.observe(viewLifecycleOwner) {
            binding.titleView.text = getString(R.string.hi, it)
        }
        garbageViewModel.scanCompleteLiveData.observe(viewLifecycleOwner) {
            binding.animationView.playAnimation()
        }
        lifecycleScope.launch {
            garbageViewModel.scanEvents.buffer().collect {
                numberQueue.offer(it)
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The loop runs only if the fragment is not detached when this coroutine starts.
            var hasCollect = !isDetached
            while (hasCollect) {
                val newNum = runInterruptible { numberQueue.take() }
                incrementNumberAnim(newNum, false)
                // Keeps draining while values remain or scanStarted is still false; the loop ends
                // only with an empty queue and scanStarted true.
                hasCollect = numberQueue.isNotEmpty() || !garbageViewModel.scanStarted
            }
            garbageViewModel.selectedSize.value?.let {
                // Sizes below 1000 are animated with isShowSmall true, which stretches a short
                // count to a full 1000 ms.
                if (it < 1000) {
                    incrementNumberAnim(it, true)
                }
            }
            withContext(Dispatchers.Main) {
                garbageViewModel.scanComplete(garbageViewModel.scannerManager.totalSize.get())
            }
        }
        // During the garbage cooldown, scanComplete is reported at once with the current total
        // instead of waiting for the queue loop.
        if (CleanCooldown.isGarbageCooldown()) {
            garbageViewModel.scanComplete(garbageViewModel.scannerManager.totalSize.get())
        }
    }

    // Animates the shown number up to newNum; returns false right away when newNum is below the current number.
    private suspend fun incrementNumberAnim(newNum: Long, isShowSmall: Boolean): Boolean {
        // Smaller values are skipped without suspending, so the counter never runs backwards.
        if (newNum < currentNumber) {
            return false
        }
        val diffValue = abs(newNum - currentNumber)
        return suspendCancellableCoroutine { continuation ->
            lifecycleScope.launch(Dispatchers.Main) {
                val valueAnimator = ValueAnimator.ofFloat(currentNumber.toFloat(), newNum.toFloat()).apply {
                    // Set before the animation runs, so the next call compares against this target
                    // and not the value currently shown.
                    currentNumber = newNum
                    // The duration in ms grows with the size difference: 300 gives 300 ms (or 1000
                    // ms with isShowSmall), 1000 gives 600 ms, and 2000 gives 1200 ms, capped at
                    // 1000 ms.
                    duration = if (diffValue > 600) {
                        min((diffValue * 0.6F).toLong(), 1000L)
                    } else {
                        if(isShowSmall) 1000L else diffValue
                    }
                    addUpdateListener(GarbageSizeUpdater(isShowSmall, this@ZFGarbageScanFragment))
                    // The caller's coroutine stays suspended until this listener resumes the
                    // continuation.
                    addListener(MultiModeAnimatorListener(continuation, 0))
                }
                valueAnimator.start()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0L

    }
}
