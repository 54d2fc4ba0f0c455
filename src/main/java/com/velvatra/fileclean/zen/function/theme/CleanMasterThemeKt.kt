/*
 * Wraps Compose content in MaterialTheme, choosing wallpaper-based dynamic colors on Android 12
 * and up, or else one of two fixed schemes with a transparent primary and the accent background.
 * Outside edit mode it also sets the activity's status bar color and icon contrast after each
 * composition.
 */
package com.velvatra.fileclean.zen.function.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.velvatra.fileclean.zen.R

// ================================================================
// COLOR SCHEME
// ================================================================

private val DarkColorScheme = darkColorScheme(
    primary             = Color.Transparent,
    background          = AppColors.Accent,
)

private val LightColorScheme = lightColorScheme(
    primary             = Color.Transparent,
    background          = AppColors.Accent,
)

@Composable
fun CleanMasterTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The dynamic branch is checked first, so darkTheme picks a fixed scheme only when
    // dynamicColor is false or the SDK is below S; for example, dynamicColor true on API 30 with
    // darkTheme true gives DarkColorScheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val ctx = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(ctx) else dynamicLightColorScheme(ctx)
        }
        darkTheme -> DarkColorScheme
        else      -> LightColorScheme
    }

    val view = LocalView.current
    if (!view.isInEditMode) {
        // Runs after each successful composition, so the window follows later darkTheme changes.
        SideEffect {
            // Throws ClassCastException if the view's context is not itself an Activity.
            val window = (view.context as Activity).window
            window.statusBarColor = view.context.getColor(R.color.ac)
            // The light-status-bar flag is the inverse of darkTheme, while the bar color is the same
            // resource in both themes.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography  = AppTypography.typography,
        content     = content,
    )
}
