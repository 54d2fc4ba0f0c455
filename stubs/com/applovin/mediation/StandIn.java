/*
 * Part of the AppLovin MAX stand-ins: the plain ad they serve, their no-fill error, and the
 * full-screen ad that the interstitial, app-open and rewarded stand-ins share. A load answers on
 * the main thread (an empty ad-unit id fails with no fill); showing reports displayed, the revenue
 * (none: the plain ad earns nothing), the reward for a rewarded ad, then hidden.
 */
package com.applovin.mediation;

import android.util.Size;

import adstandin.PlainAd;

public final class StandIn {
    private StandIn() {
    }

    public static final class Ad implements MaxAd {
        private final String adUnitId;
        private final MaxAdFormat format;

        public Ad(String adUnitId, MaxAdFormat format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }

        public String getNetworkPlacement() {
            return adUnitId;
        }

        public String getNetworkName() {
            return "AppLovin";
        }

        public double getRevenue() {
            return 0;
        }

        public String getRevenuePrecision() {
            return "exact";
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public MaxAdFormat getFormat() {
            return format;
        }

        public String getDspName() {
            return null;
        }

        public Size getSize() {
            return new Size(320, 50);
        }
    }

    public static final class Error implements MaxError {
        public int getCode() {
            return 204;
        }

        public String getMessage() {
            return "No fill";
        }
    }

    public abstract static class FullScreenAd {
        private final String adUnitId;
        private final MaxAdFormat format;
        private MaxAdListener listener;
        private MaxAdRevenueListener revenueListener;
        private MaxAd ad;

        protected FullScreenAd(String adUnitId, MaxAdFormat format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }

        protected void listen(MaxAdListener listener) {
            this.listener = listener;
        }

        public void setRevenueListener(MaxAdRevenueListener listener) {
            revenueListener = listener;
        }

        public void loadAd() {
            PlainAd.answer(adUnitId, () -> {
                ad = new Ad(adUnitId, format);
                if (listener != null) listener.onAdLoaded(ad);
            }, () -> {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new Error());
            });
        }

        protected void showLoaded() {
            MaxAd shown = ad;
            ad = null;
            PlainAd.post(() -> {
                if (listener == null) return;
                if (shown == null) {
                    listener.onAdDisplayFailed(null, new Error());
                    return;
                }
                listener.onAdDisplayed(shown);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward());
                }
                listener.onAdHidden(shown);
            });
        }

        public void destroy() {
            listener = null;
            revenueListener = null;
            ad = null;
        }
    }
}
