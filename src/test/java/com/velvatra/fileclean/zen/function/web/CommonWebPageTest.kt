package com.velvatra.fileclean.zen.function.web

import android.content.Intent
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velvatra.fileclean.zen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** The in-app web page loads the URL it is given, under its title; back closes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommonWebPageTest {
    @Test
    fun loadsTheGivenUrl() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ZFCommonWebActivity::class.java)
            .putExtra("extra_url", "https://backend.example/privacy.html")
            .putExtra("extra_title", "Web page")
        val page = Robolectric.buildActivity(ZFCommonWebActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.y7)!!
        assertEquals("https://backend.example/privacy.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("Web page", page.findViewById<TextView>(R.id.tv)!!.text.toString())
        page.findViewById<android.view.View>(R.id.cm)!!.performClick()
        assertTrue(page.isFinishing)
    }
}
