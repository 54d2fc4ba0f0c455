/*
 * Sits between the UI and the listener service. notificationInfoList pulls the grouped map from
 * the service's companion instance and flattens it into notificationInfos, and
 * cleanAllCleanableNotification later cancels each item in that list by key on the shared IO
 * scope. Header items carry no notification, so cancelling skips them and getCleanableCount
 * subtracts one per package. Call notificationInfoList before the other two methods, since they
 * read the list it fills.
 */
package com.velvatra.fileclean.zen.function.clean.notification.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvatra.fileclean.zen.function.clean.notification.service.ZFNotificationCleanerObserverService
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.redpacket.NotificationItem

class NotificationInfoViewModel : ViewModel() {
    companion object {
        /**
         * Built lazily on first use; the SupervisorJob keeps one failing launch from cancelling
         * the other coroutines in the scope.
         */
        val serviceScope = lazy {
            CoroutineScope(
                Dispatchers.IO + SupervisorJob()
            )
        }
    }

    /**
     * Replaced on each notificationInfoList call with the service's latest map.
     */
    var notificationsByPackage = mutableMapOf<String, MutableList<NotificationItem>?>()
    val notificationInfos = ArrayList<NotificationItem>()
        val notificationLiveData = MutableLiveData<Boolean>()
        val countLiveData = MutableLiveData<Boolean>()
        val enabledLiveData = MutableLiveData(false)
        val needRequestPermission = MutableLiveData(false)

    init {
        MutableLiveData<Boolean?>().postValue(true)
    }

    suspend fun notificationInfoList(): Serializable {
        if (!NotificationViewModel.isNotificationAccessEnabled()) {
            // With access off, a new empty list is returned and notificationInfos and the map are
            // left as they were.
            return arrayListOf<NotificationItem>()
        } else {
            // When access is enabled but the service instance is not connected, the map is
            // empty.
            notificationsByPackage = ZFNotificationCleanerObserverService.instance?.getNotificationsByPackage() ?: mutableMapOf()
            notificationInfos.clear()
            if (notificationsByPackage.isNotEmpty()) {
                // Every service list begins with a header, so, for example, packages with 3 and 2
                // notifications give 7 items and a cleanable count of 7 - 2 = 5.
                notificationsByPackage.entries.forEach {
                    if (it.value!!.size > 0) {
                        notificationInfos.addAll(it.value!!)
                    }
                }
            }
        }
        return notificationInfos
    }

    @SuppressLint("NewApi")
    fun cleanAllCleanableNotification() {
        serviceScope.value.launch {
            // Access is checked again when the coroutine runs; if it is off, or no service
            // instance is stored, nothing is cancelled.
            notificationInfos.takeIf {
                NotificationViewModel.isNotificationAccessEnabled()
            }?.forEach { info ->
                info.notification?.let { statusBarNotification ->
                    ZFNotificationCleanerObserverService.instance?.cancelNotification(statusBarNotification.key)
                }
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
    }

    // Group header entries carry no notification, so they are not counted
    fun getCleanableCount() = notificationInfos.size - notificationsByPackage.size
}
