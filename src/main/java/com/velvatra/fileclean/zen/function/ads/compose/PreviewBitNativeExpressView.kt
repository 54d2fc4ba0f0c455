/*
 * Design-time preview that stacks a labelled big view and a labelled small native express view in
 * one column, each with horizontal padding over a mostly transparent black background.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.theme.AppColors

@Preview
@Composable
private fun previewBitNativeExpressView() {
  // One background modifier is shared by both previews and chained after the padding, so the tint
  // fills only the inset area.
  val bgModifier = Modifier.background(Color(0x0A000000))
  Column(Modifier, Arrangement.Top) {
    // A bare Activity instance is built here only to fill the activity parameter of both views.
    val activity = Activity()
    Text("big preview", color = AppColors.WhiteAlpha80)
    BigNativeExpressView("", activity, Modifier.padding(horizontal = 16.dp).then(bgModifier))
    Text("small preview", color = AppColors.WhiteAlpha80)
    SmallNativeExpressView("", activity, Modifier.padding(horizontal = 16.dp).then(bgModifier))
  }
}
