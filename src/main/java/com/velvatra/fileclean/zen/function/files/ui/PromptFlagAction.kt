/*
 * Records that the duplicate-file prompt was shown: it writes true under the prompt key through an
 * AnalyticsEvent editor and applies it. It then copies the stored flag into the shared Compose
 * state so the UI can react.
 */
package com.velvatra.fileclean.zen.function.files.ui

import app.cytavik.prefs.MpspPreferences
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.cytavik.prefs.AnalyticsEvent

class PromptFlagAction(
    private val prefs: MpspPreferences,
    private val isPrompt: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        // Remember that the duplicate-file prompt has been shown
        val store = prefs as MpspPreferences
        val editor = AnalyticsEvent(store)
        editor.putBoolean("is_prompt_dupliate_file", true)
        editor.apply()
        // The state is read back from prefs rather than set to true directly; false is only the
        // default when the key is absent.
        isPrompt.element.value = prefs.getBoolean("is_prompt_dupliate_file", false)
    }
}
