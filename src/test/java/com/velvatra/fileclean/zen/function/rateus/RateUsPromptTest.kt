package com.velvatra.fileclean.zen.function.rateus

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home's rate-us prompt: shown after the home's 20 s wait, and only once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateUsPromptTest {
    @Test
    fun homePromptWaitsThenIsShownOnce() = runTest {
        appcontext.AppContextHolder.app = ApplicationProvider.getApplicationContext()
        // The home's call launches the wait: nothing is shown at once.
        val manager = FiveStarPraiseManager()
        var shown = 0
        manager.enterHomeActivityAction(ApplicationProvider.getApplicationContext()) { shown++ }
        Thread.sleep(1000)
        assertEquals(0, shown)
        assertTrue(manager.enterHomeJob!!.isActive)
        manager.enterHomeJob!!.cancel()

        // The prompt is shown on the main thread: here the test's own dispatcher.
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        assertNotNull(InstanceInitializer())
        enterHomeActivityAction { shown++ }
        assertEquals(1, shown)

        // Once shown, no manager is made and the wait shows nothing.
        assertNull(InstanceInitializer())
        enterHomeActivityAction { shown++ }
        assertEquals(1, shown)
        Dispatchers.resetMain()
    }
}
