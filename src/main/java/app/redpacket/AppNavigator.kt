package app.redpacket

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
// import app.encoder.Encoder
// import app.encoder.EncoderContext
import app.navigation.Navigator
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.clean.tiktok.TikTokCleanManager
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog
import com.velvatra.fileclean.zen.function.files.core.utils.ClickDebouncer
import com.velvatra.fileclean.zen.function.main.me.setting.ZFAboutMeActivity
import com.velvatra.fileclean.zen.function.notificationbar.ZFNotificationToolbarActivity
import com.velvatra.fileclean.zen.function.recall.manager.RecallPolicyParser
import com.velvatra.fileclean.zen.function.recall.manager.RecallNotificationManager
import com.velvatra.fileclean.zen.function.web.ZFCommonWebActivity
// import com.google.firebase.crashlytics.internal.settings.e6S5jsN3aXJpQMiFbRI
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.ScreenHelpers
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

/**
 * Each instance performs one of several behaviours, selected by [mode].
 */
class AppNavigator
@JvmOverloads constructor(@JvmField var mode: Int = 27) : Navigator, /* e6S5jsN3aXJpQMiFbRI, */
    ObjectConstructor<Any> /* , Encoder */ {

    // Modes outside 1..18 fall back to 0.
    constructor(mode: Int, unused: Int) : this(if (mode in 1..18) mode else 0)

    constructor(source: Any?) : this(21)

    // Google Mobile Ads' merged internal class (mode 22) is R8-internal to the library.
    // constructor(source: com.google.android.gms.internal.ads.c1be4xt04OPwGrSUP?) : this(22)

    override fun onEvent(time: Long, name: String?) {
    }

    override fun construct(): Any {
        when (this.mode) {
            24 -> return TreeSet<Any>()
            25 -> return ArrayList<Any>()
            else -> return TreeMap<Any, Any>()
        }
    }

    override
    fun getLabel(): String? {
        return null
    }

    /* Crashlytics' settings parser calls the library's R8-internal settings classes.
    @Throws(JSONException::class)
    override
    fun gsR1Q2NGht(
        settingsCache: NotificationViewModel,
        settingsJson: JSONObject
    ): com.google.firebase.crashlytics.internal.settings.JvFO55aq2bBJHxpt {
        val settingsVersion: Int = settingsJson.optInt("settings_version", 0)
        val cacheDuration: Int = settingsJson.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute: Double =
            settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase: Double = settingsJson.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds: Int =
            settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: com.facebook.MVUiXyrE0Jc2B
        if (settingsJson.has("session")) {
            val sessionJson: JSONObject = settingsJson.getJSONObject("session")
            sessionData = com.facebook.MVUiXyrE0Jc2B(
                sessionJson.optInt("max_custom_exception_events", 8),
                4
            )
        } else {
            sessionData = com.facebook.MVUiXyrE0Jc2B(
                JSONObject().optInt("max_custom_exception_events", 8),
                4
            )
        }

        val features: JSONObject = settingsJson.getJSONObject("features")
        val featuresData: com.google.firebase.crashlytics.internal.settings.c1be4xt04OPwGrSUP =
            com.google.firebase.crashlytics.internal.settings.c1be4xt04OPwGrSUP(
                features.optBoolean("collect_reports", true),
                features.optBoolean("collect_anrs", false)
            )

        val expiresAtMillis: Long
        if (settingsJson.has("expires_at")) {
            expiresAtMillis = settingsJson.optLong("expires_at")
        } else {
            val now: Long = System.currentTimeMillis()
            expiresAtMillis = now + cacheDuration * 1000L
        }

        return com.google.firebase.crashlytics.internal.settings.JvFO55aq2bBJHxpt(
            expiresAtMillis,
            sessionData,
            featuresData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }
    */

    override fun onAction() {
    }

    fun getEncodingMode(): Int {
        when (this.mode) {
            28 -> return 0
            else -> return 4
        }
    }

    /* ZXing's DataMatrix encoder (mode 28) calls the library's R8-internal Encoder and EncoderContext.
    override fun encode(context: EncoderContext) {
        val message: String = context.message
        if (this.mode == 28) {
            val start = context.pos
            var digitCount = 0
            val length = message.length
            for (i in start..<length) {
                val c = message[i]
                if (c < '0' || c > '9') {
                    break
                }
                digitCount++
            }
            if (digitCount >= 2) {
                val x0: Char = message[context.pos]
                val x1: Char = message[context.pos + 1]
                if (x0 < '0' || x0 > '9' || x1 < '0' || x1 > '9') {
                    throw IllegalArgumentException("not digits: " + x0 + x1)
                }
                context.writeCodeword(((x1.code - 48) + (x0.code - 48) * 10 + 130).toChar())
                context.pos = context.pos + 2
                return
            }

            val c = context.getCurrentChar()
            val mode = BPt76y7efQRQR0lWiNJ91D6hPh.kqyveTymfKRFdxV2w9uQTXdT(
                message,
                context.pos,
                getEncodingMode()
            )
            if (mode != getEncodingMode()) {
                when (mode) {
                    1 -> {
                        context.writeCodeword(0xe6.toChar())
                        context.newEncoding = 1
                    }

                    2 -> {
                        context.writeCodeword(0xef.toChar())
                        context.newEncoding = 2
                    }

                    3 -> {
                        context.writeCodeword(0xee.toChar())
                        context.newEncoding = 3
                    }

                    4 -> {
                        context.writeCodeword(0xf0.toChar())
                        context.newEncoding = 4
                    }

                    5 -> {
                        context.writeCodeword(0xe7.toChar())
                        context.newEncoding = 5
                    }

                    else -> throw IllegalStateException("Illegal mode: " + mode)
                }
            } else if (BPt76y7efQRQR0lWiNJ91D6hPh.meG33lWInzxZ0REAnIVs(c)) {
                context.writeCodeword(0xeb.toChar())
                context.writeCodeword(((c.code - 128) + 1).toChar())
                context.pos++
            } else {
                context.writeCodeword((c.code + 1).toChar())
                context.pos++
            }
            return
        }
        val buffer = StringBuilder()
        val sb = context.codewords
        while (context.hasMoreCharacters()) {
            val c = context.getCurrentChar()
            if (c >= ' ' && c <= '?') {
                buffer.append(c)
            } else if (c >= '@' && c <= '^') {
                buffer.append((c.code - 64).toChar())
            } else {
                // Rejects characters outside the supported range; does not return.
                BPt76y7efQRQR0lWiNJ91D6hPh.wI6GXcZ9P4tvdG(c)
            }
            context.pos++

            if (buffer.length >= 4) {
                sb.append(decodeGroup(buffer))
                buffer.delete(0, 4)
                if (BPt76y7efQRQR0lWiNJ91D6hPh.kqyveTymfKRFdxV2w9uQTXdT(
                        message,
                        context.pos,
                        getEncodingMode()
                    ) != getEncodingMode()
                ) {
                    context.newEncoding = 0
                    break
                }
            }
        }
        buffer.append(0x1f.toChar())
        try {
            val count = buffer.length
            if (count == 0) {
                return
            }

            if (count == 1) {
                context.updateSymbolInfo(context.getCodewordCount())
                val available = context.symbolInfo.dataCapacity - context.getCodewordCount()
                if (message.length - context.skipAtEnd - context.pos == 0 && available <= 2) {
                    return
                }
            }

            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }

            val restChars = count - 1
            val value: String = decodeGroup(buffer)
            var restInAscii = !context.hasMoreCharacters() && restChars <= 2

            if (restChars <= 2) {
                context.updateSymbolInfo(context.getCodewordCount() + restChars)
                if (context.symbolInfo.dataCapacity - context.getCodewordCount() >= 3) {
                    context.updateSymbolInfo(context.getCodewordCount() + value.length)
                    restInAscii = false
                }
            }
            if (restInAscii) {
                context.symbolInfo = null
                context.pos = context.pos - restChars
            } else {
                sb.append(value)
            }
        } finally {
            context.newEncoding = 0
        }
    }
    */

    fun openSettingsScreen(context: Context) {
        when (this.mode) {
            9 -> context.startActivity(Intent(context, ZFAboutMeActivity::class.java))
            else -> {
                val intent = Intent(context, ZFNotificationToolbarActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
        }
    }

    companion object {
        @JvmField
        var instance: AppNavigator? = null

        @JvmStatic
        fun getTikTokInstance(): TikTokCleanManager =
            TikTokCleanManager.sInstance

        @JvmStatic
        fun openWebPage(context: Context, url: String?, title: String?) {
            val intent: Intent = Intent(context, ZFCommonWebActivity::class.java)
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_title", title)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        @JvmStatic
        fun getCacheInstance(): ClickDebouncer {
            if (ClickDebouncer.instance == null) {
                ClickDebouncer.instance = ClickDebouncer()
            }
            return ClickDebouncer.instance!!
        }

        /**
         * Packs up to four 6-bit values from [buffer] into up to three characters.
         */
        @JvmStatic
        fun decodeGroup(buffer: StringBuilder): String {
            val count = buffer.length - 0
            if (count == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            val value = ((buffer[0].code shl 18) +
                    ((if (count >= 2) buffer[1] else 0.toChar()).code shl 12) +
                    ((if (count >= 3) buffer[2] else 0.toChar()).code shl 6) +
                    (if (count >= 4) buffer[3] else 0.toChar()).code)

            val c1 = ((value shr 16) and 0xFF).toChar()
            val c2 = ((value shr 8) and 0xFF).toChar()
            val c3 = (value and 0xFF).toChar()
            val sb: StringBuilder = StringBuilder(3)
            sb.append(c1)
            if (count >= 2) {
                sb.append(c2)
            }
            if (count >= 3) {
                sb.append(c3)
            }
            return sb.toString()
        }

        @JvmStatic
        val recallManager: RecallPolicyParser
            get() =
                RecallPolicyParser.sInstance

        @JvmStatic
        val recallStore: RecallNotificationManager
            get() =
                RecallNotificationManager.notificationAlert.value as RecallNotificationManager
    }
}
