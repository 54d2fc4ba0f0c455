/*
 * Posts a DelayedActionRunnable built from the given FrameLayout, 400L and 0 onto that view's
 * message queue, so it runs later rather than inside this call.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.widget.FrameLayout
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object AdFragmentLayout2 : Lambda<Unit>(1), Function1<FrameLayout, Unit> {
    override fun invoke(
        it: FrameLayout
    ) {
        it.post(DelayedActionRunnable(it, 400L, 0))
    }

}
