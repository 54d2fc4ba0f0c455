/*
 * Base state for one loaded ad: its context, id, page, placement, optional RTB offer, pricing info
 * and free-form tags. Price comes from the bid offer when one is attached, otherwise from the
 * placement's configured eCPM. Expiry combines the subclass's expire time with the destroyed flag.
 * destroy runs the subclass release at most once, an instance collected without being destroyed
 * posts itself to the main-thread dispatcher, and fillEventParams supplies the per-ad fields that
 * AdEventLogger adds after the common ones.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.applovin.RtbOfferHolder;
import ads.core.AdStateListener;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.ironsource.mediationsdk.IronSource;
import com.zenralix.uniads.proto.nano.RTBProto.AppLovinRTBOffer;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPage;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPlacement;
import com.zenralix.uniads.rtb.BiddingSupport.BiddingResult;
import ads.core.AdEventParams;
import adsapi.AdBase;
import adevents.EventDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public abstract class AdInstance implements AdBase, AdStateListener {
    /**
     * Shared dispatcher on the main looper; finalize sends it message 0 carrying the instance.
     */
    public static final MessageDispatcher mainHandler;
    static {
        mainHandler = new MessageDispatcher(Looper.getMainLooper());
    }

    public final Context context;
    public final UUID uuid;
    public final AdsPage page;
    public final AdsPlacement placement;

    public RtbOfferHolder bidding;
    public boolean destroyed = false;
    public final BidConfig priceInfo = new BidConfig();
    public final HashMap extras = new HashMap();

    public abstract void loadInternal(AdsLoadRequest adRequest);

    public AdInstance(ContextWrapper context, UUID uuid, AdsPage page, AdsPlacement placement) {
        this.context = context;
        this.uuid = uuid;
        this.page = page;
        this.placement = placement;
        // priceInfo.errorCode starts as the placement's eCPM and is reported as precise_price
        // until something changes it.
        priceInfo.errorCode = placement.base.ecpm;
        this.bidding = null;
    }

    // Reports the bid outcome; returns whether flag 4 of the offer is set
    public final boolean reportBidResult(BiddingResult errno, AdBase mediated) {
        // Without an offer nothing is notified, and the answer falls back to the manager-wide
        // cacheBidLosers setting.
        if (bidding != null) {
            Context context = this.context;
            if (mediated != null) {
                // When a mediated ad is given, its price and provider go with the result;
                // otherwise 0 and null are sent.
                bidding.notifyBidResult(context, errno, ((AdInstance) mediated).getPrice(), mediated.getAdProvider());
            } else {
                bidding.notifyBidResult(context, errno, 0, null);
            }
            return (((AppLovinRTBOffer) bidding.offer).base.flags & 4) != 0;
        }
        return EventDispatcher.listener.cacheBidLosers;
    }

    public abstract void release();

    public final String getPlacementId() {
        return placement.base.placementId;
    }

    public final boolean isExpired() {
        // Uses the boot-relative clock, so wall-clock changes do not move expiry; a destroyed ad
        // counts as expired regardless of time.
        return SystemClock.elapsedRealtime() > getExpireTime() || destroyed;
    }

    @Override
    public final void finalize() {
        if (!destroyed) {
            // Posts message 0 with this instance to the main-thread dispatcher; an ad already
            // destroyed posts nothing.
            mainHandler.obtainMessage(0, this).sendToTarget();
        }
    }

    public final int getPrice() {
        if (bidding != null) {
            // The offer price is cast to int for event fields such as ecpm.
            return (int) ((AppLovinRTBOffer) bidding.offer).base.price;
        } else {
            return placement.base.ecpm;
        }
    }

    public void fillEventParams(AdEventParams event) {
        BidConfig info = priceInfo;
        event.put(info.errorCode, "precise_price");
        event.put(info.status, "precision_type");
        event.put(info.currency, "currency_code");
        Iterator iterator = extras.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Entries with an empty or null key, or a null value, are skipped. Others become
            // tag_<key>, so key "source" gives the field tag_source.
            if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                if (entry.getValue() == null) {
                    continue;
                }

                String key = String.format("%s_%s", "tag", entry.getKey());
                event.put(entry.getValue(), key);
            }
        }
    }

    public final void putExtra(Object value, String key) {
        // A later put with the same key replaces the earlier value.
        extras.put(key, value);
    }

    public final void destroy() {
        // Guards release so repeated destroy calls run it only once, and finalize posts nothing
        // afterwards.
        if (!destroyed) {
            destroyed = true;
            release();
        }
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdReady() {
    }

    public static void resumeIronSource(Activity activity) {
        if (activity != null) {
            // IronSource.onResume is called only when UniAdsManager.isClassPresent reports the
            // IronSource class; a null activity is ignored.
            if (UniAdsManager.isClassPresent("com.ironsource.mediationsdk.IronSource")) {
                IronSource.onResume(activity);
            }
        }
    }
}
