/*
 * Builds the result screen's Compose content for ZFCleanResultActivity inside CleanMasterTheme and
 * a Box filled with a vertical gradient. It gets CleanResultViewModel, loads the activity intent
 * into it, and uses resultViewModel.resultStep and the activity's isFinishShown state to choose
 * the first-step or second-step content, with an ad loading overlay above both.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.common.StandaloneAdLoadingView
import com.velvatra.fileclean.zen.function.theme.CleanMasterTheme

internal class OnCreateLambda1(private val activity: ZFCleanResultActivity) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider {
            CleanMasterTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFFD7F1FF),
                                    Color(0xFFFAFBFF)
                                )
                            )
                        )
                ) {
                    val resultViewModel: CleanResultViewModel = viewModel()
                    // In a Compose preview LocalInspectionMode is true, so the intent is not read
                    // and FunctionType.NULL is used; otherwise readIntentExtras runs on every
                    // recomposition of this Box before functionType is read.
                    val functionType: FunctionType = if (LocalInspectionMode.current) {
                        FunctionType.NULL
                    } else {
                        resultViewModel.readIntentExtras(
                            intent = activity.intent
                        )
                        resultViewModel.functionType
                    }
                    when (resultViewModel.resultStep) {
                        0 -> {
                            // remember keeps the same MutableState across recompositions, and
                            // reading its value below recomposes this branch when the activity
                            // changes it.
                            val finishShown : MutableState<Boolean> = remember {
                                activity.isFinishShown
                            }
                            if (finishShown.value) {
                                activity.StepSecondContent(functionType)
                            } else {
                                activity.StepFirstContent(functionType)
                            }

                            // Keyed on Unit, the effect starts once when step 0 enters composition
                            // and is cancelled if resultStep changes and the branch leaves.
                            LaunchedEffect(Unit) {
                                activity resultEffect resultViewModel
                            }
                        }

                        else -> {
                            // Every step other than 0 shows the second content; the flag is true
                            // only from step 2 up, so step 1 passes false and step 3 passes true.
                            activity.StepSecondContent(
                                type = functionType,
                                resultViewModel.resultStep >= 2
                            )
                        }
                    }

                    // Declared last, so the Box draws it above the step content.
                    StandaloneAdLoadingView(
                        visibleState = activity.isBackDialogShowing
                    )
                }
            }
        }
    }
}
