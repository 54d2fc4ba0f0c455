/*
 * A fragment that shows a WhatsApp clean result from an activity-scoped view model. It shows the
 * formatted total size in two text views and lists the view model's categories in an expandable
 * list, with every group expanded. It keeps a confirm button's label, enabled state and animation
 * in step with the selected size. The binding is inflated lazily on first access in onCreateView.
 * onViewCreated then fills the views, seeds the selected-size label once and observes later size
 * changes.
 */
package com.velvatra.fileclean.zen.function.clean.whatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import cleanlist.WhatsAppDisplayCallbacks
import cleanlist.WhatsAppExpandableAdapter
import com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView
import app.ui.binding.ExpandableTextBinding
import com.velvatra.fileclean.zen.MApp

class ZFWhatsAppDisplayFragment : BaseFragment(), WhatsAppDisplayCallbacks {
    // Inflates the layout and binds its children, failing with the id of the first missing view
    private val binding: ExpandableTextBinding by lazy {
        // The view is inflated with no parent, so it is not attached here; the fragment attaches
        // the returned root.
        val view = layoutInflater.inflate(com.velvatra.fileclean.zen.R.layout.c6, null, false)
        // id always holds the view being looked up, so the final error names the first missing
        // one; for example, if the list is found but the frame layout is not, the message names
        // ha.
        var id = com.velvatra.fileclean.zen.R.id.gt
        val listView = ViewBindings.findChildViewById<ExpandableListView>(
            view,
            com.velvatra.fileclean.zen.R.id.gt
        )
        if (listView != null) {
            id = com.velvatra.fileclean.zen.R.id.ha
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(
                view,
                com.velvatra.fileclean.zen.R.id.ha
            )
            if (frameLayout != null) {
                id = com.velvatra.fileclean.zen.R.id.ja
                // This image view must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(
                        view,
                        com.velvatra.fileclean.zen.R.id.ja
                    ) != null
                ) {
                    id = com.velvatra.fileclean.zen.R.id.ub
                    val confirmText = ViewBindings.findChildViewById<AnimConfirmTextView>(
                        view,
                        com.velvatra.fileclean.zen.R.id.ub
                    )
                    if (confirmText != null) {
                        id = com.velvatra.fileclean.zen.R.id.v2
                        val titleText = ViewBindings.findChildViewById<TextView>(
                            view,
                            com.velvatra.fileclean.zen.R.id.v2
                        )
                        if (titleText != null) {
                            id = com.velvatra.fileclean.zen.R.id.v5
                            val subtitleText = ViewBindings.findChildViewById<TextView>(
                                view,
                                com.velvatra.fileclean.zen.R.id.v5
                            )
                            if (subtitleText != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type throws ClassCastException here.
                                return@lazy ExpandableTextBinding(
                                    view as ConstraintLayout,
                                    listView,
                                    frameLayout,
                                    confirmText,
                                    titleText,
                                    subtitleText
                                )
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Scoped to the activity, so the totals and categories come from the same instance other
     * screens of that activity use.
     */
    val viewModel: WhatsAppCleanViewModel by activityViewModels()
    var adapter: WhatsAppExpandableAdapter? = null

    /**
     * The lazy binding is cached, so every call returns the same root view instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ZFCleanActivity)?.let { activity ->
            activity.trackResultPageShow(activity.currentFunctionType().trackSource)
        }

        // The first two parts are shown separately here and joined for the confirm label below.
        val sizeParts = FileSizeFormatter.formatSizeParts(viewModel.totalSize)
        binding.titleText.text = sizeParts[0]
        binding.subtitleText.text = sizeParts[1]

        // The button is clickable and animated only for a positive total; at zero it is disabled
        // and its animation is stopped.
        binding.confirmText.isEnabled =
            viewModel.totalSize > 0L
        if (viewModel.totalSize > 0L) {
            binding.confirmText.playAnimation()
        } else {
            binding.confirmText.stopAnimation()
        }
        // This label is replaced by showSelectedSize further down, and possibly again by the
        // prompt string at the end.
        val confirmText =
            binding.titleText.resources.getString(
                com.velvatra.fileclean.zen.R.string.kl,
                sizeParts[0] + sizeParts[1]
            );
        binding.confirmText.text = confirmText
        adapter = WhatsAppExpandableAdapter(requireContext(), this)
        binding.confirmText.setOnClickListener(c1be4xt04OPwGrSUP(this, 7))
        binding.listView.apply {
            isNestedScrollingEnabled = true
            setAdapter(this@ZFWhatsAppDisplayFragment.adapter)
            // A null indicator removes the default expand arrow from every group.
            setGroupIndicator(null)
        }

        adapter?.apply {
            val data = viewModel.categories
            // Clearing first makes the list hold exactly the view model's categories.
            items.clear();
            items.addAll(data)
            notifyDataSetChanged()
        }
        // adapter is non-null here because it was assigned above; this loop expands each group.
        for (index in 0 until adapter!!.groupCount) {
            binding.listView.expandGroup(index)
        }
        // The !! throws if the LiveData has no value yet. This call sets the label before the
        // observer delivers anything.
        showSelectedSize(viewModel.totalSizeLiveData.value!!)
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.totalSizeLiveData.observe(viewLifecycleOwner, CleanListObserver(this, 0))

        // Runs last so the prompt string wins over the size label, but only when the total is not
        // positive.
        if (shouldShowPrompt() && MApp.instance.isVerified) {
            binding.confirmText.setText(com.velvatra.fileclean.zen.R.string.bo)
        }
    }

    /** Busy once the clean has started: the selection is no longer shown. */
    fun isBusy(): Boolean = viewModel.isCleanDone

    /**
     * True only when the total size is zero or less and the app's isVerified flag is set.
     */
    fun shouldShowPrompt() = viewModel.totalSize <= 0L && MApp.instance.isVerified

    /**
     * Runs once from onViewCreated and then on each observed change. For example, 0 gives a
     * disabled, non-animated button whose label shows the formatted zero size.
     */
    fun showSelectedSize(selectedTotalSize: Long) {
        binding.confirmText.text = binding.confirmText.resources.getString(
            com.velvatra.fileclean.zen.R.string.m_, FileSizeFormatter.formatSize(
                selectedTotalSize
            )
        )
        binding.confirmText.isEnabled = selectedTotalSize > 0L
        if (selectedTotalSize > 0L) {
            binding.confirmText.playAnimation()
        } else {
            binding.confirmText.stopAnimation()
        }
    }
}
