package policy

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContextHolder
import appserver.AppServer
import com.velvatra.fileclean.zen.function.api.NotificationRepo
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The recall contents come from the server through the
 * matrix layer, the envelope's data merged into the reply, in the language asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServerContentsTest {
    @get:Rule
    val data = TemporaryFolder()
    private var server: AppServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun theServersContentsInTheAskedLanguageComeBackThroughTheMatrixCall() {
        AppContextHolder.app = ApplicationProvider.getApplicationContext()
        File(data.root, "contents.json").writeText(
            """{"ttl": 60000, "notifications": [
              {"contentId": "j1", "scene": "unlock", "title": "Junk found", "action": "cleaner/junk_clean", "language": "en", "mode": [1, 3]},
              {"contentId": "j2", "scene": "unlock", "title": "Basura", "action": "cleaner/junk_clean", "language": "es"}]}"""
        )
        server = AppServer.start(data.root)
        val call = GlobalScope.async(Dispatchers.IO) {
            NotificationRepo.getNotification(NotificationRequest().apply { languageCode = "en" })
        }
        for (i in 0 until 500) {
            if (call.isCompleted) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        val reply = call.getCompleted()
        assertTrue(reply.isSuccess)
        assertEquals(200, reply.httpCode)
        val info = reply.successData!!.notifications.single()
        assertEquals("Junk found", info.title)
        assertEquals("cleaner/junk_clean", info.action)
        assertEquals(listOf(1, 3), info.mode.toList())
        assertTrue(reply.successData!!.ttl > System.currentTimeMillis())
        assertEquals("en", server!!.contentRequests.single().languageCode)
    }
}
