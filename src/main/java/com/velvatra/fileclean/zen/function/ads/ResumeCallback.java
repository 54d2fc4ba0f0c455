/*
 * Routes ad load outcomes to one of two targets chosen by kind. Kind 0 resumes a suspended
 * coroutine with the provider, or with null on failure. Any other kind calls refreshPreloadLimits
 * on an AdsLoaderControl for both success and failure.
 */
package com.velvatra.fileclean.zen.function.ads;

import adsapi.AdProvider;
import adsapi.AdsListener;

import kotlin.coroutines.Continuation;

public final class ResumeCallback implements AdsListener {
    public final int kind;
    public final Object continuation;

    public ResumeCallback(Object obj, int i) {
        this.kind = i;
        this.continuation = obj;
    }

    @Override
    public final void onAdLoaded(final AdProvider adProvider) {
        Object obj = this.continuation;
        switch (this.kind) {
            case 0:
                // Result is an inline class, so a success value is passed to resumeWith as is.
                ((Continuation) obj).resumeWith(adProvider);
                break;
            default:
                ((AdsLoaderControl) obj).refreshPreloadLimits();
                break;
        }
    }

    @Override
    public final void onAdFailed() {
        Object obj = this.continuation;
        switch (this.kind) {
            case 0:
                ((Continuation) obj).resumeWith(null);
                break;
            default:
                ((AdsLoaderControl) obj).refreshPreloadLimits();
                break;
        }
    }
}
