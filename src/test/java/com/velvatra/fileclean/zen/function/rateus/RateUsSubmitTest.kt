package com.velvatra.fileclean.zen.function.rateus

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rating.RateUsLauncher

/** The rate-us dialog's submit: five stars open the store page, fewer thank the user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RateUsSubmitTest {
    @Before
    fun giveTheDeviceItsId() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    /** The prompt's moment lives in a store that outlasts this test's app: the next test starts unprompted. */
    @After
    fun forgetThePrompt() {
        NotificationViewModel.putLong(0L, "key_click_remind_moment")
    }

    private fun submit(host: FragmentActivity, stars: Float) {
        val dialog = host.supportFragmentManager.findFragmentByTag("RateUsDialogFragment") as RateUsDialogFragment
        dialog.binding.ratingBar.rating = stars
        dialog.binding.container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fiveStarsOpenTheStorePageAndFewerShowTheThanks() {
        val home = Robolectric.setupActivity(AppCompatActivity::class.java)
        RateUsDialogFragment.showIfCanShow(home.supportFragmentManager, "home")
        shadowOf(Looper.getMainLooper()).idle()
        submit(home, 5f)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.velvatra.fileclean.zen", store.dataString)
        assertEquals("com.android.vending", store.`package`)

        // Shown once: home offers it no more, while the settings item still opens it.
        RateUsDialogFragment.showIfCanShow(home.supportFragmentManager, "home")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(home.supportFragmentManager.findFragmentByTag("RateUsDialogFragment"))
        RateUsLauncher.show(home.supportFragmentManager, "settings")
        shadowOf(Looper.getMainLooper()).idle()
        submit(home, 3f)
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
    }
}
