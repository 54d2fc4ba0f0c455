/*
 * Handles the result of a launched activity. Only RESULT_OK makes the view model refresh its data
 * with the stored context; any other result code does nothing.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult

class UsageAccessResultHandler(
    private val viewmodel: AppUsageViewmodel,
    private val context: Context,
) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewmodel.refreshData(context)
        }
    }
}
