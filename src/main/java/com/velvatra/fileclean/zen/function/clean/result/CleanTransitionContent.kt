/*
 * Lays out a transition screen with a check animation shared with another screen and a centred
 * caption below it. A playing flag starts false and is switched on once after the first
 * composition to start the animation. endCallBack is passed straight to the animation.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors
import kotlin.math.hypot

/**
 * Opt-in is required because sharedElement and rememberSharedContentState are experimental
 * shared-transition APIs.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun BoxWithConstraintsScope.CleanTransitionContent(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    endCallBack: () -> Unit
) {
    // Starting false lets the animation first compose idle, so setting it true afterwards is what
    // triggers playback.
    var isPlaying by remember { mutableStateOf(false) }

    val screenDiagLength = with(this) {
        hypot(
            constraints.maxWidth.toDouble(),
            constraints.maxHeight.toDouble()
        )
    }
    // Keyed on Unit, this runs once when the content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        isPlaying = true
    }
    // The 112dp top padding pushes the animation and caption down from the top of the full-size
    // column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 112.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // sharedElement and rememberSharedContentState are members of SharedTransitionScope, so
        // they need this receiver.
        with(sharedTransitionScope) {
            // The element animates between screens only if the other screen uses the same
            // "complete" key in this shared transition scope.
            showCleanCheckLottie(
                modifier = Modifier.sharedElement(
                    state = rememberSharedContentState(key = "complete"),
                    animatedVisibilityScope = animatedVisibilityScope
                ),
                isPlaying = isPlaying,
                endCallBack = endCallBack
            )
        }

        // The caption spans the full width so centre alignment centres it under the animation.
        Text(
            text = stringResource(R.string.bt),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = AppColors.Overlay80,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
