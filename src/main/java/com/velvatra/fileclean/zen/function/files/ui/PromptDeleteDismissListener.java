/*
 * When a dialog is dismissed, records in the preferences that the delete prompt has been shown.
 * The record is skipped when the flag given at construction says it was already shown.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import android.content.DialogInterface;

import app.cytavik.prefs.AnalyticsEvent;
import app.cytavik.prefs.MpspPreferences;

public final class PromptDeleteDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Captured once at construction and never refreshed. With false, every dismissal of the same
     * dialog writes the flag again.
     */
    public final boolean hadPromptDelete;
    public final MpspPreferences preferences;

    public PromptDeleteDismissListener(boolean z, MpspPreferences preferences) {
        this.hadPromptDelete = z;
        this.preferences = preferences;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Writes only when the caller reported that the prompt had not been shown yet, so repeated
        // dismissals after that write nothing.
        if (!this.hadPromptDelete) {
            MpspPreferences appPreferences = (MpspPreferences) this.preferences;
            AnalyticsEvent editor = new AnalyticsEvent(appPreferences);
            // Stores the had_prompt_delete key as true and commits it, so a later check can pass
            // true to the constructor.
            editor.putBoolean("had_prompt_delete", true);
            editor.commit();
        }
    }
}
