/*
 * A callback that does nothing unless canStop is true and the UsageMsg has a non-null packageName;
 * in that case it passes that name with the context to AppUsageViewmodel.openAppSettings.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.Context
import kotlin.jvm.functions.Function0

class AppUsageItemOpenAppClick(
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
