/*
 * Reusable Compose modifiers and widgets: a visibility-ratio reporter, press-aware click
 * backgrounds and fades, a status-bar spacer and a simple title bar. Each click modifier keeps its
 * own MutableInteractionSource, and the pressed state collected from it drives the visual change.
 * They pass a null indication, so no ripple appears. TitleBar uses clickAlpha for its back image
 * and AppColors for the title text.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors

fun Modifier.isElementVisible(onVisibilityChanged: (Float) -> Unit): Modifier =
    this.composed {
        this.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            // boundsInWindow gives the clipped bounds, so their height over the laid-out height is
            // the visible fraction; a 200 px element with 50 px showing reports 0.25.
            val visibleHeight = bounds.bottom - bounds.top
            val totalHeight = coordinates.size.height.toFloat()
            val visibilityRatio = if (totalHeight > 0f) {
                (visibleHeight / totalHeight).coerceIn(0f, 1f)
            } else {
                // A zero-height element reports 0 instead of dividing by zero.
                0f
            }
            // Fires on every global layout pass, not only when the ratio changes.
            onVisibilityChanged(visibilityRatio)
        }
    }

fun Modifier.clickSelectorBg(
    selected: Boolean,
    selector: BgSelector?,
    onClick: () -> Unit,
): Modifier =
    this.composed {
        val interactionSource = remember { MutableInteractionSource() }
        val pressed by interactionSource.collectIsPressedAsState()
        // The pressed background is used while pressed or selected
        val modifierBg = if (selected || pressed) selector?.press else selector?.cancel
        (if (modifierBg != null) this.background(modifierBg.color, modifierBg.shape) else this)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
    }

/**
 * Builds a BgSelector from two blue backgrounds that share a 10 dp rounded shape, passed in order
 * new then old.
 */
fun defaultSelectorBg(): BgSelector {
    val selectorNew =
        ModifierBg(
            Color(0xFF0151BA),
            RoundedCornerShape(10.dp),
        )
    val selectorOld =
        ModifierBg(
            Color(0xFF1260EE),
            RoundedCornerShape(10.dp),
        )
    val selector =
        BgSelector(
            selectorNew,
            selectorOld,
        )
    return selector
}

// Spacer as tall as the status bar
@Composable
fun FitSystemWindowSpace(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The height is read once, with no keys, and treated as pixels before converting to dp.
    val statusBarHeight = remember {
        com.bumptech.glide.AppHelpers.statusBarHeight(context)
    }.pxToDp()
    // The caller's modifier is chained after full width and height, so it acts on the already
    // sized spacer.
    Spacer(modifier = Modifier.fillMaxWidth().height(statusBarHeight).then(modifier))
}

fun Modifier.clickAlpha(enabled: Boolean = true, alpha: Float = 0.3f, onClick: () -> Unit): Modifier =
    this.composed {
        val interactionSource = remember { MutableInteractionSource() }
        val pressed by interactionSource.collectIsPressedAsState()
        // While pressed the element draws at the given alpha, 0.3 by default, and returns to full
        // opacity on release; enabled = false turns off clicks.
        this.alpha(if (pressed) alpha else 1f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
    }

@Composable
fun TitleBar(titleRes: Int, onBack: () -> Unit = {}) {
    // A 48 dp row with a faint translucent white background; the back image fades on press and
    // calls onBack, and the title takes the remaining width on one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(0x10FFFFFF)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.l7),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically)
                .clickAlpha {
                    onBack()
                }
        )
        Text(
            stringResource(titleRes),
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = AppColors.Overlay80,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}
