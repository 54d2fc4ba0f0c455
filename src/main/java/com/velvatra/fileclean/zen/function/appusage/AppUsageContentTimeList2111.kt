/*
 * Row click handler: clears isLoading, stores the index as selectedRange, then tracks a click
 * event.
 */
package com.velvatra.fileclean.zen.function.appusage

private fun timeListClick(vm: AppUsageViewmodel) = { index: Int ->
    vm.isLoading.value = false
    vm.selectedRange.intValue = index
    kotlinx.reflect.full.EventFacade.trackEvent("event_app_usage_time_click")
    Unit
}
