/*
 * Adds default protobuf-oriented headers to outgoing requests built from Retrofit service methods,
 * and never overrides a header the caller already set. Requests without a Retrofit Invocation tag
 * pass through unchanged.
 */
package com.zenralix.matrix.api

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Header names are read once from the original request. OkHttp's names() set ignores case,
        // so a caller's lower-case "content-type" also stops the default from being added.
        val headers = original.headers.names()

        // Only requests created from Retrofit service methods get the default headers
        val request = if (original.tag(Invocation::class.java) != null) {
            // newBuilder starts from a copy of the original, so the addHeader calls below only
            // append missing defaults and keep every existing header.
            original.newBuilder()
                .apply {
                    if (!headers.contains("Content-Type")) {
                        addHeader("Content-Type", CONTENT_TYPE_PROTO_BUF)
                    }
                    if (!headers.contains("Accept")) {
                        addHeader("Accept", CONTENT_TYPE_PROTO_BUF)
                    }
                    if (!headers.contains("Connection")) {
                        addHeader("Connection", "Keep-Alive")
                    }
                    if (!headers.contains("Charset")) {
                        addHeader("Charset", "UTF-8")
                    }
                    if (!headers.contains("ContentEncoding")) {
                        addHeader("ContentEncoding", "gzip")
                    }
                    if (!headers.contains("User-Agent")) {
                        addHeader("User-Agent", USER_AGENT)
                    }
                }.build()
        } else {
            original
        }

        // The request, rebuilt or not, continues down the chain, and the response is returned
        // without being inspected.
        return chain.proceed(request)
    }

    companion object {
        private const val CONTENT_TYPE_PROTO_BUF = "application/x-protobuf"
        private const val USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36"
    }

}
