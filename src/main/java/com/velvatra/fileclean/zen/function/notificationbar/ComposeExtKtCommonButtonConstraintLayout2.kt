/*
 * Draws a button inside a ConstraintLayout scope: a rounded full-width bar with a centred bold
 * label, a looping background animation while enabled, and a one-shot circle animation laid over
 * the bar after each press. Two remembered flags carry the touch state. selected shrinks the bar
 * through an animated scale, and the circle flag keeps the circle animation in composition until
 * its progress reaches 1. invoke either skips or runs Content. Content compares the scope's
 * helpers hash before and after building the layout and calls onHelpersChanged when it differs.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.main.BtnRes

class ComposeExtKtCommonButtonConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val enableInlined: Boolean,
    private val onClickInlined: () -> Unit,
    private val contentInlined: String,
    private val dirtyInlined: Int
) : Function2<Composer, Int, Unit> {

    // Composable body, run below with the composer handed in by ConstraintLayout
    private val body: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips only when the masked bits equal exactly 2 and the composer allows skipping: flags
        // 2 give 2 xor 2 = 0, while flags 3 give 1 and always run the body.
        if ((changedFlags and 11) xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A composable lambda is a (Composer, Int) -> Unit at runtime
            (body as (Composer, Int) -> Unit).invoke(composer, 1)
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun Content() {
        // The hash is taken before reset so the check at the end detects helper changes made
        // during this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // The first ref is the bar and the second is the circle overlay.
        val (button, circleLottie) = scope.createRefs()
        // Remembered so the same colours survive recomposition; only btnColor and
        // unavailableBtnColor are read here.
        val btnRes = remember {
            BtnRes(
                Color(0xFF133EFF),
                Color(0xFFCED7FF),
                Color(0xFFEEF1FC),
                Color(0xFFBEC4DD),
            )
        }
        // Loaded even when disabled, but drawn only while enable is true.
        val btnBgCompositionState = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.light_swipe)
        )
        // Set true on an enabled press and back to false once the circle animation completes.
        val circleLottieVisibleDelegate = remember { mutableStateOf(false) }
        val selected = remember { mutableStateOf(false) }
        // Eases toward 0.85 while pressed and back to 1 after release or cancel.
        val btnScale by animateFloatAsState(
            targetValue = if (selected.value) 0.85f else 1f,
            label = ""
        )
        // The circle composition and its progress exist only while this flag is true, so each new
        // press starts the animation from the beginning.
        if (circleLottieVisibleDelegate.value) {
            val circleLottieComposition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.light_circle_blue)
            )
            val circleLottieState = animateLottieCompositionAsState(circleLottieComposition.value)
            // Keyed on progress, so the effect relaunches on every progress change and clears the
            // flag at 1.
            LaunchedEffect(circleLottieState.value) {
                if (circleLottieState.value >= 1f) {
                    circleLottieVisibleDelegate.value = false
                }
            }
            // The progress check above still runs when disabled; only the drawing depends on
            // enable.
            if (enableInlined) {
                LottieAnimation(
                    composition = circleLottieComposition.value,
                    progress = { circleLottieState.value },
                    with(scope) {
                        Modifier
                            .constrainAs(circleLottie) {
                                start.linkTo(button.start)
                                end.linkTo(button.end)
                                top.linkTo(button.top)
                                bottom.linkTo(button.bottom)
                            }
                    }
                        .width(270.dp)
                        .aspectRatio(3.0588236f)
                )
            }
        }
        // The bar is centred horizontally only. The modifiers then set the size, apply the scale
        // to everything after it, inset the bar by 20dp on each side and round its corners before
        // painting the colour.
        val modifier = with(scope) {
            Modifier
                .constrainAs(button) {
                    centerHorizontallyTo(parent)
                }
        }
            .fillMaxWidth()
            .height(48.dp)
            .scale(btnScale)
            .padding(20.dp, 0.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(if (enableInlined) btnRes.btnColor else btnRes.unavailableBtnColor)
            .pointerInteropFilter {
                // Returning true consumes the whole gesture, including moves.
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A disabled press neither shrinks the bar nor shows the circle.
                        if (enableInlined.not()) {
                            return@pointerInteropFilter true
                        }
                        selected.value = true
                        circleLottieVisibleDelegate.value = true
                    }

                    MotionEvent.ACTION_UP -> {
                        if (enableInlined.not()) {
                            return@pointerInteropFilter true
                        }
                        // The scale target returns to 1 before onClick runs.
                        selected.value = false
                        onClickInlined.invoke()
                    }

                    // Cancel clears selection even when disabled and never calls onClick.
                    MotionEvent.ACTION_CANCEL -> selected.value = false
                }
                true
            }
        // The background animation is drawn after the label, so it is layered above the text.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = contentInlined,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
            )
            // Loops effectively without end and is cropped to fill the bar.
            if (enableInlined) {
                LottieAnimation(
                    btnBgCompositionState.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    iterations = Int.MAX_VALUE,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Reports helpers added or changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }

}
