package com.velvatra.fileclean.zen.function.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.zenralix.notification.nano.RecallProto.NotificationResponse

/**
 * One DataStore per file per process. Opening this file through a second delegate is not allowed.
 */
val Context.recallDataStore: DataStore<NotificationResponse> by dataStore(
    fileName = "notificationResponse.pb",
    serializer = RecallResponseSerializer
)
