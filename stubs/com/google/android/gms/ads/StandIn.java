/*
 * Part of the Google Mobile Ads stand-ins: the no-fill error and the full-screen ad that the
 * interstitial, app-open and rewarded stand-ins share. A load answers on the main thread (an empty
 * ad-unit id fails with no fill); showing reports shown, the reward for a rewarded ad, then
 * dismissed.
 */
package com.google.android.gms.ads;

import adstandin.PlainAd;

public final class StandIn {
    private StandIn() {
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public abstract static class FullScreenAd {
        private final ResponseInfo responseInfo = new ResponseInfo();
        private FullScreenContentCallback callback;
        private boolean shown;

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        protected void showThen(Runnable reward) {
            boolean again = shown;
            shown = true;
            FullScreenContentCallback target = callback;
            PlainAd.post(() -> {
                if (target == null) return;
                if (again) {
                    target.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
                target.onAdShowedFullScreenContent();
                if (reward != null) reward.run();
                target.onAdDismissedFullScreenContent();
            });
        }
    }
}
