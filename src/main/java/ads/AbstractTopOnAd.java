package ads;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import ads.contract.AdEventListener;
import ads.core.AdInstance;
import ads.core.AdsEventHandler;

import analytics.AdInfoSink;

import java.util.UUID;

/**
 * Base for TopOn ads. Wait time and timeout are fixed at 0, and the provider is always TOPON.
 * Subclasses cannot override these.
 */
public abstract class AbstractTopOnAd extends AdInstance {

    public final AdsEventHandler eventHandler;
    public final long createdTime;

    public AbstractTopOnAd(ContextWrapper context,
                    UUID requestId,
                    UniAdsProto.AdsPage adsPage,
                    UniAdsProto.AdsPlacement adsPlacement) {
        super(context, requestId, adsPage, adsPlacement);
        // Wall-clock milliseconds at construction, returned unchanged by getCreatedTime().
        createdTime = System.currentTimeMillis();
        eventHandler = new AdsEventHandler(this);
    }

    @Override
    public void release() {
        // Dropping the listener means no events reach the caller after release.
        eventHandler.listener = null;
    }

    @Override
    public final long getWaitTime() {
        return 0;
    }

    @Override
    public final long getTimeout() {
        return 0;
    }

    @Override
    public final long getCreatedTime() {
        return createdTime;
    }

    @Override
    public final void setDislikeListener(final AdEventListener dislikeListener) {
        // Once the ad is destroyed, a new listener is ignored, so release cannot be undone.
        if (!destroyed) {
            eventHandler.listener = dislikeListener;
        }
    }

    @Override
    public final UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.TOPON;
    }

    @Override
    public final UniAds.AdsProvider getProvider() {
        return getAdsProvider();
    }

    @Override
    public final void fillEventParams(AdInfoSink sink) {
        String network = null;
        if (!TextUtils.isEmpty(network)) {
            sink.putExtra(network, "topon_network_placement");
        }
        super.fillEventParams(sink);
    }
}
