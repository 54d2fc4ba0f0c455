/*
 * Stand-in for the AppLovin MAX native-ad view binder: the layout and the ids of the views the ad
 * fills. The stand-in's plain ad fills none of them (see MaxNativeAdView.java).
 */
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    public static final class Builder {
        public Builder(int layoutResId) {
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder();
        }
    }
}
