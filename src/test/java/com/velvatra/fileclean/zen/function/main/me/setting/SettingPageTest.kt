package com.velvatra.fileclean.zen.function.main.me.setting

import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The settings drawer: the rate-us item opens its dialog, the policy rows their pages. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, tall enough for every item
class SettingPageTest {
    val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = afterDeviceId(compose)
    private lateinit var host: AppCompatActivity

    @Before
    fun showTheDrawer() {
        host = Robolectric.setupActivity(AppCompatActivity::class.java)
        host.setContent { SettingPage().SettingPageRoot() }
    }

    @Test
    fun rateUsOpensItsDialog() {
        compose.onNodeWithText("Rate us").performClick()
        compose.waitForIdle()
        assertTrue(host.supportFragmentManager.fragments.any { it is RateUsDialogFragment })
    }

    @Test
    fun thePolicyRowsReadTheirTitlesAndOpenTheirPages() {
        for ((title, url) in listOf("Terms of Service" to "terms.html", "Privacy Policy" to "privacy.html")) {
            compose.onNodeWithText(title).performClick()
            compose.waitForIdle()
            val page = shadowOf(host).nextStartedActivity
            assertTrue(page.getStringExtra("extra_url")!!.endsWith(url))
        }
    }
}

/** The trackers read the device's ANDROID_ID when MApp starts, which the compose rule does first. */
fun afterDeviceId(compose: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    base
}.around(compose)
