/*
 * Pairs a KeyEvent.Callback with an integer code to form an EventCallback. Both values are fixed
 * at construction and exposed as final fields.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import android.view.KeyEvent;

import events.EventCallback;

public final class FileSizeFormatter implements EventCallback {
    public final int code;
    public final KeyEvent.Callback callback;

    public FileSizeFormatter(KeyEvent.Callback callback, int i) {
        this.code = i;
        this.callback = callback;
    }
}
