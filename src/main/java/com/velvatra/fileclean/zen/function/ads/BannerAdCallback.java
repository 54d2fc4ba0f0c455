/*
 * Places a loaded banner ad as a fragment inside a container view, or runs a fallback callback
 * when loading fails. On load, a dead host activity causes the provider to be released. Otherwise
 * the container is passed to EventFacade.show, an ad taken from the provider is tagged with the
 * page name, and the ad's fragment replaces any fragment already held under a fixed tag in
 * fragmentHost's fragment manager.
 */
package com.velvatra.fileclean.zen.function.ads;

import adsapi.AdProvider;
import adsapi.AdsListener;
import adsapi.FragmentAd;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function0;

import ads.core.AdInstance;

public final class BannerAdCallback implements AdsListener {
    public final Function0 callback;
    public final ViewGroup container;
    public final FragmentActivity fragmentHost;
    public final FragmentActivity hostActivity;
    public final String pageName;

    /**
     * hostActivity is checked for liveness, while fragmentHost supplies the fragment manager. The
     * two may be the same activity.
     */
    public BannerAdCallback(Function0 function0, FragmentActivity zFCleanActivity, FrameLayout frameLayout, String str, FragmentActivity zFCleanActivity2) {
        this.callback = function0;
        this.hostActivity = zFCleanActivity;
        this.container = frameLayout;
        this.pageName = str;
        this.fragmentHost = zFCleanActivity2;
    }

    @Override
    public final void onAdLoaded(AdProvider adProvider) {
        FragmentActivity fragmentActivity = this.hostActivity;
        ViewGroup viewGroup = this.container;
        String str = this.pageName;
        // The liveness check comes before any view or fragment work, so a destroyed activity only
        // gets the provider released.
        if (!com.bumptech.glide.AppHelpers.isActivityAlive(fragmentActivity)) {
            if (adProvider != null) {
                adProvider.release();
                return;
            }
            return;
        }
        kotlinx.reflect.full.EventFacade.show(viewGroup);
        final FragmentAd fragmentAd = adProvider != null ? (FragmentAd) adProvider.takeAd() : null;
        if (fragmentAd != null) {
            ((AdInstance) fragmentAd).putExtra(str, "page_name");
        }
        final FragmentAd fragmentAd2 = adProvider != null ? (FragmentAd) adProvider.takeAd() : null;
        if (fragmentAd2 != null) {
            Fragment fragment = fragmentAd2.getFragment();
            if (fragment != null) {
                FragmentActivity fragmentActivity2 = this.fragmentHost;
                String str2 = "banner_fragment_tag";
                // Removing the fragment found under the fixed tag, in the same transaction, means
                // a later load replaces the earlier banner instead of adding a second one to the
                // container.
                Fragment fragmentActivity3 = fragmentActivity2.getSupportFragmentManager().findFragmentByTag(str2);
                FragmentTransaction fragmentTransaction = fragmentActivity2.getSupportFragmentManager().beginTransaction();
                if (fragmentActivity3 != null) {
                    fragmentTransaction.remove(fragmentActivity3);
                }
                // The container's view id is the target. commitAllowingStateLoss lets the commit
                // proceed even after the activity has saved its state, though the change may be
                // lost if that state is restored.
                fragmentTransaction.add(viewGroup.getId(), fragment, str2).show(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onAdFailed() {
        // The callback is invoked without a null check, so it must be non-null.
        this.callback.invoke();
    }
}
