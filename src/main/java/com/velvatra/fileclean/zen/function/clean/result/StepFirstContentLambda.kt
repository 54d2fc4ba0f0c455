/*
 * Restart lambda for the first result step that calls the static stepFirstContent again with the
 * captured activity, type and default mask.
 */
package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.velvatra.fileclean.zen.function.base.FunctionType

// --- 内部类：StepFirstContentLambda ---
internal class StepFirstContentLambda(
    private val activity: ZFCleanResultActivity,
    private val type: FunctionType,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override  fun invoke(composer: Composer, force: Int) {
        // Bit 1 is ORed into changed before updateChangedFlags; force goes unused.
        ZFCleanResultActivity.stepFirstContent(activity, type, composer, updateChangedFlags(changed or 1), default)
    }
}
