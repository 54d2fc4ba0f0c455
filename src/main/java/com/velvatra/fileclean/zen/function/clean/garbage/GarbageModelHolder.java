/*
 * Immutable wrapper for one GarbageViewModel reference set at construction.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

public final class GarbageModelHolder {
    public final GarbageViewModel model;

    public GarbageModelHolder(GarbageViewModel model) {
        this.model = model;
    }
}
