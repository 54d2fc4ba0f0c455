/*
 * Handles the AppLovin SDK's initialization callback for the provider. It clears the provider's
 * initializing flag and replays every ad request that was queued while initialization was in
 * progress.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zenralix.uniads.loader.PlacementRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinAdsProvider owner;

    public SdkInitListener(AppLovinAdsProvider appLovinAdsProvider) {
        this.owner = appLovinAdsProvider;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        ArrayList arrayList = new ArrayList();
        // The flag and the queue change together under the provider's monitor. Code synchronized
        // on the provider sees both updates at once.
        synchronized (this.owner) {
            AppLovinAdsProvider appLovinAdsProvider = this.owner;
            appLovinAdsProvider.initializing = false;
            arrayList.addAll(appLovinAdsProvider.pendingRequests);
            this.owner.pendingRequests.clear();
        }
        arrayList.size();
        // Replay the requests that were queued while the SDK was initializing
        Iterator it = arrayList.iterator();
        // The copied requests are replayed after the lock is released, so requestAd runs without
        // holding the provider's monitor.
        while (it.hasNext()) {
            PlacementRequest placementRequest = (PlacementRequest) it.next();
            this.owner.requestAd(placementRequest.adsType, placementRequest.request, placementRequest.placement, placementRequest.index, placementRequest.handler);
        }
    }
}
