/*
 * Shows a full-screen loading overlay, apparently for ads, that fades in and out as a caller-owned
 * boolean state changes. While it is shown, it fills the parent with a light blue-to-white
 * vertical gradient and centres a spinning icon above a message. The caller only writes the
 * state's value to show or hide it.
 */
package com.velvatra.fileclean.zen.function.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors

/**
 * resId picks the message string; when it is omitted, R.string.a3 is shown.
 */
@Composable
fun StandaloneAdLoadingView(visibleState: MutableState<Boolean>, resId: Int = R.string.a3) {
    // remember has no key, so the first MutableState passed in is kept for the life of this call
    // site. Reading it through the delegate means each change to its value recomposes the overlay.
    val visible by remember {
        visibleState
    }
    // On hide, the content stays composed until the fade-out ends and is then removed, which also
    // stops the infinite spin.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // The gradient runs from the first colour at the top to the second at the bottom.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0XFFD7F1FF),
                            Color(0XFFFAFBFF),
                        )
                    )
                ),
            Alignment.Center
        ) {
            // Spins the loading icon a full turn every two seconds
            val infiniteTransition = rememberInfiniteTransition("")
            // Restart jumps from 360 back to 0, which is the same orientation, so there is no
            // visible jerk. Linear easing keeps the speed constant.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    tween(2000, 0, LinearEasing), RepeatMode.Restart
                ),
                label = ""
            )
            // The column wraps its height, so the Box centres the icon and text together
            // vertically.
            Column(
                Modifier.fillMaxWidth(),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.md),
                    contentDescription = "loading ads",
                    modifier = Modifier
                        .size(30.dp)
                        .rotate(angle)
                )
                // Full width with 28dp side padding lets long messages wrap as centred lines. The
                // top padding spaces the text from the icon.
                Text(
                    text = stringResource(id = resId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 28.dp, top = 14.dp, end = 28.dp),
                    color = AppColors.Overlay80,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
