package policy

import android.content.Context
import android.content.SharedPreferences
import app.cytavik.prefs.PreferenceStore
import com.google.protobuf.nano.MessageNano
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The ad-policy client: the saved locale (sp_config.cfg) and the policy fetch. The fetch sends the
 * request's parameters to its url and stores the answer, an MPSP PreferenceStorage, in the
 * preference store; a failed fetch changes nothing.
 */
object AdInfoSink {
    lateinit var sp: SharedPreferences
    var language: String? = null
    var country: String? = null
    var config: AdRequestConfig? = null

    fun init(context: Context, request: AdRequestConfig) {
        val app = context.applicationContext
        config = request
        if (request.debugEnabled) return
        Thread({ fetch(app, request) }, "ad-policy").start()
    }

    /** The values handed to reportMap go with every later policy request. */
    fun analytics(): AdInfoSink = this

    fun reportMap(map: Map<String, String>) {
        val params = config?.params ?: return
        synchronized(params) { params.putAll(map) }
    }

    fun fetch(context: Context, request: AdRequestConfig): Boolean {
        try {
            val query = synchronized(request.params) {
                request.params.entries.joinToString("&") {
                    URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                }
            }
            val url = if (request.useGet) URL(request.url + "?" + query) else URL(request.url)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = request.timeoutMillis.toInt()
            conn.readTimeout = request.timeoutMillis.toInt()
            try {
                if (!request.useGet) {
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    conn.outputStream.use { it.write(query.toByteArray()) }
                }
                if (conn.responseCode != 200) return false
                val out = ByteArrayOutputStream()
                conn.inputStream.use { it.copyTo(out) }
                val storage = MessageNano.mergeFrom(PreferenceStorage(), out.toByteArray())
                // Written to the file, then read back so the pages and the update listeners see it.
                val store = PolicyManager.getInstance(context)
                store.saveStorage(storage)
                PreferenceStore.reload(store)
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            // No network or no answer: the stored policy stays as it is.
            if (request.logEnabled) android.util.Log.w("AdInfoSink", "policy fetch failed", e)
            return false
        }
        request.callback?.invoke()
        return true
    }
}
