package com.velvatra.fileclean.zen.function.main.me.setting

import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

// Pending: moves to src/test/java/com/velvatra/fileclean/zen/function/main/me/setting once
// app.redpacket.AppNavigator (and so ZFAboutMeActivity) compiles; it passed while it did.
/** The about page shows the app's name and version. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AboutPageTest {
    val compose = createEmptyComposeRule()

    /** The trackers read the device's ANDROID_ID when MApp starts, which the compose rule does first. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        base
    }.around(compose)

    @Test
    fun showsTheVersion() {
        Robolectric.setupActivity(ZFAboutMeActivity::class.java)
        compose.onNodeWithText("Zen File Cleaner").assertExists()
        compose.onNodeWithText("Version 1.0.4").assertExists()
    }
}
