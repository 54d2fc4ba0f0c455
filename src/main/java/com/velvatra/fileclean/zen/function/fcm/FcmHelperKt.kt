/*
 * Stores a new token in the policy prefs, passes it to Adjust, resets the service retry counter
 * and forwards it to the server once the app instance ID task completes. requestSendFcmMessage
 * checks connectivity first: online, it sends on the IO dispatcher; offline, it registers at most
 * one NetworkAvailableCallback, which fetches the token again later.
 */
package com.velvatra.fileclean.zen.function.fcm

import appcontext.AppContextHolder
import app.cytavik.prefs.AnalyticsEvent
import policy.PolicyManager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun saveFcmToken(token: String) {
    val editor = AnalyticsEvent(PolicyManager.getInstance(AppContextHolder.getApp()).prefs)
    editor.putString("key_fcm_token", token)
    editor.apply()
    Adjust.setPushToken(token, AppContextHolder.getApp())
    ZFFcmMessagingService.retryCount = 0
    // Type 0 makes the listener launch sendTokenToServer with this token and the finished instance
    // ID task on the IO dispatcher.
    FirebaseAnalytics.getInstance(AppContextHolder.getApp()).appInstanceId
        .addOnCompleteListener(TaskCompleteListener(token, 0))
}

fun requestSendFcmMessage(token: String) {
    val context: Context = AppContextHolder.getApp()
    // Stays false if the lookup throws or the service is null, so errors count as offline.
    var isat = false
    try {
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
        if (connectivityManager != null) {
            val networkInfo = connectivityManager.activeNetworkInfo
            // A network that is still connecting counts as online.
            isat = networkInfo != null && networkInfo.isConnectedOrConnecting
        }
    } catch (e: Exception) {
    }
    if (!isat) {
        // Offline: register a single callback that fires once a network becomes available
        if (NetworkAvailableCallback.instance == null) {
            val request: NetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            val callback = NetworkAvailableCallback()
            NetworkAvailableCallback.instance = callback
            NetworkAvailableCallback.connectivityManager.value.registerNetworkCallback(request, callback)
        }
    } else {
        GlobalScope.launch(Dispatchers.IO) {
            ZFFcmMessagingService.sendRequest(token)
        }
    }
}
