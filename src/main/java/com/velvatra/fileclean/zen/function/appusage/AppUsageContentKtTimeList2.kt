/*
 * Composable body that draws the time-range dropdown panel, holding one item for each label id in
 * the view model. The panel sits 13 dp above the title-bar height and is drawn on a nine-patch
 * drawable. Each item gets its index, a flag marking the last entry, and a click handler built
 * from the same view model.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.util.compose.drawNinePathDrawable
import kotlin.jvm.functions.Function3

internal class AppUsageContentKtTimeList2(private val vm: AppUsageViewmodel) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Trace start and trace end are guarded by the same check, so both run only while tracing
        // is active.
        if (isTraceInProgress()) {
            traceEventStart(
                -1148016089,
                changed,
                -1,
                "com.velvatra.fileclean.zen.function.appusage.TimeList.<anonymous> (AppUsageContent.kt:303)"
            )
        }
        // Modifier order matters here: the first padding offsets the panel, and the nine-patch
        // fills the whole 183 by 204 dp box. The last padding insets only the items inside it.
        Column(
            modifier = Modifier
                .padding(top = ZFAppUsageActivity.LocalTitleBarHeight.current - 13.dp)
                .size(183.dp, 204.dp)
                .drawNinePathDrawable(drawableId = R.drawable.h8)
                .padding(20.dp, 10.dp, 9.dp, 30.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // isLast is true only for the final index. When the label list is empty, the panel is
            // still drawn but holds no items.
            vm.rangeLabelIds.forEachIndexed { index, labelId ->
                timeItem(
                    this,
                    labelId,
                    index,
                    isLast = index == vm.rangeLabelIds.lastIndex,
                    onClick = AppUsageContentKtTimeList21(vm),
                )
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
