/*
 * Compose Indication that draws no visual feedback. rememberUpdatedInstance always returns the
 * shared NoIndicationInstance, with composer trace calls and the close of a replaceable group
 * around it. The static instance lets every caller reuse one object.
 */
package com.velvatra.fileclean.zen.function.util.compose;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import indication.NoIndicationInstance;

public final class NoIndication implements Indication {
    public static final NoIndication instance = new NoIndication();
    @Override
    public final IndicationInstance rememberUpdatedInstance(InteractionSource interactionSource, Composer composer, int i) {
        if (androidx.compose.material.c1be4xt04OPwGrSUP.wI6GXcZ9P4tvdG(interactionSource, "interactionSource", composer, -1196470927)) {
            // The trace event starts only when the preceding check returns true.
            ComposerKt.traceEventStart(-1196470927, i, -1, "com.velvatra.fileclean.zen.function.util.compose.NoIndication.rememberUpdatedInstance (Composable.kt:143)");
        }
        NoIndicationInstance indicationInstance = NoIndicationInstance.INSTANCE;
        // Ends tracing only while a trace is active, which matches the conditional start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the replaceable group that must already be open on this composer; skipping this
        // call would throw composition group nesting out of balance.
        composer.endReplaceableGroup();
        return indicationInstance;
    }
}
