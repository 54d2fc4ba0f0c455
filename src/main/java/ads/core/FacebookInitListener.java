/*
 * Receives the Audience Network initialization result and ignores it, whether or not
 * initialization succeeded.
 */
package ads.core;

import com.facebook.ads.AudienceNetworkAds;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
    }
}
