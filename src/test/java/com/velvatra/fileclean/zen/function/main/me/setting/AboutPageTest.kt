package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvatra.fileclean.zen.function.web.ZFCommonWebActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The about page shows the app's name and version, and its policy link opens the web page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AboutPageTest {
    val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = afterDeviceId(compose)

    @Test
    fun showsTheVersionAndOpensThePrivacyPolicy() {
        val page = Robolectric.setupActivity(ZFAboutMeActivity::class.java)
        compose.onNodeWithText("Zen File Cleaner").assertExists()
        compose.onNodeWithText("Version 1.0.4").assertExists()
        compose.onNodeWithText("https://backend.example/privacy.html").performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(ZFCommonWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://backend.example/privacy.html", web.getStringExtra("extra_url"))
    }
}
