/*
 * Hosts the guide flow: fragments posted to the shared GuideViewModel's loading value are swapped
 * into the frame container, starting with the scan fragment. Creation also tracks a page-show
 * event and stores has_noob as false in the splash preferences page. A back press may first show a
 * standalone ad behind a loading dialog. It then leaves for the main activity only when scanResult
 * is true.
 */
package com.velvatra.fileclean.zen.function.splash.guide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FrameSeparatorBinding
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.main.ZFMainActivity
import app.cytavik.prefs.MpspPreferences
import app.cytavik.prefs.AnalyticsEvent
import policy.PolicyManager

class ZFNoobGuideActivity : BaseActivity() {
    lateinit var binding: FrameSeparatorBinding
    lateinit var viewModel: GuideViewModel
    /**
     * Set while the ad flow runs and cleared when it ends, so back presses are ignored meanwhile.
     */
    var skipping = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // Content draws under the status bar, which is tinted translucent black.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.parseColor("#33000000")
        }

        binding = FrameSeparatorBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[GuideViewModel::class.java]

        setContentView(binding.root)

        // Shows each fragment posted to the view model, then clears the request
        viewModel.loading.observe(this) {
            if (it != null) {
                val transaction = supportFragmentManager.beginTransaction()
                // An already added fragment is not replaced, so the commit that follows is empty.
                if (!it.isAdded) {
                    transaction.replace(binding.frameContainer.id, it)
                }
                transaction.commitAllowingStateLoss()
                // LiveData re-sends its latest value to reactivated observers, so resetting it to
                // null keeps a fragment from being applied twice.
                viewModel.loading.value = null
            }
        }
        viewModel.loading.value = ZFNoobGuideScanFragment()

        kotlinx.reflect.full.EventFacade.trackEvent("event_new_guide_scan_page_show")
        val inter: MpspPreferences = PolicyManager.getInstance(this).getPage("splash")
        val editor = AnalyticsEvent(inter)
        editor.putBoolean("has_noob", false)
        editor.apply()
    }

    override fun onBackPressed() {
        if (skipping) {
            return
        }
        // When scanResult is null or false, nothing happens and the user stays on the guide.
        val show1: () -> Unit = show1@{
            viewModel.scanResult.value.let {
                if (it == true) {
                    NotificationViewModel.putBoolean("is_new_user", false)
                    startActivity(Intent(this, ZFMainActivity::class.java))
                    finish()
                }
            }
        }

        if (isAdsAllowed(null, "new_guide_skip_standalone")) {
            // Held until the ad callback runs, so repeated back presses cannot start a second ad
            // load.
            skipping = true
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()

            AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance,
                this,
                "new_guide_skip_standalone"
            ) {
                loadingDialog.dismiss()
                skipping = false
                show1()
            }

            // Returning here means show1 runs only from the ad callback.
            return
        }

        show1()
    }
}
