package adevents

import ads.core.UniAdsManager
import adsapi.EventReceiver
import com.velvatra.fileclean.zen.function.ads.AdConfigKeys
import kotlinx.reflect.full.EventFacade
import java.util.Locale
import org.json.JSONObject

/**
 * 事件分发器
 * 将业务侧事件分发到各个已注册的实例
 */
abstract class EventDispatcher {

    /**
     * Companion state is shared by all callers: dispatch reads the registrations set under the
     * EventDispatcher class lock.
     */
    companion object {
        @JvmField
        var listener: UniAdsManager? = null

        /**
         * 所有已注册的事件接收者
         */
        @JvmField
        val registrations = HashSet<EventReceiver>()

        /**
         * 为每个已注册的实例整理参数并上报事件
         */
        @JvmStatic
        fun dispatch(eventName: String?, map: MutableMap<String, Any>?) {
            // Copy under the class lock so the loop runs outside it while registrations may
            // change.
            val copy = ArrayList<EventReceiver>()
            synchronized(EventDispatcher::class.java) {
                copy.addAll(registrations)
            }
            for (dispatcher in copy) {
                call@ {
                    // Each registered receiver must also be an AdConfigKeys, or this cast throws
                    // and the remaining receivers get nothing.
                    val target = dispatcher as AdConfigKeys
                    val param = HashMap<String, Any?>()
                    // 参数超过 20 个时，移除该实例列出的键
                    if (map != null && map.size > 20) {
                        // This edits the caller's map, so later receivers see the shrunk map: with
                        // 25 entries, removing 6 keys here leaves 19, and the next receiver's
                        // check fails.
                        target.keys.forEach {
                            map.remove(it)
                        }
                    }
                    // JSONObject.wrap gives null for values it cannot convert, so toString() is
                    // the fallback.
                    map?.forEach { key, value ->
                        param[key] = JSONObject.wrap(value) ?: value.toString()
                    }
                    if ("B1".uppercase(Locale.getDefault()) == "B0") {
                        param.toString()
                    }
                    // A null name reports nothing, yet keys are still removed.
                    if (eventName != null) {
                        // The same event is reported once per receiver, each with its own param
                        // map.
                        EventFacade.track(null, eventName, param)
                    }
                }.invoke()
            }
        }
    }


}
