package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared start of a compiled composable body: opens its replaceable group, checks its non-null
 * parameter, and tells whether composition tracing is on (the caller then starts its trace event).
 */
public final class c1be4xt04OPwGrSUP {
    public static boolean wI6GXcZ9P4tvdG(Object parameter, String name, Composer composer, int key) {
        composer.startReplaceableGroup(key);
        Intrinsics.checkNotNullParameter(parameter, name);
        return ComposerKt.isTraceInProgress();
    }
}
