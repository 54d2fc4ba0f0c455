/*
 * Touch handler for the button: a press marks it selected and shows the circle overlay, and a
 * release clears the selection and then calls onClick. When enable is false, press and release are
 * consumed without any change. Cancel clears the selection in either case. It returns true for
 * every event, moves included.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

internal class ComposeExtKtCommonButton151(
    private val enable: Boolean,
    private val selected: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val circleLottieVisibleDelegate: MutableState<Boolean>
) : (MotionEvent) -> Boolean {
    override fun invoke(it: MotionEvent): Boolean {
        when (it.action) {
            MotionEvent.ACTION_DOWN -> {
                if (enable.not()) {
                    return true
                }
                selected.value = true
                circleLottieVisibleDelegate.value = true
            }

            MotionEvent.ACTION_UP -> {
                if (enable.not()) {
                    return true
                }
                selected.value = false
                onClick.invoke()
            }

            MotionEvent.ACTION_CANCEL -> selected.value = false
        }
        return true
    }
}
