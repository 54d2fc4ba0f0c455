package policy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.protobuf.nano.MessageNano
import com.sun.net.httpserver.HttpServer
import com.velvatra.fileclean.zen.function.ads.PreferenceItemBuilder
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The ad-policy fetch that MApp starts: the server's policy goes into the preference store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdPolicyFetchTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun newStore() {
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
    }

    private fun minInterval() = PolicyManager.getInstance(app).getPage("page_recall").getLong("recall_min_interval", 5000L)

    @Test
    fun theServersPolicyIsStoredAndAFailedFetchChangesNothing() {
        val policy = PreferenceStorage()
        policy.version = 7
        policy.list = arrayOf(PreferenceItemBuilder(0).apply {
            page = "page_recall"
            key = "recall_min_interval"
            valueType = 13
            value = 3000L
        }.build())
        var body = ""
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/tool-api/get-policy") { exchange ->
            body = exchange.requestBody.readBytes().decodeToString()
            val answer = MessageNano.toByteArray(policy)
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        var applied = 0
        val request = AdRequestConfig().apply {
            url = "http://localhost:${server.address.port}/tool-api/get-policy"
            timeoutMillis = 2000L
            callback = { applied++ }
            params["pkgName"] = app.packageName
            put("uniads_api_version_code", "1")
        }
        try {
            assertTrue(AdInfoSink.fetch(app, request))
        } finally {
            server.stop(0)
        }
        assertEquals("pkgName=${app.packageName}&uniads_api_version_code=1", body)
        assertEquals(1, applied)
        assertEquals(3000L, minInterval())

        // The server is gone: the fetch fails quietly and the stored policy stays.
        assertFalse(AdInfoSink.fetch(app, request))
        assertEquals(1, applied)
        assertEquals(3000L, minInterval())
    }
}
