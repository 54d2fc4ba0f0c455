/*
 * One-shot network callback: when a network is available it asks Firebase Messaging for the
 * current token, then unregisters itself and clears the shared instance so a later offline call
 * can register again.
 */
package com.velvatra.fileclean.zen.function.fcm

import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.Network

import listeners.CompleteListener

import appcontext.AppContextHolder

import com.google.firebase.messaging.FirebaseMessaging

class NetworkAvailableCallback : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(CompleteListener(1))
        val callback = instance
        if (callback != null) {
            // Without unregistering, every later onAvailable call would fetch the token again.
            connectivityManager.value.unregisterNetworkCallback(callback)
        }
        instance = null
    }

    companion object {

        var instance: NetworkAvailableCallback? = null

        /**
         * Lazy, so the system service is looked up only once and then shared by registration and
         * unregistration.
         */
        val connectivityManager: Lazy<ConnectivityManager> = lazy {
            AppContextHolder.getApp().getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }
}
