/*
 * Renders a settings page with two permission rows, each showing a state read from
 * PermissionViewModel and opening a system screen when tapped. ContentWidget builds the gradient
 * column, title bar and rows, and FuncItem draws one row with a label and a state image. The
 * usage-access row goes through an activity-result launcher whose callback asks the view model to
 * refresh, so the shown state is re-read once the user returns.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace
import com.velvatra.fileclean.zen.function.util.compose.TitleBar

class PermissionManagerPage {
    @Composable
    fun ContentWidget(
        onBack: () -> Unit = {},
        viewModel: PermissionViewModel = viewModel()
    ) {
        // Captured during composition because the click lambdas run outside it and cannot read
        // LocalContext themselves.
        val context: Context = LocalContext.current
        // Remembered across recompositions so the same registered launcher is reused; it has to be
        // created in composition, before any click can start it.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Re-read the permission state after returning from the system settings screen
            viewModel.refresh()
        }
        Column(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFD7F1FF), Color(0xFFFAFBFF)
                        )
                    )
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FitSystemWindowSpace(Modifier.background(Color(0x33000000)))
            // The back action only forwards to onBack, and the default no-op leaves navigation to
            // the caller.
            TitleBar(R.string.lp) { onBack() }
            // Reading .value here ties this row's image to the view model's current storage flag
            // each time the page composes.
            FuncItem(R.string.oy, viewModel.storageRequested.value) {
                // Opens this app's own details screen in system settings, addressed by a package
                // URI built from the app's package name.
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
            FuncItem(R.string.q6, viewModel.usageAccessGranted.value) {
                // Hands the launcher over so that the screen it starts reports back to the refresh
                // callback above.
                PermissionManagerUsageAccessRequest(launcher).invoke()
            }
        }
    }

    @Composable
    fun FuncItem(textRes: Int, checked: Boolean = false, click: () -> Unit) {
        // Remembered so the same source survives recomposition; with indication set to null below,
        // taps show no ripple.
        val interaction = remember {
            MutableInteractionSource()
        }
        // Modifier order matters here. The first padding acts as an outer margin, and the white
        // rounded background fills only the area inside it. The second padding then insets the
        // content. Because clickable comes last, only the content area inside that inner padding
        // responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp)
                .background(Color.White, RoundedCornerShape(18.dp))
                .padding(horizontal = 15.8.dp, vertical = 16.dp)
                .clickable(interactionSource = interaction, indication = null, onClick = { click() }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take all the width the image leaves, which pushes the
            // image to the row's end.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                text = stringResource(textRes),
                color = AppColors.Overlay80,
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
            // checked picks between the two drawables, and the empty description gives
            // accessibility services no label for the image.
            Image(
                painterResource(if (checked) R.drawable.sv else R.drawable.su),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
