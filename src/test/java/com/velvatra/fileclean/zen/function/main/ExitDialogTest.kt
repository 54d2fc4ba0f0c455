package com.velvatra.fileclean.zen.function.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.base.ZFBackAppInterceptDialog
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Back on home asks before leaving and recommends a feature, which its button opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExitDialogTest {
    @Before
    fun device() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
    }

    private fun backOnHome(): Pair<ZFMainActivity, ZFBackAppInterceptDialog> {
        val home = Robolectric.buildActivity(ZFMainActivity::class.java).setup().get()
        // The rate-us prompt has had its turn, so back goes to the exit dialog.
        NotificationViewModel.updateClickRemindMoment()
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return home to home.supportFragmentManager.findFragmentByTag("BackAppInterceptDialog") as ZFBackAppInterceptDialog
    }

    @Test
    fun withNoRecentCleanTheDialogRecommendsJunkCleanAndItsButtonOpensIt() {
        val (home, dialog) = backOnHome()
        val window = dialog.requireDialog()
        assertEquals(home.getString(R.string.gh), window.findViewById<TextView>(R.id.uq)!!.text.toString())

        (window.findViewById<View>(R.id.ur)!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ZFCleanActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun justAfterACleanAnotherFeatureIsRecommended() {
        CleanCooldown.cooldownPrefs.edit().putLong("cd_time_garbage", System.currentTimeMillis()).commit()
        val (_, dialog) = backOnHome()
        assertNotEquals(FunctionType.GARBAGE_CLEAN, dialog.exitRecommend.functionType)
    }
}
