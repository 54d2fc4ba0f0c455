/*
 * Draws the second step of the clean result screen, using an animated switch between the result
 * page and a transition page that follows the shared isShowDetail state. When the flag is true,
 * the result page is shown with a recommend callback. When it is false, a transition page is shown
 * with an ad callback, and that callback receives the same flag among its inputs.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

@OptIn(ExperimentalSharedTransitionApi::class)
internal class StepSecondContentLayout(
    private val isShowDetail: MutableState<Boolean>,
    private val activity: ZFCleanResultActivity
) {

    @Composable
    operator fun invoke(sharedTransitionScope: SharedTransitionScope) {
        val defaultStatus = ZFCleanResultActivity.defaultStatus

        // 核心：动画切换容器
        AnimatedContent(
            targetState = isShowDetail.value,
            label = "AnimatedContent"
        ) { targetShowDetail ->
            when (targetShowDetail) {
                true -> {
                    // The AnimatedContent scope is passed in with the shared transition scope so
                    // that both pages can take part in shared-element transitions.
                    CleanResultPage(
                        sharedTransitionScope,
                        this,
                        StepSecondContentRecommendLambda(activity)
                    )
                }

                false -> {

                    // Scoped to the nearest ViewModelStoreOwner, so recompositions get the same
                    // instance.
                    val vm: CleanResultViewModel = viewModel<CleanResultViewModel>()

                    // Remembered, so it survives recomposition but resets to false when this
                    // branch leaves composition.
                    val localShowAd = remember { mutableStateOf(false) }
                    // Requires the hosting context to be a FragmentActivity; otherwise the cast
                    // throws.
                    val localActivity = LocalContext.current as FragmentActivity
                    showCleanTransitionPage(
                        StepSecondContentAdLambda(
                            localShowAd,
                            localActivity,
                            vm,
                            activity,
                            isShowDetail
                        ),
                        sharedTransitionScope,
                        this,
                    )
                }
            }
        }
    }

}
