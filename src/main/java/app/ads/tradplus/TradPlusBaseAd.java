/*
 * Shared base for the TradPlus ad instances. It stamps a creation time, owns the event handler
 * that carries callbacks to the app's listener, and reports TradPlus as both provider and mediated
 * provider. Subclasses start loading in their constructors, so the creation time serves as the
 * load start, while load end and expiry are reported as 0.
 */
package app.ads.tradplus;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import ads.core.AdEventParams;

import java.util.UUID;

import adsapi.AdEventListener;
import ads.core.AdInstance;
import ads.core.AdsEventHandler;

public abstract class TradPlusBaseAd
        extends AdInstance {

    public final long createTime;
    public final AdsEventHandler eventHandler;

    public TradPlusBaseAd(
            ContextWrapper contextWrapper,
            UUID uuid,
            UniAdsProto.AdsPage adsPage,
            UniAdsProto.AdsPlacement adsPlacement) {

        super(contextWrapper, uuid, adsPage, adsPlacement);
        createTime = System.currentTimeMillis();
        // Built with this ad, so one handler serves the ad for its whole life; setListener and
        // release only swap its listener.
        eventHandler = new AdsEventHandler(this);
    }

    @Override
    public final long getLoadEndTime() {
        return 0L;
    }

    @Override
    public final long getLoadStartTime() {
        return createTime;
    }

    @Override
    public final long getExpireTime() {
        return 0L;
    }

    @Override
    public final void setListener(AdEventListener adEventListener) {
        // Once the ad is destroyed a new listener is not attached, so no later callback can reach
        // it.
        if (destroyed) {
            return;
        }
        eventHandler.listener = adEventListener;
    }

    @Override
    public final UniAds.AdsProvider getAdProvider() {
        return UniAds.AdsProvider.TRADPLUS;
    }

    @Override
    public final void fillEventParams(AdEventParams adInfoSink) {
        // The source details are always null here, so only the bidding flag is reported.
        if (!TextUtils.isEmpty(null)) {
            adInfoSink.put(null, "tradplus_source_name");
            adInfoSink.put(null, "ads_source_name");
        }
        if (!TextUtils.isEmpty(null)) {
            adInfoSink.put(null, "tradplus_source_id");
        }
        if (!TextUtils.isEmpty(null)) {
            adInfoSink.put(null, "tradplus_network_id");
        }
        if (!TextUtils.isEmpty(null)) {
            adInfoSink.put(null, "tradplus_bucket_id");
        }
        // Always false, so every TradPlus ad reports itself as not bidding; this is added before
        // the base class fills its own params.
        adInfoSink.put(Boolean.FALSE, "tradplus_is_bidding_network");
        super.fillEventParams(adInfoSink);
    }

    @Override
    public final UniAds.AdsProvider getMediatedProvider() {
        return UniAds.AdsProvider.TRADPLUS;
    }

    @Override
    public void release() {
        eventHandler.listener = null;
    }
}
