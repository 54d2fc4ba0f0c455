/*
 * Reports whether an element overlaps the window bounds of its parent. A layout callback writes
 * the flag into a remembered holder, and a launched effect keyed on that flag calls
 * onVisibilityChanged.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned

fun Modifier.isElementVisible(onVisibilityChanged: (visible: Boolean) -> Unit) = composed {
    IsElementVisibleModifier(onVisibilityChanged).invoke(this)
}

private class IsElementVisibleModifier(
    private val onVisibilityChanged: (Boolean) -> Unit
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val isVisible = remember { derivedStateOf(IsElementVisibleDerived) }

        // Reading the flag here makes each change recompose and restart the effect, so the
        // callback fires on every change, starting with the initial false.
        LaunchedEffect(isVisible.value.value) {
            IsElementVisibleEffect(onVisibilityChanged, isVisible).run()
        }

        return modifier.onGloballyPositioned(remember(isVisible) { IsElementVisibleLayout(isVisible) })
    }
}
