/*
 * Preview body that fills an AppUsageViewmodel with four fixed sample apps and draws the usage
 * scaffold on a full-size white box. It clears the first-load and loading flags, builds the sample
 * list, derives total time, total launches and the longest single usage, and stores them with a
 * UsageChartMsg in the view model before calling appUsageScaffold with a no-op callback. All of
 * this sits inside a restart group, and a new instance is re-registered for recomposition.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvatra.fileclean.zen.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2

internal class PreviewContentLambda(
    private val changed: Int,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int?,
    ) {
        val updatedChanged = updateChangedFlags(changed or 1)
        val composer = p1!!.startRestartGroup(-1016794092)
        // Skips the group only when no flag bits are set and the composer allows skipping.
        if (updatedChanged == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1016794092,
                    updatedChanged,
                    -1,
                    "com.velvatra.fileclean.zen.function.appusage.PreviewContent (AppUsageContent.kt:989)",
                )
            }
            // viewModel returns the instance scoped to the current owner, so recompositions reuse
            // the same view model.
            val vm = viewModel<AppUsageViewmodel>()
            // Both flags are forced to false so the preview starts in a finished, non-loading
            // state.
            vm.isFirstLoad.value = false
            vm.isLoading.value = false
            val ctx = LocalContext.current

            val usageDetailMsg: List<UsageMsg> =
                buildList {
                    // One launcher icon is loaded once and shared by all four entries; getDrawable
                    // may return null, which the Drawable? type allows.
                    val icon: Drawable? = ctx.getDrawable(R.mipmap.ic_launcher)
                    add(
                        UsageMsg(
                            "app1",
                            icon,
                            "13hr26min",
                            TimeUnit.HOURS.toMillis(13),
                            50,
                            "",
                        ),
                    )

                    add(
                        UsageMsg(
                            "app2",
                            icon,
                            "13hr26min",
                            TimeUnit.HOURS.toMillis(2),
                            5,
                            "",
                        ),
                    )

                    add(
                        UsageMsg(
                            "app3",
                            icon,
                            "13hr26min",
                            TimeUnit.HOURS.toMillis(1),
                            4,
                            "",
                        ),
                    )

                    add(
                        UsageMsg(
                            "app4",
                            icon,
                            "13hr26min",
                            TimeUnit.HOURS.toMillis(1),
                            3,
                            "",
                        ),
                    )
                }

            // Sums 13 + 2 + 1 + 1 hours, so totalTimeMillis is 17 hours, 61,200,000 ms.
            val totalTimeMillis = usageDetailMsg.sumOf { it.usageTime }

            // 50 + 5 + 4 + 3 gives 62 launches, widened to Long when stored below.
            val totalLaunchCount = usageDetailMsg.sumOf { it.useTimes }

            // maxBy needs a non-empty list; here it picks app1, so topApp is 13 hours, 46,800,000
            // ms, passed as maxUsageTimeInRange.
            val topApp = usageDetailMsg.maxBy { it.usageTime }.usageTime

            vm.totalUsageTime.value = totalTimeMillis
            vm.totalLaunchCount.value = totalLaunchCount.toLong()

            // also stores the chart message in usageSummary while keeping it for the next step;
            // sodMs is fixed at 0.
            val usageChartData =
                UsageChartMsg(
                    data = usageDetailMsg,
                    maxUsageTimeInRange = topApp,
                    sodMs = 0L,
                ).also { vm.usageSummary.value = it }

            // The sort list receives the same four entries in insertion order, not re-sorted.
            vm.usageSortList.value = usageChartData.data

            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Color.White),
            ) {
                appUsageScaffold(PreviewContentNoop)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // Re-registers with the adjusted flags so Compose can rerun the preview when state it read
        // changes.
        composer.endRestartGroup()?.updateScope(PreviewContentLambda(updatedChanged))
        return
    }
}
