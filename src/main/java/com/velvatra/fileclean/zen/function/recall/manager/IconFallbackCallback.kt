/*
 * Shows a recall notification using the icon resource stored in RecallData instead of a downloaded
 * one. It looks up the pending task by index and reuses its launch style and action config. It
 * then drops that entry, so a later call for the same index finds nothing.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.content.Context

import androidx.core.content.ContextCompat

import callbacks.TwoArgFunction

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Lambda

internal class IconFallbackCallback(
    private val notifier: RecallNotifier, // 通知对象
    private val counter: Int, // 计数器
    private val pendingIconDownloadTask: ConcurrentHashMap<Int, NotificationParams>, // 未完成的图标下载任务
    private val context: Context, // 上下文
    private val data: RecallData // 召回数据
) : Lambda<Unit>(2), TwoArgFunction<NotificationParams, Int, Unit> {

    /**
     * 使用数据中的默认图标显示通知
     */
    override fun invoke(param: NotificationParams, index: Int) {
        // Drops queued handler messages whose what equals counter, the same id passed to
        // showNotification.
        notifier.handler.removeMessages(counter) // 移除未完成的消息
        // A missing entry means this index was already handled and removed, so nothing is shown.
        pendingIconDownloadTask[index]?.let {
            RecallNotifier.showNotification( // 显示通知
                ContextCompat.getDrawable(context, data.icon), data, it.launchStyle, it.actionConfig, counter
            )
            pendingIconDownloadTask.remove(index) // 移除任务
        }
    }
}
