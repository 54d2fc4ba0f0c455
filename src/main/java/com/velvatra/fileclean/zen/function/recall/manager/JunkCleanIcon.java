/*
 * Icon for the junk clean entry, passing a fixed drawable to IconSpec; FunctionRegistry uses its
 * INSTANCE for cleaner/junk_clean.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * 垃圾清理-图标
 */
public final class JunkCleanIcon extends IconSpec {

    /**
     * 垃圾清理
     */
    public static final JunkCleanIcon INSTANCE = new JunkCleanIcon();

    public JunkCleanIcon() {
        super(R.drawable.o1);
    }
}
