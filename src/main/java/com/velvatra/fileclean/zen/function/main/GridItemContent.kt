/*
 * Draws one file-manager entry of a lazy grid as a rounded, clickable row with an icon, a title
 * and a content line. The Compose runtime calls invoke with a changed mask. The body then either
 * emits the row, wrapped in optional trace events, or skips to the group end. Every field is read
 * through the wrapped State, so a new item value redraws the row, and a tap passes the current
 * item's type to the activity.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvatra.fileclean.zen.function.theme.AppColors

internal class GridItemContent(
    private val activity: ZFMainActivity,
    private val state: State<FileManagerItem>,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    /**
     * Reads the current value, so each call made during composition subscribes to changes of the
     * state.
     */
    private fun itemOf(state: State<FileManagerItem>) = state.value

    @Composable
    @ComposableTarget(
        applier = "androidx.compose.ui.UiComposable",
    )
    /**
     * Example: a mask of 0x10 stays 0x10 after masking with 0x51, so the skip is taken when the
     * composer allows it. A mask of 0x11 gives 0x11, so the row is composed.
     */
    override fun invoke(
        itemScope: LazyGridItemScope,
        composer: Composer,
        changed: Int,
    ) {

        // Skips only when the arguments are unchanged and the composer allows skipping.
        if (changed and 0x00000051 != 0x00000010 || !composer.skipping) {

            if (isTraceInProgress()) {
                // Opens a trace section under a fixed key, which is closed only by the matching
                // traceEventEnd after the row.
                traceEventStart(
                    -0x4125c7bb,
                    changed,
                    -0x00000001,
                    "com.velvatra.fileclean.zen.function.main.ZFMainActivity.GridItem.<anonymous> (ZFMainActivity.kt:623)",
                )
            }

            // Without keys, remember keeps the state from the first composition even if a later
            // call holds a different one.
            val itemState = remember { state }

            // Background comes before padding, so the colour fills the full 78dp. Clickable comes
            // after padding, which leaves the horizontal padding outside the tap area. The click
            // reads the item at tap time.
            Row(

                modifier = Modifier
                    .fillMaxWidth()
                    .height(78.dp)
                    .background(itemOf(itemState).backgroundColor, RoundedCornerShape(18.dp))
                    .padding(start = 14.dp, end = 12.dp)
                    .clickable { activity.onGridItemClick(itemOf(itemState).type) },

                verticalAlignment = Alignment.CenterVertically,

                content = {

                    Image(
                        painter = painterResource(itemOf(itemState).iconResId),
                        contentDescription = null,
                    )

                    Column(

                        modifier = Modifier
                            .padding(start = 8.dp),

                        content = {

                            Text(
                                text = stringResource(itemOf(itemState).titleResId),
                                style = TextStyle(color = AppColors.Overlay80, fontSize = 16.sp, fontWeight = FontWeight.Medium),
                            )

                            Text(
                                text = itemOf(itemState).content,
                                style = TextStyle(color = AppColors.SecondaryText, fontSize = 12.sp),
                                modifier = Modifier
                                    .padding(top = 6.dp),
                            )
                        },
                    )
                },
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {

            // Reuses what the previous composition emitted for this group instead of composing the
            // row again.
            composer.skipToGroupEnd()
        }
    }
}
