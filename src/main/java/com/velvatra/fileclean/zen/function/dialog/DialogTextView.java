/*
 * Abstract AppCompatTextView base created from a Context alone, with DEFAULT_INDEX fixed at 0 for
 * subclasses.
 */
package com.velvatra.fileclean.zen.function.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class DialogTextView extends AppCompatTextView {

    public static final int DEFAULT_INDEX = 0;

    protected DialogTextView(Context context) {
        super(context);
    }
}
