/*
 * Shows a scanning screen inside a BoxWithConstraints: a square area sized from the available
 * width plays a looping Lottie animation with a static icon centered over it, and a centered line
 * of text sits below. invoke takes the constraints scope so it can read maxWidth and maxHeight and
 * call align. The text is not stacked after the box. Instead, its top padding is worked out from
 * the same sizes, so both children are placed from the parent's top edge.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants

internal class CommonCleanScanKtCommonCleanScan1(
    private val modifier: Modifier,
    private val contentResId: Int,
    private val icPainter: Painter,
    private val composition: LottieCompositionResult,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The icon area spans 80% of the width; 30% of the leftover height goes above it.
        val iconSize = 0.8f * scope.maxWidth
        val paddingTop = (0.3f * (scope.maxHeight - iconSize)).coerceAtLeast(0.dp)
        // paddingH is the icon area's bottom edge, measured from the parent's top.
        val paddingH = iconSize + paddingTop
        // Worked example: 360x640 dp gives iconSize 288, paddingTop 105.6, icon bottom 393.6 and
        // text top 425.6 dp. If maxHeight is below iconSize, paddingTop is held at zero, since
        // padding rejects negative values.
        val paddingContentTop = 32.dp + paddingH

        Box(
            scope.run {
                // scope.run brings BoxScope.align into reach, and the caller's modifier goes only
                // on the icon box, not on the text.
                modifier
                    .padding(top = paddingTop)
                    .align(Alignment.TopCenter)
                    .size(iconSize)
            }
        ) {
            // composition.value stays null until the animation has loaded.
            LottieAnimation(
                composition = composition.value,
                Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever
            )

            // The icon fills 24.4% of the box in each direction, so a 288 dp box gives an icon of
            // about 70 dp.
            Image(
                painter = icPainter,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize(0.244f)
                    .align(Alignment.Center)
            )
        }

        // The text spans the full width and is pushed down past the icon area with a 32 dp gap, so
        // it never overlaps the animation.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = paddingContentTop),
            text = stringResource(contentResId),
            color = Color(0xFF222222),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
