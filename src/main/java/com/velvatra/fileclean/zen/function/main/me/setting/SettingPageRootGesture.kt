/*
 * Suspending extension that handles taps on the settings root. It sends taps to SettingPageRootTap
 * and long presses to SettingPageRootLongPress, each built with the given context.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectSettingRootGestures(
    context: Context,
) = detectTapGestures(
    onTap = SettingPageRootTap(context),
    onLongPress = SettingPageRootLongPress(context),
)
