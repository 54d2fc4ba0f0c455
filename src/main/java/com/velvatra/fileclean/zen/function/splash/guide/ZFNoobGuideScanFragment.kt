/*
 * Drives one screen of a first-run guide in which a storage scan runs and its results are shown.
 * onCreateView looks up every child view by id and wraps them in FragmentListBinding, throwing if
 * any required view is missing. onViewCreated then wires click listeners and LiveData observers,
 * and launches viewModel.loadData. From then on the observers redraw the list, the storage figures
 * and the result card as the view model publishes values. showSkipAd leaves the guide for
 * ZFMainActivity, either directly or after a standalone ad with a loading dialog shown.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import com.velvatra.fileclean.zen.function.simplify.SimplifyTask
import com.velvatra.fileclean.zen.function.util.Storage
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView
import com.velvatra.fileclean.zen.function.widget.CircleProgressBar
import app.ui.binding.FragmentListBinding
import app.ui.binding.ProgressCardBinding
import app.ui.binding.StatusBinding
import kotlinx.coroutines.ScreenHelpers
import kotlinx.coroutines.launch

class ZFNoobGuideScanFragment : BaseGuideFragment() {
    companion object {
        /** Read by the click listener only to load this class first. */
        const val DEFAULT_CODE = 0
    }


    /**
     * Set in onCreateView; stateObserver and every observer read it, so touching it before the
     * view is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentListBinding

    /**
     * Writes a Storage snapshot into the toolbar card: the value and unit from free.format1000 go
     * to title and percent, those from use.format1000 go to action and count, and useProgressIn100
     * is passed unchanged to the circle bar. Registered on viewModel.error below.
     */
    private val stateObserver: (Storage) -> Unit = {
        val display = binding.toolbarBinding
        display.titleView.text = it.free.format1000.value
        display.percentView.text = it.free.format1000.second
        display.progressBar.setProgress(it.useProgressIn100)
        display.actionView.text = it.use.format1000.value
        display.countView.text = it.use.format1000.second
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here as well would add it twice.
        val view = inflater.inflate(R.layout.c0, container, false)

        // Error for the first required child view that the layout lacks
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each lookup throws the NullPointerException above when its id is absent, so a layout
        // edit that drops or renames a child fails at inflation rather than later in an observer.
        val displayRoot = ViewBindings.findChildViewById<View>(view, R.id.constraint_layout_display)
            ?: throw missingView(view, R.id.constraint_layout_display)
        val progressBar = ViewBindings.findChildViewById<CircleProgressBar>(displayRoot, R.id.f1)
            ?: throw missingView(displayRoot, R.id.f1)
        // The result of this lookup and of several like it is discarded; they still make the
        // inflation fail when the child is missing, so the layout must keep these views.
        ViewBindings.findChildViewById<ImageView>(displayRoot, R.id.j4)
            ?: throw missingView(displayRoot, R.id.j4)
        ViewBindings.findChildViewById<LinearLayout>(displayRoot, R.id.km)
            ?: throw missingView(displayRoot, R.id.km)
        ViewBindings.findChildViewById<TextView>(displayRoot, R.id.uw)
            ?: throw missingView(displayRoot, R.id.uw)
        ViewBindings.findChildViewById<TextView>(displayRoot, R.id.v8)
            ?: throw missingView(displayRoot, R.id.v8)
        val textV9 = ViewBindings.findChildViewById<TextView>(displayRoot, R.id.v9)
            ?: throw missingView(displayRoot, R.id.v9)
        val textV = ViewBindings.findChildViewById<AppCompatTextView>(displayRoot, R.id.v_)
            ?: throw missingView(displayRoot, R.id.v_)
        val textWd = ViewBindings.findChildViewById<TextView>(displayRoot, R.id.wd)
            ?: throw missingView(displayRoot, R.id.wd)
        ViewBindings.findChildViewById<TextView>(displayRoot, R.id.ws)
            ?: throw missingView(displayRoot, R.id.ws)
        val textWt = ViewBindings.findChildViewById<TextView>(displayRoot, R.id.wt)
            ?: throw missingView(displayRoot, R.id.wt)
        val textWu = ViewBindings.findChildViewById<AppCompatTextView>(displayRoot, R.id.wu)
            ?: throw missingView(displayRoot, R.id.wu)
        val viewXd = ViewBindings.findChildViewById<View>(displayRoot, R.id.xd)
            ?: throw missingView(displayRoot, R.id.xd)
        val viewXe = ViewBindings.findChildViewById<View>(displayRoot, R.id.xe)
            ?: throw missingView(displayRoot, R.id.xe)
        // The cast throws ClassCastException if the display card root is not a ConstraintLayout;
        // the argument order must match the ProgressCardBinding constructor.
        val constraintLayoutDisplay = ProgressCardBinding(
            displayRoot as ConstraintLayout,
            progressBar, textV9, textV, textWd, textWt, textWu, viewXd, viewXe
        )

        // The scan card is bound the same way, giving the icon, Lottie view and text that
        // StatusBinding expects.
        val scanRoot = ViewBindings.findChildViewById<View>(view, R.id.constraint_layout_scan)
            ?: throw missingView(view, R.id.constraint_layout_scan)
        val scanIcon = ViewBindings.findChildViewById<ImageView>(scanRoot, R.id.jh)
            ?: throw missingView(scanRoot, R.id.jh)
        val scanLottie = ViewBindings.findChildViewById<LottieAnimationView>(scanRoot, R.id.lb)
            ?: throw missingView(scanRoot, R.id.lb)
        val scanText = ViewBindings.findChildViewById<TextView>(scanRoot, R.id.uk)
            ?: throw missingView(scanRoot, R.id.uk)
        val constraintLayoutScan = StatusBinding(scanRoot as ConstraintLayout, scanIcon, scanLottie, scanText)

        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pd)
            ?: throw missingView(view, R.id.pd)
        val confirmText = ViewBindings.findChildViewById<AnimConfirmTextView>(view, R.id.wk)
            ?: throw missingView(view, R.id.wk)
        val viewXf = ViewBindings.findChildViewById<View>(view, R.id.xf)
            ?: throw missingView(view, R.id.xf)
        val viewXg = ViewBindings.findChildViewById<View>(view, R.id.xg)
            ?: throw missingView(view, R.id.xg)
        ViewBindings.findChildViewById<Space>(view, R.id.xi)
            ?: throw missingView(view, R.id.xi)

        // The inflated root must itself be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        binding = FragmentListBinding(
            root, constraintLayoutScan, constraintLayoutDisplay, recyclerList, confirmText, viewXf, viewXg
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The anonymous manager overrides canScrollVertically to return true in every case.
        binding.recyclerList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = true
        }
        binding.recyclerList.adapter = NoobGuideAdapter()

        ScreenHelpers.addPressFeedback(binding.toolbarBinding.sizeView)
        binding.toolbarBinding.sizeView.setOnClickListener(NoobGuideScanClickListener(this, 0))

        binding.confirmText.setOnClickListener(NoobGuideScanClickListener(this, 1))

        // An empty list leaves the adapter untouched and keeps the previous rows; a non-empty one
        // replaces all items and redraws the whole list.
        viewModel.empty.observe(viewLifecycleOwner) { list ->
            val guideAdapter = if (list.isNotEmpty()) binding.recyclerList.adapter as? NoobGuideAdapter else null
            if (guideAdapter != null) {
                guideAdapter.items.clear()
                guideAdapter.items.addAll(list)
                guideAdapter.notifyDataSetChanged()
            }
        }

        // A null value is ignored. Otherwise the item whose id matches replaces the adapter row in
        // place, e.g. a match at adapter position 3 updates items[3] and redraws just that row.
        viewModel.scanProgress.observe(viewLifecycleOwner) { item ->
            if (item == null) {
                return@observe
            }
            // The scroll target is the position in viewModel.guides, looked up apart from the
            // adapter position used for the update.
            val index = viewModel.guides.indexOfFirst { it.id == item.id }
            val guideAdapter = binding.recyclerList.adapter as? NoobGuideAdapter
            if (guideAdapter != null) {
                val items = guideAdapter.items
                val i1 = items.indexOfFirst { it.id == item.id }
                if (i1 != -1) {
                    items[i1] = item
                    guideAdapter.notifyItemChanged(i1)
                }
            }
            binding.recyclerList.smoothScrollToPosition(index)
        }
        viewModel.error.observe(viewLifecycleOwner, stateObserver)
        // A false value does nothing. On true the page-show event is logged, the result card
        // animates in through GuideScanAnimationListener, and the confirm button is enabled.
        viewModel.scanResult.observe(viewLifecycleOwner) {
            if (it) {
                kotlinx.reflect.full.EventFacade.trackEvent("event_new_guide_scan_result_page_show")
                val animation: Animation = AnimationUtils.loadAnimation(binding.rootLayout.context, R.anim.an)
                animation.setAnimationListener(GuideScanAnimationListener(this))
                binding.emptyBinding.rootView.startAnimation(animation)
                binding.confirmText.isEnabled = true
                // The ad step runs only when the activity is alive and the placement is allowed;
                // the fetched loader may be null, in which case nothing is changed.
                if (com.bumptech.glide.AppHelpers.isActivityAlive(activity) &&
                    com.bumptech.glide.isAdsAllowed(null, "new_guide_standalone")
                ) {
                    // The loader is cast to ConcurrentAdsLoader; its lastRequestTime is set to
                    // zero and a SimplifyTask listener holding this fragment is added.
                    val j = com.velvatra.fileclean.zen.function.ads.AdsLoaderControl.instance.getLoader("new_guide_standalone")
                    if (j != null) {
                        (j as com.zenralix.uniads.loader.ConcurrentAdsLoader).lastRequestTime = 0L
                    }
                    if (j != null) {
                        (j as com.zenralix.uniads.loader.ConcurrentAdsLoader).addListener(SimplifyTask(2, j, this))
                    }
                }
            }
        }
        viewModel.titleRes.observe(viewLifecycleOwner) {
            binding.emptyBinding.titleText.setText(it)
        }

        viewModel.iconRes.observe(viewLifecycleOwner) {
            binding.emptyBinding.iconView.setImageResource(it)
        }

        // Launched in the view lifecycle scope, so the load is cancelled when the view is
        // destroyed and does not outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadData(view.context) }
    }

    /**
     * Returns without navigating when the activity is not alive. With the skip placement allowed,
     * a loading dialog covers the ad load and the callback dismisses it before moving on;
     * otherwise ZFMainActivity starts at once. In both paths the host activity is finished after
     * starting the new one.
     */
    fun showSkipAd() {
        if (!com.bumptech.glide.AppHelpers.isActivityAlive(activity)) {
            return
        }

        // 检查广告是否允许
        if (!TextUtils.isEmpty("new_guide_skip_standalone") &&
            com.bumptech.glide.isAdsAllowed(null, "new_guide_skip_standalone")
        ) {
            // If the activity has already detached, the method returns without showing the dialog
            // or navigating.
            val hostActivity = activity ?: return
            val adLoading = LoadingDialog(hostActivity)
            adLoading.show()

            AdsLoaderControl.loadStandaloneAdsAndShow(
                AdsLoaderControl.instance,
                hostActivity,
                "new_guide_skip_standalone"
            ) {
                adLoading.dismiss()

                // Navigation is posted to the root view's queue instead of running directly inside
                // the ad callback.
                binding.rootLayout.post {
                    startActivity(Intent(context, ZFMainActivity::class.java))
                    activity?.finish()
                }
            }
        } else {
            startActivity(Intent(context, ZFMainActivity::class.java))
            activity?.finish()
        }
    }
}
