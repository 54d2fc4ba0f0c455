/*
 * Stand-in for a Google Mobile Ads banner view: once loaded it holds the plain "Ad" block, and it
 * reports its impression when it first reaches a window and a click on each tap of the block.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private ResponseInfo responseInfo;
    private boolean impressed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void loadAd(AdRequest request) {
        PlainAd.answer(adUnitId, () -> {
            responseInfo = new ResponseInfo();
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(PlainAd.block(getContext(), this::impress, () -> {
                if (listener != null) listener.onAdClicked();
            }), new LayoutParams(LayoutParams.MATCH_PARENT,
                    adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density)));
            if (listener != null) listener.onAdLoaded();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(StandIn.noFill());
        });
    }

    private void impress() {
        if (!impressed && listener != null) {
            impressed = true;
            listener.onAdImpression();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
