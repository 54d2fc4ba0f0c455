/*
 * Draws one row of the time-range list: a medium-weight black label from a string resource, empty
 * trailing content, and a debounced click that reports the row's index. The first and last flags
 * come from index == 0 and isTheLast.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ColumnScope.TimeItem(
    @StringRes contentRes: Int,
    index: Int,
    isTheLast: Boolean,
    click: (Int) -> Unit,
) {
    // Remembered per row so the debounce survives recomposition. Starting at 0 lets the first
    // click through, since now - 500 is far above 0.
    val lastClickTime = remember { mutableLongStateOf(0) }
    sectionWithTrailingChecked(
        isFirst = index == 0,
        isLast = isTheLast,
        enable = true,
        backgroundColor = Color.White,
        onClick = timeItemClick(
            time = 500,
            click = click,
            index = index,
            lastClickTime = lastClickTime
        ),
        leading = {
            AppText(
                text = stringResource(contentRes),
                fontSizeSp = 16f,
                fontWeight = FontWeight.Medium,
                color = Color.Black
            )
        },
        trailing = {})
}
