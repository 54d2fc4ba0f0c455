/*
 * Adapts an ExecutorService to the plain Executor interface by wrapping each runnable, together
 * with the value 10, before forwarding it.
 */
package com.velvatra.fileclean.zen.function.files.core.utils;

import com.bumptech.glide.MBayJqKzZQzPRGFT0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class PriorityExecutor implements Executor {
    public final Object delegate;

    public PriorityExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    /**
     * The delegate is stored as Object and cast back on each call. It is always the service given
     * to the constructor.
     */
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        ((Executor) this.delegate).execute(new MBayJqKzZQzPRGFT0(runnable, 10));
    }
}
