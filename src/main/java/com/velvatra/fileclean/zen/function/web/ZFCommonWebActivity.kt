/*
 * Shows a web page under a custom title bar. onCreate inflates the layout and lets content draw
 * under a transparent status bar. It takes the title and back action for CommonTitleLayout from
 * the intent, then loads the "extra_url" extra in a WebView with JavaScript enabled.
 */
package com.velvatra.fileclean.zen.function.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.facebook.internal.WebPageClient
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.widget.CommonTitleLayout

class ZFCommonWebActivity : BaseActivity() {
    companion object {
        /** Read by callers only to load this class before the page is opened. */
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.af)
        // The layout-fullscreen flag lets content extend under the status bar, and the transparent
        // colour lets that content show through the bar.
        if (window != null) { //设置沉浸式状态栏
            window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window!!.statusBarColor = Color.TRANSPARENT
        }
        val webView = findViewById<WebView>(R.id.y7)!!
        val commonTitleLayout = findViewById<CommonTitleLayout>(R.id.k2)!!

        commonTitleLayout.setTitle(intent.getStringExtra("extra_title"))
        commonTitleLayout.setBackClick(View.OnClickListener {
            finish()
        })
        val url = intent.getStringExtra("extra_url")
        //设置WebView的Client
        webView.webViewClient = WebPageClient(this, 1)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // The intent must carry an "extra_url" extra, because a missing one makes the non-null
        // assertion throw before any page loads.
        webView.loadUrl(url!!)
    }
}
