/*
 * Records the state and result of one placement's request within a page loader's waterfall.
 * onLoaded and onFailed set the state, the response or error details and the response time, and
 * then each sends an event_ad_placement_result event that the owning AdsPageLoader builds from
 * this record.
 */
package com.zenralix.uniads.loader;

import adsapi.AdBase;
import ads.core.AdInstance;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.Map;

public final class WaterfallRequest {
    public final AdsPageLoader loader;
    public boolean biddingEnabled;
    public final UniAds.AdsProvider provider;
    public final long timeout;
    public AdBase response;
    public final UniAdsProto.AdsPlacement placement;
    public final int adsCount;
    public UniAdsErrorCode errorCode;

    public ConcurrentAdsLoader.RequestState state;
    public boolean finished;
    public Map failureInfo;

    public long responseTime;
    public long expireTime;

    public WaterfallRequest(AdsPageLoader loader, int adsCount, UniAdsProto.AdsPlacement placement, UniAds.AdsProvider provider, long timeoutOffset) {
        this.loader = loader;
        this.adsCount = adsCount;
        this.placement = placement;
        this.provider = provider;
        System.currentTimeMillis();
        this.timeout = timeoutOffset;
    }

    public final void onFailed(UniAdsErrorCode errorCode, Map failureInfo) {
        this.state = ConcurrentAdsLoader.RequestState.FAILED;
        this.errorCode = errorCode;
        this.failureInfo = failureInfo;
        // A failure is timed by the local clock, whereas onLoaded takes the ad's own load end
        // time.
        this.responseTime = System.currentTimeMillis();
        this.loader.createEvent("event_ad_placement_result", this).send();
    }

    public final void onLoaded(AdBase ad) {
        this.state = ConcurrentAdsLoader.RequestState.LOADED;
        this.response = ad;
        this.expireTime = ad.getExpireTime();
        this.responseTime = ad.getLoadEndTime();
        // With bidding enabled, the ad's price overwrites the placement's ecpm, so the result
        // event and later reads of the placement carry the bid price.
        if (this.biddingEnabled) {
            this.placement.base.ecpm = ((AdInstance) ad).getPrice();
        }
        this.loader.createEvent("event_ad_placement_result", this).send();
    }
}
