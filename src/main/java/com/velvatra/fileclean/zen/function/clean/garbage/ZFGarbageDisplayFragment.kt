/*
 * Shows garbage scan results in an expandable list, with a confirm button labelled with the
 * currently selected size. It reads selectedSize and scanResults from a view model shared with the
 * host activity. The binding is built lazily when onCreateView first reads it. onViewCreated sets
 * the initial labels and dimming, installs the adapter, and then observes selectedSize to keep the
 * button current. shouldShowTip suppresses cleaning and label updates when nothing is selected and
 * the app is verified.
 */
package com.velvatra.fileclean.zen.function.clean.garbage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding.ExpandableListBinding
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView

class ZFGarbageDisplayFragment : BaseFragment(), GarbageListener {

    /**
     * Scoped to the activity, so the selection and scan data outlive this fragment's view.
     */
    val viewModel: GarbageViewModel by activityViewModels()
    /**
     * Set in onViewCreated and cleared in onDestroyView. GroupSelectionChangedAction dereferences
     * it with !!, so that action only works between those two calls.
     */
    var adapter: GarbageExpandableAdapter? = null

    // Inflates the layout and binds its required views, failing on the first one that is missing.
    val binding: ExpandableListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.bx, null, false)
        // id always holds the last view looked up, so the exception names the first missing one.
        // The views j_, u0 and vx are checked but not kept in the binding.
        var id = R.id.gt
        val listView = ViewBindings.findChildViewById<ExpandableListView>(view, R.id.gt)
        if (listView != null) {
            id = R.id.ha
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ha)
            if (frameLayout != null) {
                id = R.id.j_
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.j_) != null) {
                    id = R.id.u0
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.u0) != null) {
                        id = R.id.ub
                        val confirmText = ViewBindings.findChildViewById<AnimConfirmTextView>(view, R.id.ub)
                        if (confirmText != null) {
                            id = R.id.v2
                            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.v2)
                            if (titleText != null) {
                                id = R.id.v4
                                val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.v4)
                                if (subtitleText != null) {
                                    id = R.id.vx
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vx) != null) {
                                        return@lazy ExpandableListBinding(
                                            view as ConstraintLayout, listView, frameLayout, confirmText,
                                            titleText, subtitleText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ZFCleanActivity)?.let { it.trackResultPageShow(it.currentFunctionType().trackSource) }

        // The !! requires selectedSize to already hold a value before the view is created.
        val stableValue = viewModel.selectedSize.value!!

        // The two parts fill the title and subtitle separately, and are joined for the button
        // label.
        val sizePair = FileSizeFormatter.formatSizeParts(stableValue)
        // A size of zero or less disables the button and dims the frame to alpha 0.3.
        binding.confirmText.isEnabled = stableValue > 0L
        binding.titleText.text = sizePair[0]
        binding.subtitleText.text = sizePair[1]
        if (stableValue <= 0L) {
            binding.frameLayout.alpha = 0.3f
        } else {
            binding.frameLayout.alpha = 1.0f
        }

        val formattedSize = binding.titleText.resources.getString(
            R.string.m_,
            sizePair[0] + sizePair[1]
        )
        binding.confirmText.text = formattedSize

        binding.listView.isNestedScrollingEnabled = true

        // The fragment passes itself as the GarbageListener.
        adapter = GarbageExpandableAdapter(context, this)
        binding.listView.setAdapter(adapter)
        binding.listView.setGroupIndicator(null)
        binding.listView.setOnGroupClickListener(GarbageGroupClickListener(this))
        // If the scan results are still null here, the list stays empty, because nothing else in
        // this class fills it later.
        viewModel.scanResults.value?.let { results ->
            adapter?.run {
                groups = results
                notifyDataSetChanged()
            }
        }

        // The click does nothing while the tip condition holds.
        binding.confirmText.setOnClickListener {
            if (shouldShowTip()) {
                return@setOnClickListener
            }
            viewModel.clean()
        }

        // LiveData delivers the current value as soon as the view lifecycle starts, so this
        // formats the label with formatSize and replaces the one built above. It returns early
        // while the tip shows, so the tip text is kept.
        viewModel.selectedSize.observe(
            viewLifecycleOwner,
            { size ->

                if (shouldShowTip()) {
                    return@observe
                }
                binding.confirmText.text =
                    binding.confirmText.resources.getString(R.string.m_, FileSizeFormatter.formatSize(size))
                binding.confirmText.isEnabled = size > 0L

                if (size <= 0L) {
                    binding.frameLayout.alpha = 0.3f
                } else {
                    binding.frameLayout.alpha = 1.0f
                }
            }
        )

        // When the tip condition holds, the button shows the bo string instead of a size.
        if (shouldShowTip()) {
            if (MApp.instance.isVerified) {
                binding.confirmText.setText(R.string.bo)
            }
        }
    }

    /**
     * True only if the selected size is zero or less and the app instance is verified. For
     * example, a size of 0 with isVerified false gives false, so the normal disabled size label
     * stays.
     */
    fun shouldShowTip() = viewModel.selectedSize.value!! <= 0L && MApp.instance.isVerified
}
