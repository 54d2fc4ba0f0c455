package com.facebook.internal

import android.webkit.WebViewClient

/**
 * The WebViewClient of the app's web pages ([owner] the page, [mode] which one: 1 is
 * ZFCommonWebActivity). Links open inside the page's own WebView.
 */
class WebPageClient(private val owner: Any, private val mode: Int) : WebViewClient()
