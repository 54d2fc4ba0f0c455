package com.velvatra.fileclean.zen.function.main

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.DeviceMedia
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The home's file cards at the first start: nothing is indexed before the home starts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeFileCardsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCardsShowWhatTheIndexRecords() {
        val media = DeviceMedia.install()
        media.add("Music/b.mp3", "audio/mpeg", ByteArray(1_500_000))

        val home = Robolectric.buildActivity(ZFMainActivity::class.java).setup()
        // The home's loads record the size once the index is built; the card is refreshed on the
        // next return to the home.
        DeviceMedia.await { NotificationViewModel.getLong(FunctionType.FILE_MANAGER_AUDIO.identity + "_file_size", -1) == 1_500_000L }
        home.pause().resume()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("1.5MB", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
