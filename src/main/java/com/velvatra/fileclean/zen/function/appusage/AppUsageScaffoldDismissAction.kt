/*
 * Records an event_authority_dialog_close event tagged authority=appusage and sets
 * permissionDialogState to false. Then, only if hasUsageAccess reports no access, it sends a back
 * press through the dispatcher.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.content.Context
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import java.util.LinkedHashMap

internal class AppUsageScaffoldDismissAction(
    private val viewmodel: AppUsageViewmodel,
    private val context: Context,
    private val backDispatcher: OnBackPressedDispatcherOwner?,
    private val permissionDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val valueMap = LinkedHashMap<String, String>()
        valueMap["authority"] = "appusage"
        kotlinx.reflect.full.EventFacade.track(
            null,
            "event_authority_dialog_close", valueMap
        )
        permissionDialogState.value = false
        if (!viewmodel.hasUsageAccess(context)) {
            // A null owner or a null dispatcher skips the back press, so the dialog just closes.
            backDispatcher?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
