/*
 * Receives the outcome of an ad load and passes it on through a CompletableDeferred for kind 0 or
 * a Function1 for any other kind. On success, a dead activity causes the provider to be released
 * instead of used. Otherwise any ad taken from the provider is tagged with the page name before
 * delivery, and a failed load delivers null through the same channel.
 */
package com.velvatra.fileclean.zen.function.ads;

import adsapi.AdProvider;
import adsapi.AdsListener;
import adsapi.AdBase;
import adsapi.FragmentAd;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;

import ads.core.AdInstance;

/**
 * kind 0 hands target the ad taken from the provider, or null. Other kinds pass the provider
 * itself to target as an optional Function1.
 */
public final class AdLoadCallback implements AdsListener {
    public final int kind;
    public final Activity activity;
    public final String pageName;
    public final Object target;

    public AdLoadCallback(Object obj, Activity activity, String str, int i) {
        this.kind = i;
        this.target = obj;
        this.activity = activity;
        this.pageName = str;
    }

    @Override
    public final void onAdLoaded(final AdProvider adProvider) {
        Activity activity = this.activity;
        String pageName = this.pageName;
        Object obj = this.target;
        // Every kind 0 path completes the deferred, so a coroutine awaiting it resumes with either
        // the ad or null.
        switch (this.kind) {
            case 0:
                boolean isValid = com.bumptech.glide.AppHelpers.isActivityAlive(activity);
                FragmentAd takeAd = null;
                // If the activity is gone, the provider is released rather than kept, and the
                // awaiting side sees null.
                if (!isValid) {
                    if (adProvider != null) {
                        adProvider.release();
                    }
                    ((CompletableDeferred) obj).complete(null);
                    return;
                } else {
                    if (adProvider != null) {
                        takeAd = (FragmentAd) adProvider.takeAd();
                    }
                    // The ad is tagged with the page name under "page_name" before it is
                    // delivered.
                    if (takeAd != null) {
                        ((AdInstance) takeAd).putExtra(pageName, "page_name");
                    }
                    ((CompletableDeferred) obj).complete(takeAd);
                    return;
                }
            default:
                // Unlike kind 0, a dead activity here releases the provider and returns without
                // invoking the callback.
                if (!com.bumptech.glide.AppHelpers.isActivityAlive(activity)) {
                    if (adProvider != null) {
                        adProvider.release();
                    }
                    return;
                }
                // The ad is taken only so it can be tagged. The callback then receives the
                // provider itself, not the taken ad.
                if (adProvider != null) {
                    AdBase loadedAd = adProvider.takeAd();
                    if (loadedAd != null) {
                        ((AdInstance) loadedAd).putExtra(pageName, "page_name");
                    }
                }
                Function1 callback = (Function1) obj;
                // A null target is allowed for non-zero kinds, and the result is then dropped.
                if (callback != null) {
                    callback.invoke(adProvider);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailed() {
        // Failure delivers null through whichever channel kind selects.
        switch (this.kind) {
            case 0:
                ((CompletableDeferred) this.target).complete(null);
                break;
            default:
                Function1 callback = (Function1) this.target;
                if (callback != null) {
                    callback.invoke(null);
                    break;
                }
                break;
        }
    }
}
