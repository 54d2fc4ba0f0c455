/*
 * Shows the scan result: the total found size split into two text parts, a list of items, and a
 * confirm button. The view model is scoped to the activity, so item clicks and the observed
 * cleanItems list are shared with that activity's other screens. In onViewCreated, later writes to
 * the confirm button replace earlier ones, so the order of steps sets what the user sees.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import androidx.databinding.DataBindingUtil
import app.ui.binding.ViewDataBindingBase
import com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP
import subscribe.SubscribeManager

class ZFTikTokCleanDisplayFragment : BaseFragment() {
    /**
     * Inflated lazily with no parent, so onCreateView hands back the same root view each time.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<ViewDataBindingBase>(
            layoutInflater, R.layout.c5, null, false
        )
    }

    val viewModel: TikTokCleanViewModel by activityViewModels()

    private val adapter = TikTokVideoAdapter()

    /**
     * Enabled state and the animation both follow the given size.
     */
    private fun updateSizeText(size: Long) {
        binding.confirmText.text =
            binding.confirmText.resources.getString(
                R.string.m_
              , FileSizeFormatter.formatSize(size)
            )
        // A size of 0 disables the button and stops its animation, while any positive size enables
        // it and plays the animation.
        binding.confirmText.isEnabled = size > 0L
        if (size > 0L) {
            binding.confirmText.playAnimation()
        } else {
            binding.confirmText.stopAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ZFCleanActivity)
            ?.apply {
                trackResultPageShow(currentFunctionType().trackSource)
            }
        val context = context ?: return

        //update view
        val scanText = FileSizeFormatter.formatSizeParts(viewModel.totalSize)

        // The first two parts of the formatted total go to separate views and are joined again for
        // the button label.
        binding.cancelText.text = scanText[0]
        binding.okText.text = scanText[1]
        binding.confirmText.isEnabled = viewModel.totalSize > 0L
        if (viewModel.totalSize > 0L) {
            binding.confirmText.playAnimation()
        } else {
            binding.confirmText.stopAnimation()
        }
        val btText =
            binding.cancelText.resources.getString(
                R.string.kl,
                scanText[0] + scanText[1],
            )

        // Runs after the totalSize checks, so the final enabled state comes from selectedSize.
        updateSizeText(viewModel.selectedSize)

        // Replaces the label set by updateSizeText, so the button shows the total while its
        // enabled state still follows selectedSize.
        binding.confirmText.text = btText

        binding.listView.adapter = adapter
        // Called before cleanItems emits below, so the loader is ready before the first rows bind.
        adapter.init(viewLifecycleOwner.lifecycle, context)
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.onItemClick(position)
        }
        binding.confirmText.setOnClickListener(c1be4xt04OPwGrSUP(this, 6))
        viewModel.cleanItems.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }
        // The label changes only when nothing was found and the user holds a purchase or
        // subscription.
        val showVipText = viewModel.totalSize <= 0L &&
            SubscribeManager.getInstance().hasBuyVipOrSub()
        if (showVipText && SubscribeManager.getInstance().hasBuyVipOrSub()) {
            binding.confirmText.setText(R.string.bo)
        }
    }
}
