/*
 * Hosts one of three clean flows, chosen by the integer extra "clean_type" and backed by a
 * matching CleanViewModel subclass. onCreate builds the layout, creates the view model and
 * observes its LiveData: one swaps fragments into the container, one sets the content background,
 * one may show a standalone ad before posting fragment 2, and one opens the result page when
 * cleaning ends. Scanning starts only once all-files access is confirmed, either at once or from
 * the permission callbacks. The back-dialog and task-finish hooks pause and resume the current
 * fragment's animations, sharing the view model's isPauseOrStopped flag.
 */
package com.velvatra.fileclean.zen.function.clean

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.AdBaseHolder
import com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP
import com.bumptech.glide.isAdsAllowed
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageViewModel
import com.velvatra.fileclean.zen.function.clean.garbage.ZFGarbageScanFragment
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.clean.tiktok.TikTokCleanViewModel
import com.velvatra.fileclean.zen.function.clean.whatsapp.WhatsAppCleanViewModel
import com.velvatra.fileclean.zen.function.dialog.ZFAllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.widget.CommonTitleLayout
import foreground.ScanStateHolder
import tracking.AnalyticsTracker

class ZFCleanActivity : BaseTaskActivity() {

    /**
     * Assigned in onCreate and null before it, which is why every later use goes through a null
     * check.
     */
    var viewModel: CleanViewModel? = null

    /**
     * Inflated lazily on first access from setContentView; if a required child is absent it throws
     * NullPointerException naming the first missing id. The same root ConstraintLayout fills both
     * layout slots of the holder.
     */
    val _binding: AdBaseHolder by lazy {
        val view = layoutInflater.inflate(R.layout.a3, null, false)
        // Starts at the title id and moves to the container id only once the title view has been
        // found, so the error names the right view.
        var missingId = R.id.em
        val titleLayout = ViewBindings.findChildViewById<CommonTitleLayout>(view, R.id.em)
        if (titleLayout != null) {
            val rootLayout = view as ConstraintLayout
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.hj) != null) {
                return@lazy AdBaseHolder(rootLayout, titleLayout, rootLayout)
            }
            missingId = R.id.hj
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Once true, later showScanFinishAd emissions skip the ad and post fragment 2 directly, so at
     * most one scan ad is shown per activity instance.
     */
    var scanAdShown = false

    override fun onToFinishPage(type: FunctionType) {
        // With no view model, no result page is opened.
        val vm = viewModel ?: return
        val isCooldown = when (vm) {
            is GarbageViewModel -> CleanCooldown.isGarbageCooldown()
            is TikTokCleanViewModel -> CleanCooldown.isTiktokCooldown()
            is WhatsAppCleanViewModel -> CleanCooldown.isWhatsAppCooldown()
            else -> false
        }
        // The garbage size comes from LiveData cast to Long?, so it can be null; a null size never
        // counts as zero below.
        val totalAmount = when (vm) {
            is GarbageViewModel -> vm.selectedSize.value as Long?
            is TikTokCleanViewModel -> vm.totalSize
            is WhatsAppCleanViewModel -> vm.totalSize
            else -> 0L
        }
        // Example: a garbage scan with selectedSize 0 and no cooldown gives 2; 1024 bytes with no
        // cooldown gives 0; any active cooldown gives 2 whatever the size.
        val noContent = if (isCooldown || totalAmount?.toLong() == 0L) 2 else 0
        // Freeze scan animations before navigating to result
        when (viewModel?.fragmentLiveData?.value) {
            is CleanFragment<*> -> {
                // The fragment is read again from LiveData and cast, since the when only checked
                // its type.
                val vm2 = viewModel!!
                val cf = vm2.fragmentLiveData.value as CleanFragment<*>
                cf.animatorSet.pause()
                cf.binding.animation.pauseAnimation()
            }
        }
        // finish() is passed as the callback, so this activity closes only after the launcher
        // invokes it.
        CleanResultLauncher.launch(
            this,
            currentFunctionType(),
            vm.createResult(),
            isFromRecall,
            isFromRecommend,
            noContent
        ) { finish() }
    }

