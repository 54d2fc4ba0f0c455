/*
 * Wraps a confirm callback so every click records event_authority_dialog_click, tagged authority
 * appusage, before running the wrapped callback.
 */
package com.velvatra.fileclean.zen.function.appusage

import kotlinx.reflect.full.EventFacade

internal class ContentConfirmClick(
    private val onConfirmClick: Function0<Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        val map = LinkedHashMap<String, String>()
        map["authority"] = "appusage"
        EventFacade.track(null, "event_authority_dialog_click", map)
        onConfirmClick.invoke()
    }
}
