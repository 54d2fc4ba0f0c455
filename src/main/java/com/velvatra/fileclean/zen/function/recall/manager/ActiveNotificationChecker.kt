/*
 * Runnable that, when run, looks up this app's currently posted notifications and reports the
 * stored event with the recall data, trigger count and extras when the notification with
 * notificationId is still shown or when the lookup throws; if that id is absent, nothing is
 * reported.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.app.NotificationManager
import android.content.Context
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData

/**
 * 检查通知是否仍在通知栏：若 notificationId 仍在 activeNotifications 中，或查询出错，则上报事件。
 * 记录 [Context] 为 [rContext]、[notificationId]、[RecallData] 及要上报的 [eventName]/[Map]。
 */
class ActiveNotificationChecker(
    val rContext: Context,
    val notificationId: Int,
    val owner: RecallNotificationManager,
    val data: RecallData,
    val eventName: String,
    val triggerCount: Int,
    val extras: Map<String, Any>
) : Runnable {
    override fun run() {
        val logCounter = triggerCount
        val source = data.scene
        val eventNameFail = eventName
        val extraParams = extras
        try {
            val nm = rContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // activeNotifications lists the calling app's posted notifications; a match is decided
            // by id alone, so the tag is not compared.
            val active = nm.activeNotifications
            for (n in active) {
                if (n.id == notificationId) {
                    // 仍在通知栏
                    RecallUtil.extractMarkedSegment(source)
                    RecallUtil.reportRecallEvent(eventNameFail, data, logCounter, extraParams)
                    // Returning at the first match reports the event at most once per run.
                    return
                }
            }
        } catch (e: Exception) {
            // 查询异常时也上报
            RecallUtil.extractMarkedSegment(source)
            RecallUtil.reportRecallEvent(eventNameFail, data, logCounter, extraParams)
            return
        }
    }
}
