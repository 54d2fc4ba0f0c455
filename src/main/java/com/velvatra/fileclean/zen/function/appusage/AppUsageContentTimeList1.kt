/*
 * Suspends while the view model refreshes its data using the given context.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.Context

private suspend fun loadTimeList(vm: AppUsageViewmodel, context: Context) {
    vm.refreshData(context)
}
