package com.applovin.impl.sdk;

import com.applovin.impl.t1;

public final class DelayedCallbackRunnable implements Runnable {
    // Selects which call run() makes.
    public final int mode;

    public final Object target;

    /**
     * Both branches receive these two values in the same order, so only the type of target depends
     * on mode.
     */
    public final boolean enabled;
    public final long delayMillis;

    public DelayedCallbackRunnable(Object target, boolean enabled, long delayMillis, int mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long delayMillis = this.delayMillis;
        boolean enabled = this.enabled;
        Object target = this.target;
        switch (mode) {
            case 0:
                q.gsR1Q2NGht((q) target, enabled, delayMillis);
                return;
            default:
                t1.OwwNsumgeJ((t1) target, enabled, delayMillis);
                return;
        }
    }
}
