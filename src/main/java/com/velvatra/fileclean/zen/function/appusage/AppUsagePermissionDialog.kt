/*
 * Shows a modal dialog that asks the user to grant usage access. It is built from a public
 * composable that controls visibility and a content composable that lays out the card.
 * AppUsagePerDialog reports each change of visible through AppUsagePerDialogShowEvent inside a
 * LaunchedEffect, and composes the Dialog only while visible is true. Content draws a white
 * rounded card with a title, a formatted explanation, a tinted block showing the app icon and
 * name, and a confirm button under a looping Lottie animation. Tapping the button calls the
 * onClick that AppUsagePerDialog fills with onConfirmClick.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors

/**
 * The Dialog never hides itself: a back press or a tap outside only calls onDismissRequest, so the
 * caller must set visible to false there or the dialog stays on screen.
 */
@Composable
fun AppUsagePerDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // Keyed on visible, the effect restarts on every change of the flag, including the first
    // composition, and hands its CoroutineScope to the event object.
    LaunchedEffect(visible) {
        AppUsagePerDialogShowEvent(visible).invoke(this)
    }

    if (visible) {
        // In preview tooling this is true, so the platform default width applies; at runtime it is
        // false, so the card's fillMaxWidth with 20dp side padding sets the dialog width.
        val inspectionMode = LocalInspectionMode.current
        Dialog(
            onDismissRequest = onDismissRequest,
            content = {
                Content(onClick = onConfirmClick)
            },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = inspectionMode
            )
        )
    }
}


@Composable
fun Content(onClick: () -> Unit = {}) {
    // Padding comes before background, so the white rounded card is inset 20dp from each side
    // rather than touching the screen edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(Color.White, shape = RoundedCornerShape(24.dp)),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.q7),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 22.dp),
            textAlign = TextAlign.Start,
            fontSize = 18.sp,
            color = AppColors.Overlay80,
            fontWeight = FontWeight.Bold
        )

        // Context.getString substitutes the app name string as the format argument of the
        // explanation text.
        Text(
            text = LocalContext.current.getString(
                R.string.gu,
                stringResource(R.string.ab)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp),
            textAlign = TextAlign.Start,
            fontSize = 14.sp,
            color = AppColors.Overlay80,
        )

        // The alpha byte 0x10 is 16 of 255, about 6% opacity, so this block is a faint tint of the
        // button's blue.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp)
                .background(Color(0x10006EFF), shape = RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_launcher),
                    contentDescription = "",
                    modifier = Modifier.size(28.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    modifier = Modifier
                        .padding(start = 10.dp),
                    text = stringResource(R.string.ab),
                    fontSize = 14.sp,
                    color = Color(0xFF006EFF),
                    fontWeight = FontWeight.Medium
                )
            }
            // The divider has no start padding, unlike the two rows, so it runs the full width of
            // the tinted block.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Overlay08)
            )

            Row(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(R.string.g9),
                    textAlign = TextAlign.Start,
                    fontSize = 14.sp,
                    color = AppColors.Overlay80,
                )
            }
        }

        // Padding is applied before clickable, so only the 44dp-high button, not its 20dp margins,
        // reacts to taps; clip precedes background so the blue fill gets rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .padding(horizontal = 20.dp)
                .height(44.dp)
                .clickable { onClick() }
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF006EFF))
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.a2),
                fontSize = 14.sp,
                color = Color.White,
                fontWeight = FontWeight.Medium
            )

            // The composition loads asynchronously and its value stays null until ready, so the
            // animation draws nothing at first while the label is already visible.
            val composition =
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.light_swipe))
            // Drawn after the label, the animation sits on top of it, centred at a 20:3
            // width-to-height ratio, cropped to fit and repeating forever.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(20f / 3f)
                    .align(Alignment.Center),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
        }

    }
}
