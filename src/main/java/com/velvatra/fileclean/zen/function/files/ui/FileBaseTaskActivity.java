/*
 * Abstract activity base for the file screens. It adds only a constant mode, fixed at zero, to
 * BaseTaskActivity.
 */
package com.velvatra.fileclean.zen.function.files.ui;

import com.velvatra.fileclean.zen.function.base.BaseTaskActivity;

public abstract class FileBaseTaskActivity extends BaseTaskActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
