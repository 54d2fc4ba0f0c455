/*
 * Base screen for a scan-or-clean task that reads its launch extras into shared fields, cancels
 * the notification that launched it, and sends an optional tracking event when created. The fields
 * flags, isFromRecall and isFromRecommend are filled by readIntentExtras and then read by
 * isFlagSet, the back dialog arguments and the page-show events. A back press opens a
 * ZFBackInterceptDialog unless a subclass opts out, and the dialog's callbacks are wired after it
 * is shown. After a state restore, an existing dialog found by its tag gets its exit callback set
 * again, because the restored dialog is a new instance.
 */
package com.velvatra.fileclean.zen.function.base

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity
import com.velvatra.fileclean.zen.function.dialog.ZFBackInterceptDialog
import kotlinx.reflect.full.EventFacade

abstract class BaseTaskActivity : BaseActivity() {
    /**
     * Bits from the "key_flag" extra are ORed in, so earlier bits stay; for example, flags 2 with
     * an extra of 1 gives 3.
     */
    var flags = 0
    var isFromRecall = false
        private set
    var isFromRecommend = false
    /**
     * Becomes true only after show() returns without throwing; nothing here sets it back to false.
     */
    var backDialogShown = false
    val stopBackCall = BaseTaskActivityStopBackCall1(this)

    abstract fun setFunctionType(type: FunctionType)

    /** Opens the page shown when the task ends, for the given type. */
    open fun onToFinishPage(type: FunctionType) {}

    abstract fun currentFunctionType(): FunctionType

    /**
     * Every subclass except ZFAppUsageActivity gets the back dialog by default.
     */
    open fun shouldShowBackDialog(): Boolean {
        return this !is ZFAppUsageActivity
    }

    open fun onBackDialogShown() {}

    open fun onTaskFinishHook() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val initialIntent = intent
        // Extras are read before the notification check, so the fields are filled before any
        // subclass logic runs.
        readIntentExtras()
        handleNotificationIntent(initialIntent)
        // The event is sent only when all three extras are present; if any one is missing, the
        // method returns without tracking.
        val eventName = intent.getStringExtra("key_need_tracker_event") ?: return
        val eventType = intent.getStringExtra("key_need_tracker_property") ?: return
        val source = intent.getStringExtra("key_need_tracker_source") ?: return
        EventFacade.trackEvent(eventName, eventType, source)
    }

    open fun readIntentExtras() {
        val currentIntent = intent ?: return
        if (currentIntent.hasExtra("key_flag")) {
            flags = currentIntent.getIntExtra("key_flag", 0) or flags
        }
        if (currentIntent.hasExtra("key_is_from_recall")) {
            isFromRecall = currentIntent.getBooleanExtra("key_is_from_recall", false)
        }
        if (currentIntent.hasExtra("key_is_from_recommend")) {
            isFromRecommend = currentIntent.getBooleanExtra("key_is_from_recommend", false)
        }
    }

    /**
     * A new intent only cancels its notification; its extras are not merged into flags or the
     * origin markers.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    // Checks the lowest bit of the launch flags.
    fun isFlagSet(): Boolean {
        // Only bit 0 counts: flags 3 gives true and flags 2 gives false.
        return (flags and 0x1) == 1
    }

    override fun onBackPressed() {
        if (shouldShowBackDialog()) {
            showBackDialog()
        } else {
            super.onBackPressed()
        }
    }

    fun showBackDialog() {
        // Any dialog still registered under the same tag is dismissed first, so two back dialogs
        // are never stacked.
        val existingFragment = supportFragmentManager.findFragmentByTag("back_dialog")
        if (existingFragment != null && existingFragment is DialogFragment) {
            try {
                existingFragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
        val dialog = ZFBackInterceptDialog().apply {
            arguments = Bundle().apply {
                putString("key_source", this@BaseTaskActivity.currentFunctionType().trackSource)
                putBoolean("key_is_from_recall", this@BaseTaskActivity.isFromRecall)
                putBoolean("key_is_from_recommend", this@BaseTaskActivity.isFromRecommend)
            }
        }
        // Failures from show() are swallowed; in that case backDialogShown stays false and
        // onBackDialogShown is not called.
        try {
            dialog.show(supportFragmentManager, "back_dialog")
            backDialogShown = true
            onBackDialogShown()
        } catch (e: Exception) {
        }
        // Both callbacks are assigned even when show() threw.
        dialog.secondaryAction = BaseTaskActivityShowBackDialog1(this)
        dialog.exitButton = BaseTaskActivityShowBackDialog2(this)
    }

    // Cancels the notification that launched this screen.
    fun handleNotificationIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Here the whole value must equal 8, not just one bit; a "key_flag" of 9 sets bit 0 in
        // flags but cancels nothing here.
        val functionId = intent.getIntExtra("key_flag", -1)
        if (functionId != 8) {
            return
        }
        val notifyId = intent.getIntExtra("key_notify_id", -1)
        // A missing notification id reads as -1, and then nothing is cancelled.
        if (notifyId == -1) {
            return
        }
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            notificationManagerCompat.cancel(notifyId)
        } catch (e: Exception) {
        }
    }

    /**
     * isFromRecommend is reported under the key "from_finish"; linkedMapOf keeps the keys in
     * insertion order.
     */
    fun trackResultPageShow(source: String) {
        EventFacade.track(
            null,
            "event_scan_result_page_show",
            linkedMapOf(
                "source" to source,
                "from_recall" to this.isFromRecall,
                "from_finish" to this.isFromRecommend,
            )
        )
    }

    fun trackProcessPageShow(source: String) {
        EventFacade.track(
            null,
            "event_scan_process_page_show",
            linkedMapOf(
                "source" to source,
                "from_recall" to this.isFromRecall,
                "from_finish" to this.isFromRecommend,
            )
        )
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A dialog that survives a restore has lost its callbacks, so the exit callback is set
        // again here.
        val backDialog = supportFragmentManager.findFragmentByTag("back_dialog")
        if (backDialog != null && backDialog is ZFBackInterceptDialog) {
            backDialog.exitButton = BaseTaskActivityOnRestoreInstanceState1(this)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // The marker is written before super so that it is stored with the rest of the saved
        // state.
        outState.putBoolean("key_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }
}
