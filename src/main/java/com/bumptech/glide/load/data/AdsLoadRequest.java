package com.bumptech.glide.load.data;

import android.content.ContextWrapper;
import android.util.Size;

import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import ads.applovin.RtbOfferHolder;
import ads.core.UniAdsManager;
import adsapi.AdsListener;

/**
 * One page load's request (the runtime's "AdsLoadRequest"): its parameters by key ("page",
 * "callback", "uuid", "config_ver", "config_group", "width", "height", "activity", "fragment",
 * "bidding_support_<index>" and the registered extras) and whether it may load without an
 * activity.
 */
public final class AdsLoadRequest {
    public final HashMap da21XNSEkg5c = new HashMap();
    public final boolean applicationScope;

    public AdsLoadRequest(UniAdsManager manager, boolean applicationScope) {
        this.applicationScope = applicationScope;
        da21XNSEkg5c.put("uuid", UUID.randomUUID());
        // The policy in force when the request was made: version in the low 32 bits, group above.
        da21XNSEkg5c.put("config_ver", (int) manager.policyVersion);
        da21XNSEkg5c.put("config_group", manager.getPolicyGroup());
    }

    /** The page. */
    public UniAdsProto.AdsPage gsR1Q2NGht() {
        return (UniAdsProto.AdsPage) da21XNSEkg5c.get("page");
    }

    /** The request id. */
    public UUID juSPd21mRdo() {
        return (UUID) da21XNSEkg5c.get("uuid");
    }

    /** The policy version. */
    public int CeVDNTMRLbEqI4RQn() {
        return (Integer) da21XNSEkg5c.get("config_ver");
    }

    /** The policy group. */
    public int RuwgKJ8oXuk5ZJJygJBVPtv5() {
        return (Integer) da21XNSEkg5c.get("config_group");
    }

    /** The listener of the result. */
    public AdsListener CfDJVBV23S39f53OPjuNZrddRr() {
        return (AdsListener) da21XNSEkg5c.get("callback");
    }

    /** The activity that will show the ad, null when none was given. */
    public ContextWrapper da21XNSEkg5c() {
        return (ContextWrapper) da21XNSEkg5c.get("activity");
    }

    /** Whether the ad type loads without an activity. */
    public boolean ZtRg8uFMeAv4b() {
        return applicationScope;
    }

    /** Whether the ad is to be shown as a Fragment. */
    public boolean OwwNsumgeJ() {
        return Boolean.TRUE.equals(da21XNSEkg5c.get("fragment"));
    }

    /** The wanted size; -1 (or nothing given) for either side means "as the ad likes". */
    public Size AiTGpmitlWl() {
        Object width = da21XNSEkg5c.get("width");
        Object height = da21XNSEkg5c.get("height");
        return new Size(width instanceof Integer ? (Integer) width : -1, height instanceof Integer ? (Integer) height : -1);
    }

    /** A registered extra. */
    public Object wDzsdcnucK(String key) {
        return da21XNSEkg5c.get(key);
    }

    /** The RTB offer behind the placement at this index of the waterfall, if any. */
    public RtbOfferHolder gcPRtjOM9FZa(int index) {
        return (RtbOfferHolder) da21XNSEkg5c.get(String.format(Locale.ROOT, "bidding_support_%d", index));
    }
}
