/*
 * Immutable event holding an integer type and an untyped payload; note that the constructor takes
 * the payload first.
 */
package com.velvatra.fileclean.zen.function.track;

import tracker.AdBaseHolder;

public final class TrackEvent extends AdBaseHolder {
    public final int type;
    public final Object payload;

    public TrackEvent(Object obj, int i) {
        super();
        this.type = i;
        this.payload = obj;
    }
}
