/*
 * Each invoke builds a new RecallNotifier from the application context held by AppContextHolder.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import callbacks.NoArgFunction

import appcontext.AppContextHolder

import com.velvatra.fileclean.zen.MApp

import kotlin.jvm.internal.Lambda

object RecallNotifierFactory : Lambda<RecallNotifier>(0), NoArgFunction<RecallNotifier> {
    // 重写 invoke 方法，创建并返回一个 RecallNotifier 实例
    override fun invoke(): RecallNotifier {
        MApp.baseUrl
        // The notifier is given the application-wide context rather than a shorter-lived one.
        return RecallNotifier(AppContextHolder.getApp().applicationContext)
    }
}
