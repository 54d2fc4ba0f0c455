package com.velvatra.fileclean.zen.function.util

import android.app.Application
import android.os.Environment
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The debug device-info dump (FileSizeFormatter.showAutoAlert → saveDeviceInfo) on channel B1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoDumpTest {

    @Test
    fun theReportIsWrittenToDownloadsUnderTheAppName() {
        val app: Application = ApplicationProvider.getApplicationContext()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        downloads.mkdirs()
        val report = File(downloads, app.getString(app.applicationInfo.labelRes) + ".txt")

        FileSizeFormatter.showAutoAlert(app)

        // The dump runs on the IO dispatcher; B1 writes only the Android id, and shows no dialog.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline &&
            !(report.exists() && report.readText().endsWith("\n"))) {
            Thread.sleep(20)
        }
        assertEquals("AndroidID: 5f1c0a2e9b7d4c63\n", report.readText())
    }
}
