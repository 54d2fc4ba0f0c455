/*
 * Supplies CreationExtras for view model creation from an optional producer, with the activity's
 * defaults as a fallback.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ZFFlowSortActivitySpecialViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A producer that is present wins; if extrasProducer is null, the activity's
     * defaultViewModelCreationExtras are used.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
