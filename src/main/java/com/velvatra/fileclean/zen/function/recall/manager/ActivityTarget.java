/*
 * Abstract holder of one destination Activity class, fixed at construction; subclasses pass their
 * class to this constructor.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import androidx.annotation.NonNull;

public abstract class ActivityTarget {
    @NonNull
    public final Class<?> activityClass;

    public ActivityTarget(@NonNull Class<?> activityClass) {
        this.activityClass = activityClass;
    }
}
