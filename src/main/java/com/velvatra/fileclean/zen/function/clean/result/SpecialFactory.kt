/*
 * Hands back the activity's defaultViewModelProviderFactory, looked up anew on every call to
 * invoke.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SpecialFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
