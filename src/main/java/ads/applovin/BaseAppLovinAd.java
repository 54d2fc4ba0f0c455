/*
 * Holds the state shared by the AppLovin MAX ad types: timing, price and network details taken
 * from a loaded MaxAd, plus an optional RTB offer. A subclass reports its outcome through handler,
 * by dispatchLoaded on success or onLoadFailed on failure. Each of these clears handler, so
 * whichever runs first wins and later calls do nothing. bindAd copies the mediated network's data
 * into provider, priceInfo and the name fields, which getMediatedProvider and fillEventParams then
 * read. When requestBid has built an offer before dispatchLoaded, a success becomes an RTB offer
 * plus a skip report instead of a plain loaded message.
 */
package ads.applovin;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.proto.nano.RTBProto;
import com.zenralix.uniads.proto.nano.RTBProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.rtb.BiddingSupport;

import app.util.ErrorCodeMapper;

import ads.core.AdEventParams;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import adsapi.AdEventListener;
import ads.core.AdInstance;
import ads.core.AdsEventHandler;

abstract public class BaseAppLovinAd extends AdInstance {


    /**
     * Added to the elapsed-realtime clock in dispatchLoaded to set the expiry.
     */
    public final long timeoutMillis;
    /**
     * Wall-clock time at construction, returned as the load start time.
     */
    public final long createTimeMillis;
    public long loadTimeMillis;

    public final AdsEventHandler bidCallbackHolder;
    public long expireTimeMillis;

    public final int index;
    /**
     * Null until bindAd runs; getMediatedProvider falls back to APPLOVIN until then.
     */
    public UniAds.AdsProvider provider;
    public String networkPlacement;
    public String networkName;
    public String dspName;
    /**
     * Non-null until the first call of dispatchLoaded or onLoadFailed, both of which set it to
     * null.
     */
    public FY77DjfpqUBr7omKlLEswVukf8 handler;
    /**
     * Field initializers run before a subclass constructor body, so subclasses can already
     * register this listener in their constructors.
     */
    public final InterstitialAdListener2 interstitialListener = new InterstitialAdListener2(this);

    public BaseAppLovinAd(ContextWrapper context, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement, int index, FY77DjfpqUBr7omKlLEswVukf8 handler, long timeoutMillis) {
        super(context, uuid, page, placement);
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
        this.index = index;
        createTimeMillis = System.currentTimeMillis();
        bidCallbackHolder = new AdsEventHandler(this);
    }

    @Override
    final public UniAds.AdsProvider getAdProvider() {
        return UniAds.AdsProvider.APPLOVIN;
    }

    public final void onLoadFailed(int code, String message) {
        if (handler != null) {
            // With no message the error goes out with an empty map; otherwise the raw code and
            // message travel alongside the mapped error code.
            if (message == null) {
                handler.da21XNSEkg5c(index, ErrorCodeMapper.mapErrorCode(code), new HashMap<>());
            } else {
                UniAdsErrorCode errorCode = ErrorCodeMapper.mapErrorCode(code);
                HashMap<String, Object> params = new HashMap<>();
                params.put("code", code);
                params.put("message", message);
                handler.da21XNSEkg5c(index, errorCode, params);
            }
            // A pending bid is reported as no fill before the instance is released.
            if (bidding != null) {
                bidding.notifyBidResult(context, BiddingSupport.BiddingResult.ADS_NO_FILL, 0, null);
            }
            // Clearing handler makes this report one-shot and also stops a later dispatchLoaded
            // from reporting success.
            handler = null;
            release();
        }
    }

    @Override
    final public UniAds.AdsProvider getMediatedProvider() {
        if (provider != null) {
            return provider;
        }
        return getAdProvider();
    }

