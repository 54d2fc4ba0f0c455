/*
 * Abstract holder of one drawable resource id, fixed at construction by subclasses.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import androidx.annotation.DrawableRes;

public abstract class IconSpec {
    @DrawableRes
    public final int resId;

    public IconSpec(int resId) {
        this.resId = resId;
    }
}
