/*
 * Supplies the activity's default ViewModelProvider.Factory, read at each invocation rather than
 * captured when the supplier is built.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ZFFlowSortActivitySpecialViewModelsDefault1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
