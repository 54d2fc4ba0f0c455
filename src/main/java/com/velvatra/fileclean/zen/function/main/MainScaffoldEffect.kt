/*
 * Body of a DisposableEffect that registers an ActivityResumeObserver on the lifecycle each time
 * the effect runs. It returns a LifecycleObserverDisposable built from that lifecycle and
 * observer.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

class MainScaffoldEffect(
    private val lifecycle: Lifecycle,
    private val isInEditMode: Boolean,
    private val vm: FunctionMainViewModel,
    private val activity: ZFMainActivity,
    private val coroutineScope: CoroutineScope,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is made on each run, carrying the edit-mode flag, view model, activity
        // and coroutine scope.
        val observer = ActivityResumeObserver(isInEditMode, vm, activity, coroutineScope)
        lifecycle.addObserver(observer)
        // The result gets the same observer instance that was just added to the lifecycle.
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
