/*
 * Click handler that forwards to the owner's back-press dispatcher; when the owner is null,
 * nothing happens.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.activity.OnBackPressedDispatcherOwner

internal class AppUsageContentKtTitleBar11(private val backDispatcher: OnBackPressedDispatcherOwner?) :
    Function0<Unit> {
    override fun invoke() {
        backDispatcher?.onBackPressedDispatcher?.onBackPressed()
    }
}