    public final void bindAd(MaxAd ad) {
        if (ad != null) {
            networkPlacement = ad.getNetworkPlacement();
            networkName = ad.getNetworkName();
            boolean hit = false;
            // The meta and liftoff checks sit inside the loop, so the effective order is: the
            // first enum constant, then meta to FACEBOOK, then liftoff to VUNGLE, then the
            // remaining constants. A name matching none of them gives UNKNOWN.
            for (UniAds.AdsProvider value : UniAds.AdsProvider.values()) {
                if (networkName.toLowerCase(Locale.ROOT).contains(value.name.toLowerCase(Locale.ROOT))) {
                    provider = value;
                    hit = true;
                    break;
                } else if (networkName.toLowerCase(Locale.ROOT).contains("meta")) {
                    provider = UniAds.AdsProvider.FACEBOOK;
                    hit = true;
                    break;
                } else if (networkName.toLowerCase(Locale.ROOT).contains("liftoff")) {
                    provider = UniAds.AdsProvider.VUNGLE;
                    hit = true;
                    break;
                }
            }
            if (!hit) {
                provider = UniAds.AdsProvider.UNKNOWN;
            }
            // Revenue is scaled by 100000 and truncated to an int, so a revenue of 0.5 is stored
            // as 50000.
            priceInfo.errorCode = (int) (1e5 * ad.getRevenue());
            // Any precision string other than the three listed gives status 0.
            switch (ad.getRevenuePrecision()) {
                case "exact": {
                    priceInfo.status = 3;
                    break;
                }
                case "estimated": {
                    priceInfo.status = 1;
                    break;
                }
                case "publisher_defined": {
                    priceInfo.status = 2;
                    break;
                }
                default: {
                    priceInfo.status = 0;
                    break;
                }
            }
            // adUnitId receives the network name, endpoint the ad unit id, and bidToken the
            // format's display name.
            priceInfo.adUnitId = ad.getNetworkName();
            priceInfo.endpoint = ad.getAdUnitId();
            priceInfo.bidToken = ad.getFormat().getDisplayName();
            dspName = ad.getDspName();
        }
    }

    @Override
    public final long getLoadEndTime() {
        return loadTimeMillis;
    }

    @Override
    public final long getExpireTime() {
        return expireTimeMillis;
    }

    @Override
    public final void setListener(AdEventListener listener) {
        // Once destroyed, a new listener is ignored and the previous one stays in place.
        if (destroyed) {
            return;
        }
        bidCallbackHolder.listener = listener;
    }

    @Override
    public final long getLoadStartTime() {
        return createTimeMillis;
    }

    @Override
    public final void fillEventParams(AdEventParams sink) {
        if (!TextUtils.isEmpty(networkPlacement)) {
            // sink.put takes the value first and the key second; networkName is written under two
            // keys.
            sink.put(networkPlacement, "applovin_network_placement");
        }
        if (!TextUtils.isEmpty(networkName)) {
            sink.put(networkName, "applovin_network_name");
            sink.put(networkName, "ads_source_name");

        }
        if (!TextUtils.isEmpty(dspName)) {
            sink.put(dspName, "applovin_dsp_name");
        }
        // The base class's parameters are added after these.
        super.fillEventParams(sink);
    }

    public final void requestBid(int ecpmFloor) {
        // Only the first successful call builds an offer; while bidding is set, later floors are
        // ignored.
        if (bidding == null) {
            try {
                uuid.toString();
                String pageName = page.name;
                RTBProto.AppLovinRTBOffer offer = new RTBProto.AppLovinRTBOffer();
                UniAdsProto.AdsPlacement copy = placement;
                Random random = com.zenralix.uniads.loader.AdsPageLoader.random;
                // Work on a serialized copy so the floor price is not written into the shared placement
                try {
                    copy = UniAdsProto.AdsPlacement.parseFrom(MessageNano.toByteArray(copy));
                } catch (Throwable e) {
                }
                offer.base = new RTBProto.BaseRTBOffer();
                offer.base.placement = copy;
                // The floor goes into both the copied placement's ecpm and the offer price; a
                // floor of 200 sets both to 200.
                copy.base.ecpm = ecpmFloor;
                offer.base.price = ecpmFloor;
                offer.base.flags = 2;
                offer.base.maxMargin = 1.1f;
                offer.base.minMargin = 0.95f;
                bidding = new RtbOfferHolder(offer);
                bidding.listener = this;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void dispatchLoaded() {
        if (handler != null) {
            // Load end time uses the wall clock like createTimeMillis, so the difference between
            // them is the load duration.
            loadTimeMillis = System.currentTimeMillis();
            // Expiry uses elapsedRealtime while loadTimeMillis uses wall-clock time, so compare
            // getExpireTime only with SystemClock.elapsedRealtime.
            expireTimeMillis = SystemClock.elapsedRealtime() + timeoutMillis;
            if (bidding != null) {
                // Hand the RTB offer to the loader, then report this slot as skipped
                RTBProto.BaseRTBOffer base = ((RTBProto.AppLovinRTBOffer) bidding.offer).base;
                handler.obtainMessage(6,
                        new com.zenralix.uniads.loader.RtbOfferHolder(UniAds.AdsProvider.APPLOVIN, base, this)).sendToTarget();
                handler.obtainMessage(7, index, 0, UniAdsErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
            } else {
                // Without a bid, this instance goes to the handler with index as the first
                // argument.
                handler.obtainMessage(1, index, 0, this).sendToTarget();
            }
            // Nulling handler makes the success report one-shot and silences any later
            // onLoadFailed.
            handler = null;
        }
    }
}
