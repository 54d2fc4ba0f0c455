/*
 * Handles the result that comes back from the usage-access settings screen by marking usage access
 * as granted in the view model when the result is RESULT_OK.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.app.Activity
import androidx.activity.result.ActivityResult

internal class PermissionManagerLauncherResult(val viewModel: PermissionViewModel) :
    Function1<ActivityResult, kotlin.Unit> {
    override operator fun invoke(activityResult: ActivityResult) {
        // Any other result code leaves the flag as it was rather than setting it to false.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.usageAccessGranted.value = true
        }
    }
}
