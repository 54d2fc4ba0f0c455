/*
 * Wraps the activity's StepSecondContent composable in a callable object, with the function type
 * and show-result flag fixed when it is built.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.Composable
import com.velvatra.fileclean.zen.function.base.FunctionType

internal class StepSecondContentRecompose(private val activity: ZFCleanResultActivity, private val type: FunctionType, private val isShowResult: Boolean) {

    @Composable
    operator fun invoke() {
        activity.StepSecondContent(type, isShowResult)
    }

}
