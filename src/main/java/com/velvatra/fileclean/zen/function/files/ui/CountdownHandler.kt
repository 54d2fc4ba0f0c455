/*
 * Runs a countdown that reschedules itself on the given looper. Each message shows the count held
 * in the shared IntRef, decrements it and posts the next message one second later. At zero it
 * shows the finish text, hides the prompt row and re-enables the root layout. The caller must send
 * the first message.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import appcontext.AppContextHolder
import app.ui.binding.InfoRowsBinding
import kotlin.jvm.internal.Ref
import kotlinx.reflect.full.EventFacade
import java.util.Locale

class CountdownHandler(
    private val remainingSeconds: Ref.IntRef,
    private val views: InfoRowsBinding,
    private val promptResId: Int,
    private val finishResId: Int,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val currentSeconds = remainingSeconds.element
        if (currentSeconds > 0) {
            // 남은 초를 표시하고 1초 뒤 다시 갱신
            views.thirdText.text = AppContextHolder.localizedContext.getString(promptResId, remainingSeconds.element).uppercase(Locale.getDefault())
            // Starting from 3, the prompt shows 3, 2 and 1, and the fourth message finishes the
            // countdown three seconds after the first.
            remainingSeconds.element = remainingSeconds.element - 1
            sendEmptyMessageDelayed(0, 1000L)
        } else {
            views.secondText.apply { text = context.getString(finishResId).uppercase(Locale.getDefault()) }
            EventFacade.hide(views.thirdText)
            views.rootLayout.isEnabled = true
        }
    }
}
