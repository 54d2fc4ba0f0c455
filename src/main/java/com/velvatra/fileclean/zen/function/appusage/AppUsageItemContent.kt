// rememberConstraintLayoutMeasurePolicy is @PublishedApi internal in constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velvatra.fileclean.zen.function.appusage

import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

/**
 * Builds one full-width row, 82 dp tall, from a hand-assembled ConstraintLayout: a remembered
 * Measurer, scope and reload flag feed the measure policy, and AppUsageItemLayoutContent supplies
 * the children.
 */
class AppUsageItemContent(
    private val isLast: Boolean,
    private val data: UsageMsg,
    private val isTimeList: Boolean,
    private val viewmodel: AppUsageViewmodel,
) {
    @Composable
    fun Content() {
        val context = LocalContext.current
        // This is the fraction of the total taken by this app, by usage time or by launch count;
        // for example, 30 of 120 minutes gives 0.25. A zero total gives 0 rather than dividing by
        // zero.
        val totalValue = if (isTimeList) {
            if (viewmodel.totalUsageTime.toLong() != 0L) data.usageTime.toFloat() / viewmodel.totalUsageTime.toFloat()
            else 0f
        } else {
            if (viewmodel.totalLaunchCount.toLong() != 0L) data.useTimes.toFloat() / viewmodel.totalLaunchCount.toFloat()
            else 0f
        }
        val icon = data.packageName

        // A null or empty package name counts as not a user package, so isUserPackage never sees
        // null. isInner is one of three conditions for canStop, together with a positive share and
        // a package other than this app's own.
        val isInner = if (!TextUtils.isEmpty(icon)) {
            isUserPackage(context, icon!!)
        } else {
            false
        }
        // 是否可以强杀
        val canStop =
            totalValue > 0f && !TextUtils.equals(context.packageName, icon) && isInner

        val contentModifier = Modifier
            .fillMaxWidth()
            .height(82.dp)

        // remember keeps these instances across recompositions, so the measure policy and the
        // semantics modifier work with the same Measurer each frame.
        val measurerStore = remember { Measurer() }
        val scopeStore = remember { ConstraintLayoutScope() }
        val reload = remember { mutableStateOf(false) }
        // 257 is the standard optimization level
        val (measurePolicy, onHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
            257,
            scopeStore,
            reload,
            measurerStore,
        )

        // MultiMeasureLayout allows the policy to measure a child more than once in one pass,
        // which a plain Layout forbids.
        MultiMeasureLayout(
            modifier = contentModifier
                .semantics(mergeDescendants = false, properties = AppUsageItemSemantics(
                    measurer = measurerStore
                )),
            content = AppUsageItemLayoutContent(
                scope = scopeStore,
                changed = 6,
                onHelpersChanged = onHelpersChanged,
                data = data,
                canStop = canStop,
                isLast = isLast,
                viewmodel = viewmodel,
                context = context,
                isTimeList = isTimeList,
                totalValue = totalValue
            ),
            measurePolicy = measurePolicy
        )
    }
}
