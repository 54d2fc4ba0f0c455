/*
 * Supplies CreationExtras for ViewModel creation: it invokes the optional producer and falls back
 * to the activity's default extras when the producer is absent or returns null.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ShowBackDialogExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val sup: (() -> CreationExtras?)? = extrasProducer

        val retVal : CreationExtras = sup?.invoke() ?: activity.defaultViewModelCreationExtras
        return retVal
    }
}
