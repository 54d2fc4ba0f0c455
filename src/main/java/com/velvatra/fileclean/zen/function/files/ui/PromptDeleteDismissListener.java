package com.velvatra.fileclean.zen.function.files.ui;

import android.content.DialogInterface;

import keyvalue.KeyValueStore;
import preferences.AppPreferences;
import preferences.PreferencesEditor;

public final class PromptDeleteDismissListener implements DialogInterface.OnDismissListener {
    public final boolean hadPromptDelete;
    public final KeyValueStore preferences;

    public PromptDeleteDismissListener(boolean z, AppPreferences preferences) {
        this.hadPromptDelete = z;
        this.preferences = preferences;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // The flag is written only when the prompt had not been shown before. Later dismissals
        // change nothing.
        if (!this.hadPromptDelete) {
            AppPreferences appPreferences = (AppPreferences) this.preferences;
            // Stores had_prompt_delete as true so this branch is skipped next time.
            PreferencesEditor editor = new PreferencesEditor(appPreferences);
            editor.putBoolean("had_prompt_delete", true);
            editor.commit();
        }
    }
}
