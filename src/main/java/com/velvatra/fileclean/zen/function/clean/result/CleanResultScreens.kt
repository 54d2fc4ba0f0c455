/*
 * Compose screens for the clean result. showCleanCheckLottie plays the completion Lottie once,
 * reports the end through a callback, and then shows a static image in its place.
 * showCleanTransitionPage fills the screen and hands its shared-transition scopes and callback to
 * CleanTransitionContent.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R

@Composable
fun showCleanCheckLottie(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    endCallBack: () -> Unit
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.result_complete))

    // The animation plays one pass, and restartOnPlay false means that if isPlaying goes false and
    // then true again, it resumes from where it stopped instead of starting over.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        restartOnPlay = false,
        iterations = 1
    )

    // This check runs during composition, so endCallBack fires on each recomposition while
    // progress stays at 1f. Callers must handle being called more than once.
    if (progress == 1f) {
        endCallBack.invoke()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Once the animation has finished, a static image replaces it
        if (progress == 1f) {
            // The caller's modifier is applied only to this image, after the animation ends. The
            // Column and the Lottie view use a fresh Modifier.
            Image(
                painter = painterResource(id = R.drawable.o_),
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 120.dp)
            )
        } else {
            // progress is passed as a lambda so each frame reads the latest animated value.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 120.dp)
            )
        }
    }
}

@Composable
@OptIn(ExperimentalSharedTransitionApi::class)
fun showCleanTransitionPage(
    endCallBack: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope
) {
    // The box takes the whole screen and lays out the transition content inside it.
    BoxWithConstraints(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
        CleanTransitionContent(
            sharedTransitionScope,
            animatedVisibilityScope,
            endCallBack
        )
    }
}
