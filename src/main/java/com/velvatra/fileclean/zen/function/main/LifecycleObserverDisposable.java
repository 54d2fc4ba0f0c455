/*
 * Cleanup handle returned from a Compose DisposableEffect. It keeps the lifecycle and the observer
 * together so the same observer that was added can later be detached.
 */
package com.velvatra.fileclean.zen.function.main;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final ActivityResumeObserver observer;

    public LifecycleObserverDisposable(Lifecycle lifecycle, ActivityResumeObserver activityResumeObserver) {
        this.lifecycle = lifecycle;
        this.observer = activityResumeObserver;
    }

    /**
     * Compose calls this when the effect leaves composition; afterwards the observer gets no
     * further lifecycle events.
     */
    public final void dispose() {
        this.lifecycle.removeObserver(this.observer);
    }
}
