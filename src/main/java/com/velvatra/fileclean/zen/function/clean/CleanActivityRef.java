/*
 * Immutable holder for one ZFCleanActivity reference set at construction.
 */
package com.velvatra.fileclean.zen.function.clean;

public final class CleanActivityRef {

    public final ZFCleanActivity activity;

    public CleanActivityRef(ZFCleanActivity activity) {
        this.activity = activity;
    }
}
