/*
 * Lifecycle observer that passes every event, along with its stored owner, shared reference and
 * effect callback, to one of two static handlers chosen by kind.
 */
package androidx.lifecycle.compose

import Callbacks.OneArgFunction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class JvFO55aq2bBJHxpt(
    @JvmField val job: LifecycleOwner,
    @JvmField val onLifecycleEvent: Ref.ObjectRef<Any?>,
    @JvmField val effect: OneArgFunction,
    @JvmField val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // kind 0 forwards to the resume/pause effect, any other value to the start/stop effect
        when (kind) {
            // job must be the scope type that matches kind, or this cast throws
            // ClassCastException.
            0 -> `LifecycleEffectKt$LifecycleResumeEffectImpl$1$1`.da21XNSEkg5c(job as LifecycleResumePauseEffectScope, onLifecycleEvent, effect, source, event)
            else -> `LifecycleEffectKt$LifecycleStartEffectImpl$1$1`.da21XNSEkg5c(job as LifecycleStartStopEffectScope, onLifecycleEvent, effect, source, event)
        }
    }
}
