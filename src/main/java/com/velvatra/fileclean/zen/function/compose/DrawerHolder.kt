package com.velvatra.fileclean.zen.function.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * The home's settings drawer: material3's drawer state, opened, closed and toggled from the
 * header and the back key. swipeableState is the holder itself, as the header's settings action
 * drives it with the last fling velocity.
 */
class DrawerHolder(val drawerState: DrawerState) {

    val swipeableState: DrawerHolder get() = this
    val lastVelocity = mutableFloatStateOf(0f)

    suspend fun open() = drawerState.open()

    suspend fun close() = drawerState.close()

    suspend fun toggle() = if (drawerState.isOpen) close() else open()

    suspend fun animateTo(target: DrawerValue, velocity: Float) {
        lastVelocity.floatValue = velocity
        if (target == DrawerValue.Open) open() else close()
    }
}

@Composable
fun rememberDrawerHolder(initialValue: DrawerValue): DrawerHolder {
    val state = rememberDrawerState(initialValue)
    return remember(state) { DrawerHolder(state) }
}

/**
 * A modal drawer that slides in from the end side (the right in a left-to-right layout): the
 * drawer is laid out right-to-left, its content and the page keep the caller's direction.
 */
@Composable
fun ModalDrawerHost(
    drawerContent: @Composable ColumnScope.() -> Unit,
    drawerState: DrawerHolder,
    drawerShape: Shape,
    drawerBackgroundColor: Color,
    scrimColor: Color,
    content: @Composable () -> Unit,
) {
    val direction = LocalLayoutDirection.current
    val mirrored = if (direction == LayoutDirection.Ltr) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides mirrored) {
        ModalNavigationDrawer(
            drawerContent = {
                CompositionLocalProvider(LocalLayoutDirection provides direction) {
                    ModalDrawerSheet(
                        drawerShape = drawerShape,
                        drawerContainerColor = drawerBackgroundColor,
                        content = drawerContent
                    )
                }
            },
            drawerState = drawerState.drawerState,
            scrimColor = scrimColor,
            content = { CompositionLocalProvider(LocalLayoutDirection provides direction, content = content) }
        )
    }
}
