/*
 * Click handler that records a settings-click event, then animates the drawer to its open state in
 * a coroutine launched in the given scope.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.material3.DrawerValue
import com.velvatra.fileclean.zen.function.compose.DrawerHolder
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeaderSettingsAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerHolder,
) : () -> Unit {

    override fun invoke() {
        // The event is recorded before the launch, so it is logged even if the animation never
        // starts or is cancelled.
        EventFacade.trackEvent("event_settings_click")
        scope.launch {
            // Opens the drawer, carrying over the last drag velocity
            val swipeableState = drawerState.swipeableState
            swipeableState.animateTo(DrawerValue.Open, swipeableState.lastVelocity.value)
        }
    }

}
