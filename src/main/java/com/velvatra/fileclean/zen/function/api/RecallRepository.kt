/*
 * Keeps a locally stored notification response up to date and picks notifications from it to show.
 * Server fetches go through requestServerNotification, and only a successful result is written to
 * the DataStore by updateNotification, which then queues icon preloads. freshRecallData and both
 * peek methods read the stored ttl as an absolute expiry time in milliseconds. They fetch at once
 * when the store is empty and has no ttl, or schedule a delayed background refresh when it has
 * expired. Every write replaces the whole NotificationResponse, so each update builds a new object
 * and copies over the fields it keeps.
 */
package com.velvatra.fileclean.zen.function.api

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import androidx.datastore.core.DataStore
import appcontext.AppContextHolder
import coil.ImageLoader
import coil.request.ImageRequest
import com.velvatra.fileclean.zen.function.recall.manager.FunctionRegistry
import com.velvatra.fileclean.zen.function.recall.manager.entity.PreloadImageBean
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.reflect.full.EventFacade
import policy.AdInfoSink

/**
 * All reads and writes go through the one DataStore, so the methods share its latest
 * NotificationResponse as their state.
 */
class RecallRepository(private val dataStore: DataStore<NotificationResponse>) {

    /** The repository of the app's recall cache (notificationResponse.pb). */
    constructor(context: Context) : this(context.recallDataStore)

