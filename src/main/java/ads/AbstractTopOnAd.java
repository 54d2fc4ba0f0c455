/*
 * Base for TopOn ad instances. It records the construction time as the load start and builds an
 * event handler bound to this instance. The listener is kept on that handler: setListener stores
 * it and release clears it. Event parameters are filled by the superclass after the local step.
 */
package ads;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import adsapi.AdEventListener;
import ads.core.AdInstance;
import ads.core.AdsEventHandler;

import ads.core.AdEventParams;

import java.util.UUID;

/**
 * Base for TopOn ads. The load end and expire times are fixed at 0, and the provider is always TOPON.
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
        // Wall-clock milliseconds at construction, returned unchanged by getLoadStartTime().
        createdTime = System.currentTimeMillis();
        // Built after super returns so the handler receives a fully constructed instance; it owns
        // the listener that setListener and release write.
        eventHandler = new AdsEventHandler(this);
    }

    @Override
    public void release() {
        // Clears only the listener; subclasses such as the banner call this first and then free
        // their own views.
        eventHandler.listener = null;
    }

    @Override
    public final long getLoadEndTime() {
        return 0;
    }

    @Override
    public final long getExpireTime() {
        return 0;
    }

    @Override
    public final long getLoadStartTime() {
        return createdTime;
    }

    @Override
    public final void setListener(final AdEventListener dislikeListener) {
        // Once destroyed is set, the call leaves the current listener untouched, so a released ad
        // does not pick up a new one.
        if (!destroyed) {
            eventHandler.listener = dislikeListener;
        }
    }

    @Override
    public final UniAds.AdsProvider getAdProvider() {
        return UniAds.AdsProvider.TOPON;
    }

    @Override
    public final UniAds.AdsProvider getMediatedProvider() {
        // No separate mediated network is reported, so this always matches getAdProvider.
        return getAdProvider();
    }

    @Override
    public final void fillEventParams(AdEventParams sink) {
        String network = null;
        if (!TextUtils.isEmpty(network)) {
            sink.put(network, "topon_network_placement");
        }
        super.fillEventParams(sink);
    }
}