    /**
     * isPauseOrStopped stays true until onTaskFinishHook clears it. The garbage scan fragment has only
     * its view animation paused, with no animator set.
     */
    override fun onBackDialogShown() {
        viewModel?.isPauseOrStopped = true
        val frag = viewModel?.fragmentLiveData?.value
        // CleanFragment is checked first; a ZFGarbageScanFragment only reaches the inner when, and
        // other fragments are left untouched.
        when (frag) {
            is CleanFragment<*> -> {
                val vm = viewModel!!
                val cf = vm.fragmentLiveData.value as CleanFragment<*>
                cf.animatorSet.pause()
                cf.binding.animation.pauseAnimation()
            }
            else -> when (viewModel?.fragmentLiveData?.value) {
                is ZFGarbageScanFragment -> {
                    val vm2 = viewModel!!
                    val gf = vm2.fragmentLiveData.value as ZFGarbageScanFragment
                    gf.binding.animationView.pauseAnimation()
                }
            }
        }
    }

    /** The type is fixed by the clean_type extra. */
    override fun setFunctionType(type: FunctionType) {}

    /**
     * The extra defaults to 1, and every value other than 2 and 3 maps to garbage clean.
     */
    override fun currentFunctionType(): FunctionType {
        return when (this.intent.getIntExtra("clean_type", 1)) {
            2 -> FunctionType.TIKTOK_CLEAN
            3 -> FunctionType.WHAT_APPS_CLEAN
            else -> FunctionType.GARBAGE_CLEAN
        }
    }

    override fun onTaskFinishHook() {
        // Returning here leaves isPauseOrStopped set to true.
        if (isFlagSet()) return

        val vm = viewModel
        vm?.isPauseOrStopped = false
        // If the scan finished while paused, its stored size is delivered through scanComplete
        // instead of resuming the animations.
        if (vm?.isScanComplete == true) {
            vm.scanComplete(vm.completedScanSize)
        } else {
            when (viewModel?.fragmentLiveData?.value) {
                is CleanFragment<*> -> {
                    val vm2 = viewModel!!
                    val cf = vm2.fragmentLiveData.value as CleanFragment<*>
                    cf.animatorSet.resume()
                    cf.binding.animation.resumeAnimation()
                }
                else -> when (viewModel?.fragmentLiveData?.value) {
                    is ZFGarbageScanFragment -> {
                        val vm3 = viewModel!!
                        val gf = vm3.fragmentLiveData.value as ZFGarbageScanFragment
                        gf.binding.animationView.resumeAnimation()
                    }
                }
            }
        }
    }

