package com.velvatra.fileclean.zen.function.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import java.io.File

private var recallStore: DataStore<NotificationResponse>? = null

/**
 * One DataStore per file per process. Opening this file through a second store is not allowed.
 * (The datastore library's Context delegate, which the served artifacts lack, made the same way.)
 */
val Context.recallDataStore: DataStore<NotificationResponse>
    get() = synchronized(RecallResponseSerializer) {
        recallStore ?: DataStoreFactory.create(RecallResponseSerializer,
            ReplaceFileCorruptionHandler { RecallResponseSerializer.defaultValue }) {
            File(applicationContext.filesDir, "datastore/notificationResponse.pb")
        }.also { recallStore = it }
    }
