/*
 * Supplier that returns the activity's ViewModelStore, read afresh each time it is invoked.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ZFFlowSortActivitySpecialViewModelsDefault2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
