/*
 * Shows a report as selectable text in an AlertDialog, using a LinearLayout whose margins are
 * converted from dp by AppHelpers.dpToPx. The dialog is shown at once and also returned, and it
 * sets no buttons or title.
 */
package com.velvatra.fileclean.zen.function.util

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.AppHelpers

fun showDeviceInfoDialog(context: Context, deviceInfo: StringBuffer): AlertDialog {
    val rLayout = LinearLayout(context)
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    val margin = AppHelpers.dpToPx(16, context)
    val paddingTop = AppHelpers.dpToPx(24, context)
    val lineSpacing = AppHelpers.dpToPx(3, context).toFloat()
    // The top margin is 24 dp, while the sides and bottom are 16 dp.
    params.setMargins(margin, paddingTop, margin, margin)
    val textView = TextView(context).apply {
        text = deviceInfo.toString()
        // Selectable text lets the IDs in the report be copied from the dialog.
        setTextIsSelectable(true)
        // The 3 dp value is extra spacing added to each line, and the 1.0 multiplier leaves the
        // normal line height unchanged.
        setLineSpacing(lineSpacing, 1.0f)
        layoutParams = params
    }
    rLayout.addView(textView)
    return AlertDialog.Builder(context)
        .setView(rLayout)
        .show()
}
