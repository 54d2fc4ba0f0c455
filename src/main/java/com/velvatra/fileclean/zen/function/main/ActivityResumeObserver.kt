/*
 * A lifecycle observer that keeps the main screen's view model in step: it refreshes on create and
 * on every resume after the first. The refresh does work only when isEnabled is false.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 在 onCreate 及非首次 onResume 时刷新主页面状态
 */
class ActivityResumeObserver(
    val isEnabled: Boolean,
    val viewModel: FunctionMainViewModel,
    val activity: ZFMainActivity,
    val scope: CoroutineScope,
) : DefaultLifecycleObserver {

    /**
     * Stays false until the first onResume, which only sets it and returns. That resume follows
     * onCreate, which already refreshed, so skipping it avoids a second refresh back to back.
     */
    var wasResumed = false

    fun refreshOnResume() {
        // 刷新页面
        if (isEnabled.not()) {
            // The flag comes from SharedHelpers.hasAllFilesAccess on each refresh, so a change
            // made while the activity was away is picked up.
            val isScanning = SharedHelpers.hasAllFilesAccess(activity)
            // Writes only on change, leaving scanningState untouched when the value already
            // matches.
            if (isScanning != viewModel.scanningState.value) {
                viewModel.scanningState.value = isScanning
            }

            // The rest of the refresh runs on the IO dispatcher in the given scope, so it does not
            // block the lifecycle callback.
            scope.launch(Dispatchers.IO) {
                onActivityResumeCoroutine(viewModel, activity)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        refreshOnResume()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (wasResumed.not()) {
            wasResumed = true
            return
        }
        refreshOnResume()
    }
}
