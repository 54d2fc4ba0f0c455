/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels resolved through it are scoped
 * to that activity.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ShowBackDialogStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
