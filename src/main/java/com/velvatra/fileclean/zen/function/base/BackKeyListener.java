/*
 * Dialog key listener that consumes the back key. The mode decides whether only the press or every
 * back event is consumed.
 */
package com.velvatra.fileclean.zen.function.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public BackKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                // consume only the back key press (ACTION_DOWN)
                return keyCode == 4 && event.getAction() == 0;
            }
            // Any mode other than 0 consumes both the down and up back events. Returning true
            // keeps the dialog from handling them itself.
            default:
                return keyCode == 4;
        }
    }
}
