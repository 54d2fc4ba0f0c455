package com.velvatra.fileclean.zen.function.api

import android.content.res.Resources
import androidx.datastore.core.DataStore
import coil.ImageLoader
import coil.request.ImageRequest
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.recall.manager.entity.PreloadImageBean
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefStore

class RecallRepository(private val dataStore: DataStore<NotificationResponse>) {

    suspend fun updateNotification() {
        val result = requestServerNotification()
        // Only a successful fetch replaces the stored data; on failure the cached notifications
        // stay.
        if (result is Success) {
            val newResponse = result.data
            dataStore.updateData { newResponse }
            preloadImages()
        }
    }

    suspend fun requestServerNotification(): ApiModel = withContext(Dispatchers.IO) {
        try {
            val request = NotificationRequest()
            request.languageCode = getLangParams()
            println("recall notification:  request.languageCode:${request.languageCode}")

            val response =
                NotificationRepo.getNotification(request)
            // Failure or missing data becomes an exception, caught below and returned as
            // AppUsageData, so callers never see it thrown.
            if (response.isSuccess && response.successData != null) {
                val data = response.successData as NotificationResponse
                for (n in data.notifications) {
                    val recallInfo = "${n.content} ${n.title} ${n.language} ${n.desc}"
                    println("recall notification:  payload:$recallInfo")
                }
                Success(data)
            } else {
                throw Exception(response.errorMsg)
            }
        } catch (e: Exception) {
            AppUsageData(e)
        }
    }

    private fun getLangParams(): String {
        val preLanguageCode =
            PrefStore.sp.getString("locale_language", "") ?: ""
        // The saved locale wins; an empty value falls back to the system's first locale.
        return preLanguageCode.ifEmpty {
            Resources.getSystem().configuration.locales[0]!!.language
        }
    }

    suspend fun reportActionShow(contentId: String): NotificationResponse =
        dataStore.updateData { response ->
            val set =
                mutableSetOf(contentId)
            set.addAll(response.displayedIds)

            // A fresh response is built carrying only notifications, displayedIds and ttl over.
            NotificationResponse().apply {
                notifications = response.notifications
                displayedIds = set.toTypedArray()
                ttl = response.ttl
            }
        }

    suspend fun clear(): NotificationResponse =
        dataStore.updateData {
            it.clear()
            it
        }

    suspend fun freshRecallData() {
        val response = dataStore.data.first()
        // An empty cache is fetched right away; otherwise the refresh runs later in the background
        // and this returns at once.
        if (response.notifications.isEmpty()) {
            updateNotification()
            return
        }
        GlobalScope.launch {
            // wait a random 10 s to 5 min before asking the server again
            delay((Math.random() * 290000L + 10000L).toLong())
            updateNotification()
        }
    }

    suspend fun peekNotification(contentId: String?): NotificationInfo? {
        val response = dataStore.data.first()
        if (response.notifications.isEmpty()) {
            updateNotification()
            return null
        }
        val displayed = response.displayedIds.toSet()
        val info = response.notifications.firstOrNull {
            // A given contentId matches even if already displayed; without one, the first item not
            // yet displayed is taken.
            if (contentId != null) it.content == contentId else it.content !in displayed
        }
        // Every cached item has been shown, so a refresh is scheduled and this call yields
        // nothing.
        if (info == null) {
            GlobalScope.launch {
                // wait a random 10 s to 5 min before asking the server again
                delay((Math.random() * 290000L + 10000L).toLong())
                updateNotification()
            }
            return null
        }
        // Marking the item as shown before returning means the next peek without a contentId skips
        // it.
        reportActionShow(info.content)
        return info
    }

    suspend fun preloadImages() {
        val request = allContentList().mapTo(LinkedHashSet()) { PreloadImageBean(it) }
        withContext(Dispatchers.IO) {
            val context = MApp.getApp()
            val imageLoader = ImageLoader.Builder(context)
                .components { add(coil.decode.dCthkQWeS7Lg5Raf44vhpJk0R()) }
                .build()
            for (item in request) {
                val builder = ImageRequest.Builder(context)
                    .data(item.path)
                item.header.forEach { (k, v) ->
                    try {
                        builder.addHeader(k as String, v as String)
                    } catch (e: Exception) {
                        // skip headers that cannot be added
                    }
                }
                // Enqueued requests load asynchronously, so this returns before images finish.
                imageLoader.enqueue(builder.build())
            }
        }
    }

    suspend fun allContentList(): List<NotificationInfo> =
        dataStore.data.first().notifications.toList()

}