    suspend fun updateNotification() {
        try {
            val result = requestServerNotification()
            // Only a successful fetch replaces the stored data; on failure the cached notifications
            // stay and nothing is preloaded.
            if (result is Success<*>) {
                val newResponse = result.data as NotificationResponse
                dataStore.updateData { newResponse }
                preloadImages()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the IO dispatcher and never throws: a server success becomes Success(data), and any
     * failure becomes AppUsageData(e).
     */
    suspend fun requestServerNotification(): ApiModel = withContext(Dispatchers.IO) {
        try {
            val request = NotificationRequest()
            request.languageCode = getLangParams()
            println("recall notification:  request.languageCode:${request.languageCode}")

            val response =
                NotificationRepo.getNotification(request)
            if (response.isSuccess && response.successData != null) {
                val data = response.successData as NotificationResponse
                for (n in data.notifications) {
                    val recallInfo = "${n.content} ${n.title} ${n.language} ${n.desc}"
                    println("recall notification:  payload:$recallInfo")
                }
                Success(data)
            } else {
                // An unsuccessful response is turned into an exception so that it reaches the same
                // catch as a network error.
                throw Exception(response.errorMsg)
            }
        } catch (e: Exception) {
            AppUsageData(e)
        }
    }

    /**
     * Returns the language saved under "locale_language" and falls back to the first system
     * locale's language when the saved value is missing or empty.
     */
    private fun getLangParams(): String {
        val preLanguageCode =
            AdInfoSink.sp.getString("locale_language", "") ?: ""
        return preLanguageCode.ifEmpty {
            Resources.getSystem().configuration.locales[0]!!.language
        }
    }

    /**
     * Records contentId as displayed by adding it to the stored ids; because the ids go through a
     * set, reporting the same id twice stores it once. Notifications and ttl are copied unchanged
     * into the new response.
     */
    suspend fun reportActionShow(contentId: String): NotificationResponse =
        dataStore.updateData { response ->
            val set =
                mutableSetOf(contentId)
            set.addAll(response.displayedIds)

            NotificationResponse().apply {
                notifications = response.notifications
                displayedIds = set.toTypedArray()
                ttl = response.ttl
            }
        }

    /**
     * Replaces the stored data with an empty response, so the next freshRecallData or peek sees an
     * empty store and fetches synchronously.
     */
    suspend fun clear(): NotificationResponse =
        dataStore.updateData {
            NotificationResponse()
        }

    /**
     * 判断是否需要拉取召回信息的接口
     * 如果缓存为空并且ttl为0，更新缓存
     * 如果ttl不为0并且并未过期，return
     * 否则在异步协程中启动刷新
     */
    suspend fun freshRecallData() {
        try {
            val brBean = dataStore.data.first()
            if (brBean.notifications.isEmpty() && brBean.ttl == 0L) {
                updateNotification()
            } else if (!(brBean.ttl != 0L && System.currentTimeMillis() <= brBean.ttl)) {
                CoroutineScope(currentCoroutineContext()).launch {
                    freshRecallDataRefresh()
                }
            }
        } catch (e: Exception) {
        }
    }

    /** The refresh runs later in the background and this returns at once. */
    fun freshRecallDataRefresh() {
        GlobalScope.launch {
            // wait a random 10 s to 5 min before asking the server again
            delay((Math.random() * 290000L + 10000L).toLong())
            updateNotification()
        }
    }

    suspend fun peekNotificationById(contentId: String?): NotificationInfo? {
        val response = dataStore.data.first()
        // An empty store triggers a fetch in this call, yet null is still returned, so the caller
        // only gets a notification on a later call.
        if (response.notifications.isEmpty()) {
            updateNotification()
            return null
        }
        val displayed = response.displayedIds.toSet()
        val info = response.notifications.firstOrNull {
            // With a contentId, the first notification with that exact content is chosen even if
            // it was shown before; without one, the first not yet displayed is chosen.
            if (contentId != null) it.content == contentId else it.content !in displayed
        }
        if (info == null) {
            GlobalScope.launch {
                // wait a random 10 s to 5 min before asking the server again
                delay((Math.random() * 290000L + 10000L).toLong())
                updateNotification()
            }
            return null
        }
        // The pick is recorded before it is returned, so a later call with a null contentId skips
        // it.
        reportActionShow(info.content)
        return info
    }

    suspend fun preloadImages() {
        // Only notifications with a non-empty icon URL are preloaded, and the LinkedHashSet keeps
        // them in list order.
        val request = allContentList().filter { it.iconUrl.isNotEmpty() }.mapTo(LinkedHashSet()) { PreloadImageBean(it.iconUrl) }
        withContext(Dispatchers.IO) {
            val context = AppContextHolder.getApp()
            val imageLoader = ImageLoader.Builder(context)
                .build()
            for (item in request) {
                val builder = ImageRequest.Builder(context)
                    .data(item.path)
                item.header.forEach { (k, v) ->
                    try {
                        // Header keys and values are cast to String, and any entry that fails the
                        // cast is left out of the request.
                        builder.addHeader(k as String, v as String)
                    } catch (e: Exception) {
                        // skip headers that cannot be added
                    }
                }
                // enqueue only queues the load and does not wait for it to finish, so this method
                // returns before the images arrive.
                imageLoader.enqueue(builder.build())
            }
        }
    }

    /**
     * Builds a new list, so changes the caller makes to it do not touch the stored response.
     */
    suspend fun allContentList(): MutableList<NotificationInfo> {
        val res = arrayListOf<NotificationInfo>()
        val brBean = dataStore.data.first()

        brBean.notifications?.let {
            res.addAll(it)
        }
        return res
    }

    /**
     * 尝试展示一个类型为scene的通知，
     * 首先判断缓存是否充足
     * 然后判断缓存是否过期，如果过期，异步更新缓存
     * 然后检查缓存是否为空，如果为空返回null,否则在缓存中随机返回一个有效的通知
     */
    suspend fun peekNotification(
        scene: String
    ): NotificationInfo? {

        // 检查缓存是否充足，刷新缓存
        try {
            val brBean =
                dataStore.data.first()


            if (brBean.notifications.isEmpty() && brBean.ttl == 0L) {
                updateNotification()
            } else { // 缓存充足，检查过期情况
                if (brBean.ttl == 0L || System.currentTimeMillis() > brBean.ttl) {
                    // freshRecallDataRefresh does its own delayed launch, so this step only starts
                    // that timer and does not wait for the fetch.
                    CoroutineScope(currentCoroutineContext()).launch {  freshRecallDataRefresh() }
                }
            }
        } catch (e: Exception) {
            return null
        }

        // The data is read again so that the selection below uses anything a synchronous
        // updateNotification has just written.
        val brBean = try {
            dataStore.data.first()
        }catch (e:Exception){
            return null
        }



        val result = arrayListOf<NotificationInfo>()
        try {
            val allList = arrayListOf<NotificationInfo>()
            brBean.notifications?.let {
                allList.addAll(it)
            }
            // filter the same scene content
            val filter = allList.filter { TextUtils.equals(it.scene, scene) }

            // filter which contains a function
            filter.forEach {
                // Only notifications whose action is a path in FunctionRegistry.entriesByPath are
                // kept as candidates.
                if (FunctionRegistry.entriesByPath.containsKey(it.action)){
                    result.add(it)
                }
            }

        }catch (e:Exception){
            return null
        }

        val param = LinkedHashMap<String, String>()
        param["scene"] = scene
        try {
            // The tracked state is "cache_empty" only when no candidate matched and ttl is 0; for
            // example, an empty result with ttl 5000 is still tracked as "filled".
            if (result.isEmpty() && brBean.ttl == 0L) {
                param["state"] = "cache_empty"
            } else {
                param["state"] = "filled"
            }
            EventFacade.track(
                null,
                "event_fetch_notification_content",
                param
            )
        } catch (e: Exception) {
        }


        try {
            // Returns a random candidate; unlike peekNotificationById, the choice is not recorded
            // with reportActionShow.
            return result.randomOrNull()
        } catch (e: Exception) {
            return null
        }
    }
}
