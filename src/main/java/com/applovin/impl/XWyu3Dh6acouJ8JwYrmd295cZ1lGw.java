/*
 * Runs one of three deferred calls as a Runnable, chosen by an int selector that is fixed at
 * construction. The general constructor stores a target, a primary object and a long value, and
 * run casts them to what the chosen branch needs before making a static call. The second
 * constructor fixes selector 2 with a value of 5000 and pairs a Context with a CountDownLatch, so
 * a thread waiting on the latch is released once BundleHelper.load has run.
 */
package com.applovin.impl;

import android.content.Context;

import app.binder.BundleHelper;

import java.util.concurrent.CountDownLatch;

public final class XWyu3Dh6acouJ8JwYrmd295cZ1lGw implements Runnable {
    public final int ZtRg8uFMeAv4b;
    public final Object jo0cYEL2OmVlJkbKV7UoDuY5hG;
    public final long yd1XBNNFZKeV2cD;
    public final Object CtqvRU9HBBV8qWyIGRO6R;

    /**
     * Selector 0 expects an h2 target with a Context primary, and selector 1 expects a z4 target
     * with a Thread primary. A mismatched type only fails with ClassCastException when run
     * executes.
     */
    public XWyu3Dh6acouJ8JwYrmd295cZ1lGw(Object target, Object primary, long delayMillis, int type) {
        this.ZtRg8uFMeAv4b = type;
        this.CtqvRU9HBBV8qWyIGRO6R = target;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = primary;
        this.yd1XBNNFZKeV2cD = delayMillis;
    }

    /**
     * Selector 2 sends run into the default branch. The latch goes in the target slot, and that
     * branch casts it back from there.
     */
    public XWyu3Dh6acouJ8JwYrmd295cZ1lGw(Context primary, CountDownLatch latch) {
        this.ZtRg8uFMeAv4b = 2;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = primary;
        this.yd1XBNNFZKeV2cD = 5_000L;
        this.CtqvRU9HBBV8qWyIGRO6R = latch;
    }

    @Override
    public final void run() {
        int type = this.ZtRg8uFMeAv4b;
        long delayMillis = this.yd1XBNNFZKeV2cD;
        Object primary = this.jo0cYEL2OmVlJkbKV7UoDuY5hG;
        Object target = this.CtqvRU9HBBV8qWyIGRO6R;
        switch (type) {
            case 0:
                h2.RuwgKJ8oXuk5ZJJygJBVPtv5((h2) target, (Context) primary, delayMillis);
                return;
            case 1:
                z4.da21XNSEkg5c((z4) target, (Thread) primary, delayMillis);
                return;
            default:
                Context context = (Context) primary;
                CountDownLatch latch = (CountDownLatch) target;
                // The latch is released whether or not the call succeeds.
                try {
                    BundleHelper.load(context, delayMillis);
                } catch (Throwable exception) {
                    // A failure from the load is only printed. If printing itself throws, the
                    // latch is counted down before the rethrow, so on each path, whether success,
                    // a printed failure or a failed print, the count drops exactly once.
                    try {
                        exception.printStackTrace();
                    } catch (Throwable inner) {
                        latch.countDown();
                        throw inner;
                    }
                }
                latch.countDown();
        }
    }
}