    /**
     * Access is checked again whatever the request or result code; scan flags are reset on both
     * paths before scanning again or finishing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SharedHelpers.hasAllFilesAccess(this)) {
            ScanStateHolder.resetScanFlags()
            viewModel?.scan()
        } else {
            AnalyticsTracker.recordBackCall(this)
            ScanStateHolder.resetScanFlags()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            // The second assignment below replaces this visibility value; the status bar colour is
            // set to 0 here.
            window.decorView.systemUiVisibility = 1024
            window.setStatusBarColor(0)
        }
        try {
            window.decorView.systemUiVisibility = 1280
        } catch (th: Exception) {
        }
        setContentView(_binding.rootLayout)
        // Values 1 to 3 choose a concrete view model; any other value falls back to the base
        // CleanViewModel, while currentFunctionType still reports garbage clean.
        val vmClass: Class<out CleanViewModel> = when (this.intent.getIntExtra("clean_type", 1)) {
            1 -> GarbageViewModel::class.java
            2 -> TikTokCleanViewModel::class.java
            3 -> WhatsAppCleanViewModel::class.java
            else -> CleanViewModel::class.java
        }
        val viewModel = ViewModelProvider(this).get(vmClass)
        this.viewModel = viewModel
        if (viewModel == null) finish()
        viewModel?.readFunctionType(this)
        _binding.titleLayout.setBackClick(c1be4xt04OPwGrSUP(this, 1))
        val viewModel2 = this.viewModel
        if (viewModel2 != null) {
            // The title is set once from getScanProgress and is not refreshed by later progress
            // updates.
            _binding.titleLayout.setTitle(viewModel2.getScanProgress())
        }
        val viewModel3 = this.viewModel
        viewModel3?.fragmentLiveData?.let {
            // Each emitted fragment replaces the container content; commitAllowingStateLoss lets a
            // post that arrives after the state is saved still commit, and a null fragment throws
            // at the !! cast.
            it.observe(
                this,
                LiveDataObserver({ fragment: Fragment? ->
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        setCustomAnimations(R.anim.am, R.anim.an)
                        replace(R.id.hj, fragment!!)
                        commitAllowingStateLoss()
                    }
                }, 0)
            )
        }
        val viewModel4 = this.viewModel
        viewModel4?.cleanFinishedLiveData?.let {
            it.observe(
                this,
                LiveDataObserver({ bool: Boolean? ->
                    println("finish $bool")
                    // A null value throws here. For true, the result page is launched first;
                    // onPrepareClean then runs for both true and false.
                    if (bool!!) onToFinishPage(currentFunctionType())
                    if (bool == true || bool == false) {
                        this.viewModel?.onPrepareClean()
                    }
                }, 0)
            )
        }
        val viewModel5 = this.viewModel
        viewModel5?.scanProgressLiveData?.let {
            // Each emission is a resource id applied as the content layout background; a null
            // value throws.
            it.observe(
                this,
                LiveDataObserver({ res: Int? ->
                    _binding.contentLayout.setBackgroundResource(res!!)
                }, 0)
            )
        }
        // Every branch ends in postFragment(2). The ad path is taken only when show is true, the
        // flag is not set, no back dialog is shown, no scan ad has been shown yet, ads are allowed
        // for the key and isFromRecall is true.
        viewModel?.showScanFinishAdLiveData?.let { liveData ->
            liveData.observe(this, LiveDataObserver({ show: Boolean? ->
                if (!show!! || isFlagSet() || backDialogShown) {
                    this.viewModel?.postFragment(2)
                } else if (scanAdShown) {
                    this.viewModel?.postFragment(2)
                } else if (isFlagSet()) {
                    this.viewModel?.postFragment(2)
                } else if (backDialogShown) {
                    this.viewModel?.postFragment(2)
                } else {
                    val cleanType = currentFunctionType()
                    val cleanTypeStr = when (cleanType) {
                        FunctionType.TIKTOK_CLEAN -> "tiktok_clean_scan_standalone"
                        FunctionType.WHAT_APPS_CLEAN -> "whatsapp_clean_scan_standalone"
                        else -> "junk_clean_scan_standalone"
                    }
                    // Example: TikTok clean gives the key "main_tiktok_clean_scan_standalone";
                    // garbage clean gives "main_junk_clean_scan_standalone".
                    val key = "main_$cleanTypeStr"
                    if (!isAdsAllowed(this, key)) {
                        this.viewModel?.postFragment(2)
                    } else if (!isFromRecall) {
                        this.viewModel?.postFragment(2)
                    } else {
                        // Set before loading starts, so an emission that arrives while the ad
                        // loads skips the ad path.
                        scanAdShown = true
                        val dialog = LoadingDialog(this)
                        dialog.show()
                        AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, this, key) {
                            dialog.dismiss()
                            // Fragment 2 is posted only after the loader calls back, once the
                            // loading dialog is dismissed.
                            this.viewModel?.postFragment(2)
                        }
                    }
                }
            }, 0))
        }
        if (SharedHelpers.hasAllFilesAccess(this)) {
            viewModel?.scan()
        } else {
            // The dialog is shown with its close control enabled, and closing it finishes the
            // activity; scanning then starts from onActivityResult or onRequestPermissionsResult.
            val dialog = ZFAllFileReadPermissionDialog(CleanActivityRef(this))
            val args = bundleOf()
            args.putBoolean("extra_show_close", true)
            dialog.arguments = args
            dialog.cancelListener = View.OnClickListener { finish() }
            dialog.show(supportFragmentManager, "AllFileReadPermissionDialog")
        }
    }

    /**
     * Unlike onActivityResult, this path starts or abandons the scan without resetting the scan
     * flags.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (SharedHelpers.hasAllFilesAccess(this)) {
            viewModel?.scan()
        } else {
            AnalyticsTracker.recordBackCall(this)
            finish()
        }
    }
}
