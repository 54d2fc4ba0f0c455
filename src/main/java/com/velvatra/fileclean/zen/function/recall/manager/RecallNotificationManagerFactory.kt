/*
 * Creates a RecallNotificationManager and registers two RecallNotificationReceiver instances on
 * the application context. The receiver built with 1 listens for deleteActionName and the one
 * built with 0 listens for cancelActionName. Each invoke call registers a fresh pair, and nothing
 * here unregisters them.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.content.IntentFilter

import androidx.core.content.ContextCompat

import callbacks.NoArgFunction

import appcontext.AppContextHolder

import com.velvatra.fileclean.zen.MApp

import kotlin.jvm.internal.Lambda

// 定义一个名为 RecallNotificationManagerFactory 的单例对象，继承自 Lambda
object RecallNotificationManagerFactory : Lambda<RecallNotificationManager>(0), NoArgFunction<RecallNotificationManager> {
    // 重写 invoke 方法，用于提供 RecallNotificationManager 实例
    override fun invoke(): RecallNotificationManager {
        // 创建 RecallNotificationManager 实例
        val manager = RecallNotificationManager()
        // 创建 RecallNotificationReceiver 实例
        val receiver = RecallNotificationReceiver(1)
        // The constructor argument is what tells the two receivers apart.
        val receiver1 = RecallNotificationReceiver(0)
        // 注册 receiver 以监听特定的广播消息
        MApp.baseUrl
        // With RECEIVER_NOT_EXPORTED, only broadcasts sent by this app reach the receivers.
        ContextCompat.registerReceiver(
            AppContextHolder.getApp(),
            receiver, IntentFilter(RecallNotificationManager.deleteActionName),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // 注册 receiver1 以监听特定的广播消息
        ContextCompat.registerReceiver(
            AppContextHolder.getApp(),
            receiver1, IntentFilter(RecallNotificationManager.cancelActionName),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // 返回创建的 RecallNotificationManager 实例
        return manager
    }
}
