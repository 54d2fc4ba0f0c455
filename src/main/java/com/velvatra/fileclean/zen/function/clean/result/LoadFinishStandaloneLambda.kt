/*
 * Ends a standalone ad load: logs a marker, dismisses the loading dialog if one exists, then runs
 * the remark callback.
 */
package com.velvatra.fileclean.zen.function.clean.result

import com.velvatra.fileclean.zen.function.dialog.LoadingDialog

// --- 内部类：LoadFinishStandaloneLambda ---
internal class LoadFinishStandaloneLambda(
    private val adLoadingDialog: LoadingDialog?,
    private val remark: () -> Unit
) : () -> Unit {
    override  fun invoke() {
        println("lbe-sec remark1")
        adLoadingDialog?.dismiss()
        remark.invoke()
    }
}
