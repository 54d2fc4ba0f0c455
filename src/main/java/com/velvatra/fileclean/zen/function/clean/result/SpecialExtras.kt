/*
 * Yields CreationExtras from the optional producer when it is present and returns non-null;
 * otherwise it uses the activity's defaultViewModelCreationExtras.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SpecialExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val sup: (() -> CreationExtras?)? = extrasProducer

        val retVal : CreationExtras = sup?.invoke() ?: activity.defaultViewModelCreationExtras
        return retVal
    }
}
