/*
 * Dismiss listener whose onDismiss body is empty, so a dismissal triggers no further action.
 */
package com.velvatra.fileclean.zen.function.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
