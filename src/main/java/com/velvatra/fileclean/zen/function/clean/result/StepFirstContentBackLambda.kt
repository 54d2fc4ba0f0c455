/*
 * Back handler for the first step that opens the activity's exit dialog, tagged "top_left_back".
 */
package com.velvatra.fileclean.zen.function.clean.result

// --- 内部类：StepFirstContentBackLambda ---
internal class StepFirstContentBackLambda(
    private val activity: ZFCleanResultActivity,
) : () -> Unit {
    override  fun invoke() {
        activity.showBackDialog("top_left_back")
    }
}
