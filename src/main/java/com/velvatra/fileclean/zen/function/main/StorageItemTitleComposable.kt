/*
 * Renders one storage line as a single Text made of three styled spans: the title in 14sp
 * translucent white, the number in bold 22sp white, and the unit in bold 14sp white.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.StorageItem

/**
 * 显示存储项的标题、数值和单位
 */
internal object StorageItemTitleComposable {
    @Composable
    operator fun invoke(@StringRes titleResId: Int, storageItem: StorageItem) {
        // format1000 is split into a number part and a unit part, each appended as text below.
        val (number, unit) = storageItem.format1000
        val title = stringResource(titleResId)
        return Text(buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = AppColors.WhiteAlpha80, fontSize = 14.sp
                )
            ) {
                append(title)
                // Two spaces separate the title from the number and keep the title's 14sp style.
                append("  ")
            }
            withStyle(
                SpanStyle(
                    color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold
                )
            ) {
                append(number)
            }
            withStyle(
                SpanStyle(
                    color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold
                )
            ) {
                // The single space sits inside the unit span, so the gap takes the unit's 14sp
                // bold style, not the number's 22sp.
                append(" ")
                append(unit)
            }
        })
    }
}
