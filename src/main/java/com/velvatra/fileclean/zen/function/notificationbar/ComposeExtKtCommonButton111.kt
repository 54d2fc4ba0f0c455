/*
 * Runs as a coroutine body that checks the circle animation's progress once and, if it has reached
 * 1, hides the circle overlay by setting its visibility state to false. invoke builds a fresh
 * instance through create, holding the same two state objects, then calls invokeSuspend with a
 * success result. The body never suspends, so label stays 0, the check runs a single time per
 * launch and Unit is returned at once. Any other label value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.velvatra.fileclean.zen.function.notificationbar

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimationState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.velvatra.fileclean.zen.function.notificationbar.ComposeExtKt\$CommonButton\$1\$1\$1", f = "ComposeExt.kt", l = [], m = "invokeSuspend")
internal class ComposeExtKtCommonButton111(
    private val circleLottieState: LottieAnimationState,
    private val circleLottieVisibleDelegate: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point of the state machine; only 0 is handled because the body has no suspension
     * point.
     */
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                // Rethrows any exception carried in the result before the body runs.
                result.throwOnFailure()
                // Progress 1f marks the end of the animation, so 0.6 leaves the overlay shown and
                // 1.0 hides it.
                if (circleLottieState.value >= 1f) {
                    circleLottieVisibleDelegate.value = false
                }
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * The value argument (the scope) is ignored; the new instance shares the same animation and
     * visibility state objects.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val functionStructureCacheFormatter: Continuation<Unit> =
            ComposeExtKtCommonButton111(
                this.circleLottieState,
                this.circleLottieVisibleDelegate,
                completion as Continuation<Any?>
            ) as Continuation<Unit>
        return functionStructureCacheFormatter
    }

    override fun invoke(
        scope: CoroutineScope,
        completion: Continuation<Unit>
    ): Any? {
        // Runs on a copy made by create rather than on this instance.
        return (this.create(
            scope,
            completion
        ) as ComposeExtKtCommonButton111).invokeSuspend(Result.success(Unit))
    }
}
