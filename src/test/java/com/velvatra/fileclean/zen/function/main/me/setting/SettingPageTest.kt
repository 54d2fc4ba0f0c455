package com.velvatra.fileclean.zen.function.main.me.setting

import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment
import com.velvatra.fileclean.zen.function.web.ZFCommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** The settings drawer: each item opens its page or dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, tall enough for every item
class SettingPageTest {
    val compose = createEmptyComposeRule()

    /** The trackers read the device's ANDROID_ID when MApp starts, which the compose rule does first. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        base
    }.around(compose)
    private lateinit var host: AppCompatActivity

    @Before
    fun showTheDrawer() {
        host = Robolectric.setupActivity(AppCompatActivity::class.java)
        host.setContent { SettingPage().SettingPageRoot() }
    }

    private fun opened() = shadowOf(host).nextStartedActivity

    @Test
    fun itemsOpenTheirPagesAndDialogs() {
        compose.onNodeWithText("About").performClick()
        assertEquals(ZFAboutMeActivity::class.java.name, opened().component!!.className)

        compose.onNodeWithText("https://backend.example/terms.html").performClick()
        val terms = opened()
        assertEquals(ZFCommonWebActivity::class.java.name, terms.component!!.className)
        assertEquals("https://backend.example/terms.html", terms.getStringExtra("extra_url"))
        assertEquals("Terms of Service", terms.getStringExtra("extra_title"))

        compose.onNodeWithText("https://backend.example/privacy.html").performClick()
        assertEquals("https://backend.example/privacy.html", opened().getStringExtra("extra_url"))

        compose.onNodeWithText("Rate us").performClick()
        compose.waitForIdle()
        assertTrue(host.supportFragmentManager.fragments.any { it is RateUsDialogFragment })
    }
}
