/*
 * A no-argument callback that, only when the item was judged stoppable and has a package name,
 * hands that package to AppUsageViewmodel.openAppSettings; otherwise it does nothing.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.Context
import kotlin.jvm.functions.Function0

class AppUsageItem2ClickAction(
    private val canStop: Boolean,
    private val data: UsageMsg,
    private val viewmodel: AppUsageViewmodel,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        if (canStop) {
            data.packageName?.let {
                AppUsageViewmodel.openAppSettings(context, it)
            }
        }
    }

}
