package com.velvatra.fileclean.zen.function.appusage

import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.CoroutineScope

// Effect body run when the dialog's visibility changes; reports the dialog being shown.
internal class AppUsagePerDialogShowEvent(
    private val show: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Only a true value reports; hiding the dialog sends nothing. The "authority" value
        // matches the one the click event sends.
        if (show) {
            val map = LinkedHashMap<String, String>()
            map["authority"] = "appusage"
            EventFacade.track(null, "event_authority_dialog_show", map)
        }
    }
}
