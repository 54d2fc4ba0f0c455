/*
 * Holds static HTTP setup: a lazily built client from OkHttpClientProvider, a shared interceptor
 * list, and a certificate pinner built during class initialization.
 */
package com.zenralix.matrix.api;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.CertificatePinner;

public abstract class MatrixHttpConfig {

    /**
     * The provider runs on first access to the value, not when this class loads.
     */
    public static final Lazy client = LazyKt.lazy(OkHttpClientProvider.INSTANCE);

    public static final ArrayList interceptors = new ArrayList();

    static {
        // The pinner is built but not kept.
        new CertificatePinner.Builder()
                .add("*.api.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
                .add("*.api.example", "sha256/GI75anSEdkuHj05mreE0Sd9jE6dVqUIzzXRHHlZBVbI=").build();
    }

}
