/*
 * Composable screen for the file manager activity that stacks a full-screen background image under
 * a top-aligned column. The column holds a system window spacer, the activity's title bar and the
 * inflated image and video layout. The binding callback stores the binding on the activity before
 * calling initView, so initView can use the binding.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.databinding.ActivityFmImageVideoBinding
import com.velvatra.fileclean.zen.function.util.compose.fitSystemWindowSpace

@Composable
fun OnMainLayout(activity: ZFFileManagerActivity) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first so it sits beneath the column; FillBounds stretches it to the box without
        // keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.hj),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            fitSystemWindowSpace(
                modifier = Modifier.fillMaxWidth().background(Color.Transparent)
            )

            activity.FileManagerTitleBar(activity.titleRes) {
                // A back tap is ignored while the activity is finishing or destroyed, so no dialog
                // is shown on a closing window.
                if (activity.isFinishing || activity.isDestroyed) {
                    return@FileManagerTitleBar
                }
                activity.showBackDialog()
            }

            // The update block runs after inflation and may run again on recomposition, which
            // repeats the binding assignment and initView.
            AndroidViewBinding(ActivityFmImageVideoBinding::inflate) {
                activity.binding = this
                activity.initView()
            }

        }
    }
}
