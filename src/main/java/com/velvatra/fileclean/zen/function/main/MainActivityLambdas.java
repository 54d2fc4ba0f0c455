/*
 * Holds a composable lambda that is created once and shared by every caller.
 */
package com.velvatra.fileclean.zen.function.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainActivityLambdas {
    /**
     * Built when the class is loaded, so each read returns this same instance and no new lambda is
     * allocated per use.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-81173115, false, ComposableSingletons$ZFMainActivityKt$lambda_1$1.INSTANCE);
}
