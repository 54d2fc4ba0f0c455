/*
 * Holds eight composable lambda instances as static constants. Each is built once, when the class
 * is initialized, by ComposableLambdaKt.composableLambdaInstance from a fixed integer key, a
 * tracked flag of false and a singleton block object. Because the fields are static finals, every
 * reader shares the same instance instead of creating a new lambda. The class is abstract and
 * declares nothing else, so it serves only as a holder for these fields.
 */
package com.velvatra.fileclean.zen.function.ads.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda instances backing the NativeExpressView composables.
 */
public abstract class NativeExpressLambdas {

    /**
     * The first argument is the group key and the second turns tracking off. The eight keys in
     * this class are all distinct.
     */
    public static final ComposableLambda  nativeExpressLambda1 =
            ComposableLambdaKt.composableLambdaInstance(301829092, false, ComposableSingletons$NativeExpressViewKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda2 =
            ComposableLambdaKt.composableLambdaInstance(-954479928, false, ComposableSingletons$NativeExpressViewKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda3 =
            ComposableLambdaKt.composableLambdaInstance(-8440000, false, ComposableSingletons$NativeExpressViewKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda4 =
            ComposableLambdaKt.composableLambdaInstance(2098794716, false, ComposableSingletons$NativeExpressViewKt$lambda_4$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda5 =
            ComposableLambdaKt.composableLambdaInstance(-930279367, false, ComposableSingletons$NativeExpressViewKt$lambda_5$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda6 =
            ComposableLambdaKt.composableLambdaInstance(-423059243, false, ComposableSingletons$NativeExpressViewKt$lambda_6$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda7 =
            ComposableLambdaKt.composableLambdaInstance(-961380408, false, ComposableSingletons$NativeExpressViewKt$lambda_7$1.INSTANCE);

    public static final ComposableLambda nativeExpressLambda8 =
            ComposableLambdaKt.composableLambdaInstance(-1730813969, false, ComposableSingletons$NativeExpressViewKt$lambda_8$1.INSTANCE);
}
