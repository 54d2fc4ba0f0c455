/*
 * Runs the notification-cleaning screen by swapping the fragment in container hj. On each resume,
 * unless the view model's enabledLiveData is true, it checks whether this app's notification
 * listener is granted and shows either the scan fragment or the guide fragment. From then on the
 * view model drives it through LiveData: countLiveData true swaps in the details fragment, and
 * notificationLiveData true calls onToFinishPage, which updates usage counters in preferences and
 * opens the result page. The scan fragment's animation is paused in onBackDialogShown and
 * restarted in onTaskFinishHook, and ScanStateHolder flags are reset on resume and on destroy.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.app.NotificationManager
import android.content.ComponentName
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.service.ZFNotificationCleanerObserverService
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.velvatra.fileclean.zen.function.clean.result.CleanResultHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.clean.result.IndexedHeader
import com.velvatra.fileclean.zen.function.clean.result.ResourceStringHeader
import com.velvatra.fileclean.zen.function.widget.CommonTitleLayout
import com.google.firebase.crashlytics.internal.common.b4AeJMLsxfO
import app.ui.binding.TitleBarBinding
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import foreground.ScanStateHolder

class ZFNotificationCleanActivity: BaseTaskActivity() {

    /**
     * Inflates layout a8 and checks the required children in the order hj, k2, xc; missingId
     * always holds the ID being checked, so the exception names the first absent view (if k2 is
     * absent, the message names k2). First access is setContentView in onCreate, so a missing view
     * fails there.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(com.velvatra.fileclean.zen.R.layout.a8, null, false)
        var missingId = com.velvatra.fileclean.zen.R.id.hj
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, com.velvatra.fileclean.zen.R.id.hj) != null) {
            missingId = com.velvatra.fileclean.zen.R.id.k2
            val titleLayout = ViewBindings.findChildViewById<CommonTitleLayout>(view,
                com.velvatra.fileclean.zen.R.id.k2)
            if (titleLayout != null) {
                missingId = com.velvatra.fileclean.zen.R.id.xc
                val statusBarView = ViewBindings.findChildViewById<View>(view, com.velvatra.fileclean.zen.R.id.xc)
                if (statusBarView != null) {
                    // The cast assumes the root of layout a8 is a ConstraintLayout; any other root
                    // type throws ClassCastException.
                    return@lazy TitleBarBinding(view as ConstraintLayout, titleLayout, statusBarView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: NotificationInfoViewModel by viewModels()

    /**
     * The type argument is ignored; counters and the result page always use NOTIFY_CLEAN.
     */
    override fun onToFinishPage(type: FunctionType) {
        val deleteRes = viewModel.getCleanableCount()
        val function = FunctionType.NOTIFY_CLEAN
        val app: MApp = MApp.instance
        val prefsProvider = b4AeJMLsxfO.RuwgKJ8oXuk5ZJJygJBVPtv5
        // Mark the function as used once and bump its usage counters
        prefsProvider.getPreferences(app).edit().putLong("key_single_func_" + function.identity, 1L).apply()
        // Each counter is read with a default of 0 and written back plus one, so the first run
        // stores 1.
        val indexCount = prefsProvider.getPreferences(MApp.instance)
            .getLong("key_index_func_" + function.identity, 0L)
        prefsProvider.getPreferences(MApp.instance).edit()
            .putLong("key_index_func_" + function.identity, indexCount + 1L).apply()
        val funcCount = prefsProvider.getPreferences(MApp.instance)
            .getLong("key_func_" + function.identity, 0L)
        prefsProvider.getPreferences(MApp.instance).edit()
            .putLong("key_func_" + function.identity, funcCount + 1L).apply()
        // For example, a cleanable count of 5 gives IndexedHeader(5) and flag 0, while a count of
        // 0 gives ResourceStringHeader(ql) and flag 0x02.
        val resultHeader: CleanResultHeader = if (deleteRes > 0) IndexedHeader(deleteRes) else ResourceStringHeader(
            com.velvatra.fileclean.zen.R.string.ql)
        // finish() runs only in launchCallBack, so this activity stays open until the launcher
        // calls back.
        CleanResultLauncher.launch(
            this, FunctionType.NOTIFY_CLEAN, resultHeader,
            isFromRecall, isFromRecommend,
            if (deleteRes <= 0) 0x02  else 0, launchCallBack = {
                finish()
            })
    }

    override fun onBackDialogShown() {
        // Whichever fragment currently fills hj is returned; only the scan fragment has an
        // animation to pause, so the guide and details fragments are left alone.
        val fragment = supportFragmentManager.findFragmentById(com.velvatra.fileclean.zen.R.id.hj)
        if (fragment is ZFNotificationScanFragment){
            // Nulling the cancelled animator lets onTaskFinishHook start a fresh one through
            // startProgressAnimation.
            fragment.progressAnimator?.let {
                EventFacade.cancel(it)
                fragment.progressAnimator = null
            }
            fragment.binding.lottieView.pauseAnimation()
        }
    }
    /**
     * Left empty because currentFunctionType returns a fixed value.
     */
    override fun setFunctionType(type: FunctionType) {}

    override fun currentFunctionType(): FunctionType {
        return FunctionType.NOTIFY_CLEAN
    }

    override fun onTaskFinishHook() {
        val fragment = supportFragmentManager.findFragmentById(com.velvatra.fileclean.zen.R.id.hj)
        if (fragment is ZFNotificationScanFragment){
            fragment.binding.lottieView.resumeAnimation()
            fragment.startProgressAnimation()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // 设置沉浸式模式
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // A semi-transparent black status bar lies over content that is drawn under it.
            statusBarColor = android.graphics.Color.parseColor("#33000000")
        }
        setContentView(binding.root)
        binding.titleLayout.setTitle(com.velvatra.fileclean.zen.R.string.ks)
        binding.titleLayout.setBackClick {
            finish()
        }
        // Both observers are bound to this activity's lifecycle, so they stop receiving updates
        // after it is destroyed.
        viewModel.notificationLiveData.observe(this) {
            if (it){
                onToFinishPage(FunctionType.NOTIFY_CLEAN)
            }
        }
        viewModel.countLiveData.observe(this) {
            if (it){
                // allowStateLoss lets the swap go ahead even after state is saved, but the
                // transaction may then be lost if the activity is restored.
                supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace(
                        com.velvatra.fileclean.zen.R.id.hj,
                        ZFNotificationDetailsFragment::class.java,  null,null)
                }
            }
        }

    }

    override fun onDestroy(){
        super.onDestroy()
        // Also reset on destroy, so the scan flags do not outlive this screen.
        ScanStateHolder.resetScanFlags()
    }

    override fun onResume() {
        super.onResume()
        // 检查通知使用情况的权限是否开启
        if (viewModel.enabledLiveData.value == true) {
        } else {
            var isListenerGranted = false
            // From API 27, the grant is checked directly for this app's observer service
            // component.
            if (Build.VERSION.SDK_INT >= 27) {
                val manager = getSystemService("notification") as NotificationManager
                manager.isNotificationPolicyAccessGranted
                isListenerGranted = manager.isNotificationListenerAccessGranted(
                    ComponentName(this, ZFNotificationCleanerObserverService::class.java))
            } else {
                // Older systems: look for this package among the enabled notification listeners
                val enabledListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
                if (!TextUtils.isEmpty(enabledListeners)) {
                    // The setting holds flattened component names separated by colons; entries
                    // that fail to parse are skipped, and the match is by package only, so any
                    // listener from this package counts.
                    for (flattened in Regex(":").split(enabledListeners!!, 0)) {
                        val componentName = ComponentName.unflattenFromString(flattened)
                        if (componentName != null && TextUtils.equals(packageName, componentName.packageName)) {
                            isListenerGranted = true
                            break
                        }
                    }
                }
            }
            // Every resume that reaches this point puts a new fragment instance into hj, even if a
            // fragment of the same class is already shown.
            if (isListenerGranted){
                supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace(
                        com.velvatra.fileclean.zen.R.id.hj,
                        ZFNotificationScanFragment::class.java,  null,null)
                }
            } else {
                supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    replace(
                        com.velvatra.fileclean.zen.R.id.hj,
                        ZFNotificationGuideFragment::class.java,  null,null)
                }
            }
        }
        // The reset runs after 30 ms on a background dispatcher and is not tied to this activity's
        // lifecycle.
        GlobalScope.launch {
            delay(30L)
            ScanStateHolder.resetScanFlags()
        }
    }

}
