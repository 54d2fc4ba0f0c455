/*
 * Stand-in for Facebook Audience Network, a network the ad mediation may use: the app's
 * FacebookInitListener names its init callback; no Audience Network runs here.
 */
package com.facebook.ads;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
    }
}
