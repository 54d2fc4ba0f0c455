package com.velvatra.fileclean.zen.function.recall.manager

import android.graphics.drawable.Drawable

import callbacks.ThreeArgFunction

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Lambda

internal class IconLoadedCallback(
    private val notifier: RecallNotifier, // 通知对象
    private val pendingIconDownloadTask: ConcurrentHashMap<Int, NotificationParams>, // 未完成的图标下载任务
    private val data: RecallData, // 召回数据
    private val counter: Int // 计数器
) : Lambda<Unit>(3), ThreeArgFunction<NotificationParams, Drawable, Int, Unit> {

    /**
     * 当图标加载完成时，更新通知
     */
    override fun invoke(param: NotificationParams, drawable: Drawable, index: Int) {
        // Clears handler messages keyed by index, the task key, rather than by counter.
        notifier.handler.removeMessages(index) // 移除未完成的消息
        // 取出未完成的任务
        pendingIconDownloadTask[index]?.let {
            RecallNotifier.showNotification( // 显示通知
                drawable, data, it.launchStyle, it.actionConfig, counter
            )
            // Removing after showing makes any later call for this index a no-op.
            pendingIconDownloadTask.remove(index) // 移除任务
        }
    }
}
