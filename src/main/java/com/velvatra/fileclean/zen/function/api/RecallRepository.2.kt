package com.velvatra.fileclean.zen.function.api

import android.content.Context
import android.text.TextUtils
import com.velvatra.fileclean.zen.function.recall.manager.FunctionRegistry
import com.velvatra.fileclean.zen.function.recall.manager.entity.PreloadImageBean
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.reflect.full.c1be4xt04OPwGrSUP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecallRepository(
    private val context: Context
)  {

    suspend fun preloadImages() {
        // The set drops duplicate URLs but keeps the order they were first seen in. Entries with
        // an empty iconUrl are skipped.
        val list = LinkedHashSet<String>()
        allContentList().forEach {
            if (it.iconUrl.isNotEmpty()) {
                list.add(it.iconUrl)
            }
        }
        val requestList = LinkedHashSet<PreloadImageBean>()
        list.forEach {
            requestList.add(PreloadImageBean(it))
        }
        withContext(Dispatchers.Main) { ImagePreloaderManager.preloadImagesBatch(requestList) }
    }

    suspend fun updateNotification() {
        try {
            val result = withContext(Dispatchers.IO) { requestServerNotification() }
            // Any non-Success result leaves the stored data untouched and skips preloading.
            if (result !is Success<*>)
                return
            val brBean = result.data as NotificationResponse
            RecallDataStore2.getRecallDataStore2(context).updateData {
                updateNotificationTransform(brBean)
            }
            // This runs after the store is updated, so allContentList reads the new notifications.
            preloadImages()
        } catch (e: Exception) {
        }
    }

    suspend fun allContentList(): MutableList<NotificationInfo> {
        val res = arrayListOf<NotificationInfo>()
        val brBean = RecallDataStore2.getRecallDataStore2(context).data.first()

        // A null list gives an empty result.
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
                RecallDataStore2.getRecallDataStore2(context).data.first()


            // An empty cache with ttl 0 counts as never fetched, so the fetch is awaited before
            // choosing.
            if (brBean.notifications.isEmpty() && brBean.ttl == 0L) {
                updateNotification()
            } else { // 缓存充足，检查过期情况
                // ttl is an absolute epoch-millis deadline. 0 or a past deadline starts a refresh
                // without waiting, and this call still uses the current cache.
                if (brBean.ttl == 0L || System.currentTimeMillis() > brBean.ttl) {
                    // The caller's Job is in this context, so the refresh runs as its child and is
                    // cancelled with it.
                    CoroutineScope(currentCoroutineContext()).launch {  freshRecallDataRefresh() }
                }
            }
        } catch (e: Exception) {
            return null
        }

        // The store is read again so data fetched just above is included.
        val brBean = try {
            RecallDataStore2.getRecallDataStore2(context).data.first()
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
            // "cache_empty" is reported only when nothing matched and ttl is still 0.
            if (result.isEmpty() && brBean.ttl == 0L) {
                param["state"] = "cache_empty"
            } else {
                param["state"] = "filled"
            }
            c1be4xt04OPwGrSUP.viI01a5xpPvdktGknEb(
                null,
                "event_fetch_notification_content",
                param
            )
        } catch (e: Exception) {
        }


        try {
            return result.randomOrNull()
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * 判断是否需要拉取召回信息的接口
     * 如果缓存为空并且ttl为0，更新缓存
     * 如果ttl不为0并且并未过期，return
     * 否则在异步协程中启动刷新
     */
    suspend fun freshRecallData() {
        try {
            val brBean = RecallDataStore2.getRecallDataStore2(context).data.first()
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
}
