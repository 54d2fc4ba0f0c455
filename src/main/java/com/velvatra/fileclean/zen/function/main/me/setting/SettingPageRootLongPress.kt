/*
 * Long-press handler for the settings root that shows an automatic alert through
 * FileSizeFormatter, behind the same variant check that the tap handler uses.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import androidx.compose.ui.geometry.Offset
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import java.util.Locale

class SettingPageRootLongPress(
    private val context: Context,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // Runs only when the variant code is B0 or B1000.
        val variableName = "B1".uppercase(Locale.getDefault())
        (variableName == "B0" || variableName == "B1000").let {
            if (!it) return@invoke
        }
        // The press offset is not used; the alert receives only the stored context.
        FileSizeFormatter.showAutoAlert(context)
    }
}
