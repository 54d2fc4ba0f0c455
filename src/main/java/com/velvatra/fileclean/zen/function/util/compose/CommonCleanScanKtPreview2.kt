/*
 * Builds a preview screen for CommonCleanScan. A white, full-size column stacks three parts from
 * the top: a status-bar spacer, a 48 dp title row with an image and placeholder text, and then the
 * scan view below them.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors

internal class CommonCleanScanKtPreview2 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            // The spacer takes its height from statusBarsHeight and is tinted with
            // AppColors.Overlay20, so the content below starts under the status bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.Overlay20)
                    .statusBarsHeight()
            )

            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks this image as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.l7),
                    contentDescription = null
                )

                Text("title bar")
            }

            // Only the icon and text resource are passed here, so the modifier and animation fall
            // back to CommonCleanScan's default values.
            CommonCleanScan(icPainter = painterResource(R.drawable.l4), contentResId = R.string.ae)
        }
    }
}
