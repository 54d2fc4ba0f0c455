/*
 * Wraps a drawer toggle as a no-argument function, so a click handler can launch toggle in the
 * given coroutine scope.
 */
package com.velvatra.fileclean.zen.function.main

import com.velvatra.fileclean.zen.function.compose.DrawerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerToggleAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerHolder,
) : () -> Unit {

    override fun invoke() {
        scope.launch { drawerState.toggle() }
    }

}
