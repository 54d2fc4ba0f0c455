package com.velvatra.fileclean.zen.function.simplify

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.main.utils.FunctionRouteHelper
import consent.ConsentManager
import app.ui.binding.ProgressItemBinding

/**
 * Where the resident notification's buttons, the recall notifications and the FCM notification
 * land: a short splash (the splash's layout, a progress run and the standalone ad named by
 * key_is_from_page_name), then the page the extras name. The ten ZF*SimplifyFunActivity classes
 * are this page under other names.
 */
open class ZFCommSimplifyFunActivity : BaseActivity() {
    private val pageBinding: ProgressItemBinding by lazy { ProgressItemBinding.inflate(layoutInflater) }

    /** The progress label's shift per step, set once the progress container is laid out. */
    var progressStepPx = 0f

    lateinit var consentManager: ConsentManager

    private val progressAnimator: ValueAnimator by lazy { ValueAnimator.ofFloat(0f, 100f) }

    fun getBinding(): ProgressItemBinding = pageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(pageBinding.root)
        consentManager = ConsentManager.getInstance(this)
        pageBinding.contentLayout.post {
            val labelWidth = pageBinding.actionText.paint.measureText("100%").toInt()
            progressStepPx = (pageBinding.contentLayout.width - labelWidth) / 200.0f
        }
        progressAnimator.duration = 1000L
        progressAnimator.addUpdateListener(SimplifyAnimatorUpdateListener(this, 0))
        progressAnimator.start()

        // Without consent no ad is requested, and the page opens at once.
        val placement = intent.getStringExtra("key_is_from_page_name")
        if (placement != null && consentManager.canRequestAds()) {
            AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.instance, this, placement) { openTarget() }
        } else {
            openTarget()
        }
    }

    fun updateProgressText(progress: Int) {
        pageBinding.progressBar.progress = progress
        pageBinding.actionText.text = "$progress%"
        pageBinding.actionText.visibility = View.VISIBLE
        val params = pageBinding.actionText.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = (progress * 2 * progressStepPx).toInt()
        pageBinding.actionText.layoutParams = params
    }

    /**
     * A recall names its page by class and gets the recall extras with it; the notification
     * toolbar names a feature, which the app's router opens (the tool box is a tab of the home).
     */
    private fun openTarget() {
        if (isFinishing) return
        val target = intent.getStringExtra("key_recall_target_activity")
        @Suppress("DEPRECATION")
        val type = intent.getSerializableExtra("key_function_type") as FunctionType?
        if (target != null) {
            val next = Intent(intent).setClassName(this, target)
            next.flags = 0
            startActivity(next)
        } else if (type == FunctionType.TOOL_BOX) {
            val home = Intent().setClassName(this, "com.velvatra.fileclean.zen.function.main.ZFMainActivity")
            home.putExtra("tab_index", intent.getIntExtra("tab_index", 1))
            startActivity(home)
        }
        else if (type != null) {
            val source = if (intent.hasExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")) "notification_bar" else "recall"
            FunctionRouteHelper.jumpFunctionAct(this, type, source, intent.getBooleanExtra("key_is_from_recall", false))
        }
        finish()
    }

    override fun onDestroy() {
        progressAnimator.cancel()
        super.onDestroy()
    }
}
