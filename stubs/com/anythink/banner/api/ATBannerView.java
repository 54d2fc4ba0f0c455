/*
 * Stand-in for a TopOn (AnyThink) banner view: a load puts the plain "Ad" block in it on the main
 * thread, unless the placement id is empty (see ATSDK.java).
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public final class ATBannerView extends FrameLayout {
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
    }

    public void loadAd() {
        PlainAd.answer(placementId, () -> {
            removeAllViews();
            addView(PlainAd.block(getContext()));
        }, () -> {
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
