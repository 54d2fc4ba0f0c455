/*
 * Shows the guide's storage summary and forwards two taps to the activity-shared GuideViewModel:
 * the hint opens the guide scan and the title opens big files. onStorage fills in the used and
 * free percentages and the formatted sizes, then animates the lottie from empty to the used
 * fraction.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LoadingOverlayBinding
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.util.Storage

class ZFNoobGuideDisplayFragment : BaseGuideFragment() {
    lateinit var binding: LoadingOverlayBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintText.setOnClickListener {
            viewModel.openNoobGuideScan()
        }

        binding.titleText.setOnClickListener {
            viewModel.openBigFile()
        }
    }

    /**
     * This touches binding, so it may run only after onCreateView. Example: a useProgressIn100 of
     * 62 shows 62% used and 38% free, and animates progress from 0 to 0.62 over one second.
     */
    private val onStorage: (Storage) -> Unit = storage@{ storage: Storage ->
        val use = storage.useProgressIn100
        binding.descriptionText.text = getString(R.string.ga, "$use%")

        binding.subtitleText.text = getString(R.string.g_, "${100 - use}%")
        // The value and the unit of each size go to separate views.
        binding.cancelText.text = storage.free.format1000.value
        binding.confirmText.text = storage.free.format1000.unit
        binding.usedText.text = storage.use.format1000.value
        binding.percentText.text = storage.use.format1000.unit
        binding.lottie.let { lottie ->
            ValueAnimator.ofFloat(0f, (use / 100.0).toFloat()).apply {
                duration = 1000L
                addUpdateListener { animator ->
                    lottie.progress = animator.animatedValue as Float
                }
                start()
            }
        }
    }
}
