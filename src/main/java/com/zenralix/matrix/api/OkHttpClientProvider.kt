/*
 * Builds a new OkHttpClient on every invocation. Each client gets 30-second timeouts, a disk
 * cache, the header interceptor, a metrics event listener, and then the interceptors listed in
 * MatrixHttpConfig.
 */
package com.zenralix.matrix.api

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import appcontext.AppContextHolder

internal object OkHttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val interceptors = MatrixHttpConfig.interceptors
        // The cache holds up to 10 * 1024 * 1024 = 10,485,760 bytes in a folder under the app's
        // cache directory.
        val cache = Cache(File(AppContextHolder.app.cacheDir, "ok_cache_ok"), 10 * 1024 * 1024)
        return OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(HeaderInterceptor())
            .eventListenerFactory(MetricsEventListenerFactory())
            .apply {
                // Configured interceptors are added after HeaderInterceptor, so they see requests
                // that already carry the default headers.
                for (interceptor in interceptors) {
                    interceptor.toString()
                    this.addInterceptor(interceptor as Interceptor)
                }
            }
            .build()
    }

}
