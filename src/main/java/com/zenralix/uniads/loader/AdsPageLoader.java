/*
 * Runs one ad page load as a priority waterfall: each usable placement becomes a WaterfallRequest
 * filed under a numeric priority level, levels are tried from the highest down, and the first
 * loaded ad in the best level wins. startLoad begins the load, loadNextBatch starts the requests
 * of the current level, and the callbacks onRequestTimeout, onRequestFailed and processBid report
 * results back, each ending in moveToNextPriority or, once hasEnoughLoadedAds agrees,
 * selectWinner. Real-time bids enter through processBid and are inserted as new requests at or
 * between the configured levels; bids under the floor wait until onCatchAllResponse brings
 * catch-all prices. currentPriority, waterfallDone and the request states are shared by all these
 * methods, and the handler built around this loader is passed to providers and listeners.
 * selectWinner ends the load by calling the page listener and reporting bid outcomes for every ad
 * that lost.
 */
package com.zenralix.uniads.loader;

import adsapi.AdBase;
import adsapi.AdsListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.applovin.RtbOfferHolder;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds.AdsProvider;
import com.zenralix.uniads.UniAds.AdsScope;
import com.zenralix.uniads.UniAds.AdsType;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.ConcurrentAdsLoader.RequestState;
import com.zenralix.uniads.proto.nano.RTBProto.AppLovinRTBOffer;
import com.zenralix.uniads.proto.nano.RTBProto.BaseRTBOffer;
import com.zenralix.uniads.proto.nano.RTBProto.RTBCatchAllPriceResponse;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPage;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPlacement;
import com.zenralix.uniads.proto.nano.UniAdsProto.BaseAdsPlacement;
import com.zenralix.uniads.rtb.BiddingSupport.BiddingResult;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import ads.core.AdEventLogger;
import ads.core.AdInstance;
import ads.core.AdProviderBase;
import ads.core.AdRegistry;
import ads.core.UniAdsManager;
import ads.core.AdEventParams;
import ads.core.AdStateListener;
import rtb.RtbAdsProvider;
import rtbadapter.CatchAllPriceCallback;

public final class AdsPageLoader {

    /**
     * Source of providerInstances, the application, the cached-ad registry, trackAd and
     * processPendingLoaders.
     */
    public final UniAdsManager loaderContext;
    public final AdsType adsType;
    /**
     * Holds the parameter map da21XNSEkg5c, whose keys used here include "page", "callback",
     * "width", "height" and "bidding_support_N", as well as the page's listener.
     */
    public final AdsLoadRequest pageRequest;
    /**
     * Every request in creation order; each request is created with adsCount equal to its index
     * here, which is how onRequestTimeout and onRequestFailed find it from a message argument.
     */
    public final ArrayList<WaterfallRequest> requests;

    public final FY77DjfpqUBr7omKlLEswVukf8 handler;
    /**
     * Reverse order makes firstKey the numerically highest priority, so higherKey steps to the
     * next lower priority and lowerKey to the next higher one.
     */
    public final TreeMap<Long, List<WaterfallRequest>> requestsByPriority;

    /**
     * Numerically smallest configured level; processBid's level walk stops here, so only the
     * fallback rules can place a bid at this key.
     */
    public long lowestPriority;

    /**
     * Up to 2^32 below lowestPriority, clamped so it never passes Long.MIN_VALUE; bids too cheap
     * for any level are placed here.
     */
    public long minPriorityBound;

    /**
     * Up to 2^32 above the top level, clamped at Long.MAX_VALUE; used as the upper neighbour when
     * a bid must go above the first level.
     */
    public long highestPriorityCeiling;

    /**
     * Bids priced below this wait for the catch-all response; it stays 0 when the page has a
     * single level.
     */
    public int ecpmFloor;

    public boolean started;

    /**
     * Once true, request callbacks stop advancing the waterfall and bids that arrive are reported
     * as BIDDING_TIMEOUT.
     */
    public boolean waterfallDone;

    /**
     * elapsedRealtime at load start; 0 means the load has not started, which onBiddingTimeout
     * checks, and it is the base for minWaitMS and load_time.
     */
    public long loadStartMillis;

    /**
     * Long.MAX_VALUE before the load starts, so a bid's target priority is always below it;
     * Long.MIN_VALUE once the last level is passed or the load ended without a waterfall.
     */
    public long currentPriority;

    /**
     * Makes startBidding run at most once per loader.
     */
    public boolean biddingStarted;

    /**
     * Set on the first catch-all response and never reset, so later responses are ignored.
     */
    public boolean catchAllReceived;

    /**
     * May be null when no RTB provider exists; processBid then falls back to offer flags.
     */
    public RTBCatchAllPriceResponse catchAllResponse;

    /**
     * Bids held by processBid until the catch-all response arrives.
     */
    public final ArrayList<com.zenralix.uniads.loader.RtbOfferHolder> deferredBids;

    /**
     * Set only by selectWinner, to the first LOADED request in priority order.
     */
    public WaterfallRequest selectedRequest;

    /**
     * Ads that lost a price comparison before the winner was known; selectWinner reports them
     * against the winner and clears the set.
     */
    public final HashSet<AdBase> lostBids;

    /**
     * Shared and seeded from elapsedRealtime; used for random placement rotation, while
     * loadNextBatch draws from its own local Random.
     */
    public static final Random random = new Random(SystemClock.elapsedRealtime());

    /**
     * Builds the request table: one PENDING request per placement whose provider resolves, grouped
     * by level, then derives the bounds and floor used to place bids.
     */
    public AdsPageLoader(UniAdsManager loaderContext, AdsType adsType, AdsPage page) {
        this.started = false;
        this.waterfallDone = false;
        this.loadStartMillis = 0L;
        this.currentPriority = Long.MAX_VALUE;
        this.loaderContext = loaderContext;
        this.adsType = adsType;

        this.handler = new FY77DjfpqUBr7omKlLEswVukf8(this);
        this.lostBids = new HashSet<>();
        this.pageRequest = new AdsLoadRequest(loaderContext, adsType.scope == AdsScope.APPLICATION);

        // A null page removes any earlier "page" entry so the request does not keep a stale page.
        HashMap params = this.pageRequest.da21XNSEkg5c;
        if (page != null) {
            params.put("page", page);
        } else {
            params.remove("page");
        }

        this.requestsByPriority = new TreeMap<>(Collections.reverseOrder());
        this.requests = new ArrayList<>();
        this.deferredBids = new ArrayList<>();

        // With no placements every map stays empty and startLoad finishes with "No loadable
        // AdsPlacement provided".
        AdsPlacement[] placements = this.pageRequest.gsR1Q2NGht().placements;
        if (placements == null) {
            return;
        }
        for (AdsPlacement adsPlacement : placements) {
            // Placements whose provider value does not resolve are dropped and get no request or
            // index.
            AdsProvider provider = AdsProvider.valueOf(adsPlacement.base.provider);
            if (provider != null) {
                AdsPlacement placement = adsPlacement;
                BaseAdsPlacement base = adsPlacement.base;
                String[] rotatedPlacementIds = base.rotatedPlacementIds;
                if (rotatedPlacementIds != null && rotatedPlacementIds.length > 0) {
                    int selected = 0;
                    // Rotation method 0 picks by day of year: on day 47 with three rotated ids, 47
                    // % 3 = 2 selects the third id; any other method picks uniformly at random.
                    if (base.rotationMethod == 0) {
                        selected = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % rotatedPlacementIds.length;
                    } else {
                        selected = random.nextInt(rotatedPlacementIds.length);
                    }
                    String placementId = rotatedPlacementIds[selected];
                    // Work on a copy so the shared page config keeps its original placement id
                    try {
                        placement = AdsPlacement.parseFrom(MessageNano.toByteArray(placement));
                    } catch (Throwable ignore) {}
                    placement.base.placementId = placementId;
                }

                // The configured priority occupies the upper 32 bits, leaving room for dynamic bids in between
                long priorityValue = ((long) placement.base.priority) << 32;
                // requests.size() before the add becomes adsCount, keeping adsCount equal to the
                // request's index in requests.
                WaterfallRequest request = new WaterfallRequest(this, this.requests.size(), placement, provider, priorityValue);
                request.state = RequestState.PENDING;
                List<WaterfallRequest> list = this.requestsByPriority.get(priorityValue);
                if (list == null) {
                    list = new ArrayList<>();
                    this.requestsByPriority.put(priorityValue, list);
                }
                list.add(request);
                this.requests.add(request);
            }
        }
        Iterator<Map.Entry<Long, List<WaterfallRequest>>> iterator = this.requestsByPriority.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            List<WaterfallRequest> availableRequests = iterator.next().getValue();
            if (availableRequests.isEmpty()) {
                iterator.remove();
                continue;
            }
            // Each level is ordered once here; processBid re-sorts a level when it adds a bid to
            // it.
            Collections.sort(availableRequests, new AdPriceComparator(0));
        }
        if (this.requestsByPriority.isEmpty()) {
            return;
        }

        // For a top level of 5 << 32 this adds 2^32, giving 6 << 32; near Long.MAX_VALUE the added
        // amount shrinks so the sum cannot overflow.
        this.highestPriorityCeiling = this.requestsByPriority.firstKey() + Math.min(Long.MAX_VALUE - Math.max(this.requestsByPriority.firstKey(), 0L), 4294967296L);
        // For a lowest level of 1 << 32: min(lowest, -1) is -1, -1 - Long.MIN_VALUE is
        // Long.MAX_VALUE, the smaller of that and 2^32 is 2^32, so minPriorityBound becomes 0.
        this.minPriorityBound = (this.lowestPriority = this.requestsByPriority.lastKey())
                - Math.min(Math.min(this.lowestPriority, -1L) - Long.MIN_VALUE, 4294967296L);

        // lowerEntry on the reversed map returns the next level above the lowest; the floor is the
        // ecpm of its last request in the order AdPriceComparator(0) left it.
        if (this.requestsByPriority.size() > 1) {
            List<WaterfallRequest> lowestRequests = this.requestsByPriority.lowerEntry(this.lowestPriority).getValue();
            this.ecpmFloor = lowestRequests.get(lowestRequests.size() - 1).placement.base.ecpm;
        }
    }

    /**
     * Starts a page load; intervalMillis is the page timeout, where 0 means serve only from cache
     * and a negative value means no timer. Depending on "callback" and pending listeners it hands
     * the load to an earlier listener, ends it, peeks the cache or starts the waterfall.
     */
    public static void startLoad(AdsPageLoader loader, long intervalMillis) {
        AdsLoadRequest pageRequest = loader.pageRequest;
        HashMap params = pageRequest.da21XNSEkg5c;
        FY77DjfpqUBr7omKlLEswVukf8 handler = loader.handler;
        AdsType adsType = loader.adsType;
        // A "callback" parameter with a non-zero interval lets this request take over a listener
        // left pending for the same page and ad type.
        if (params.containsKey("callback")) {
            if (intervalMillis != 0L) {
                String pageName = pageRequest.gsR1Q2NGht().name;
                // pendingByKey maps a page name to its pending ScopedAdsListeners; only the first
                // one with the same adsType is taken.
                HashMap pendingByKey = ScopedAdsListener.pendingByKey;
                Set pendingListeners = (Set) pendingByKey.get(pageName);
                ScopedAdsListener listener = null;
                if (pendingListeners != null) {
                    Iterator iterator = pendingListeners.iterator();
                    while (iterator.hasNext()) {
                        ScopedAdsListener candidate = (ScopedAdsListener) iterator.next();
                        if (candidate.adsType == adsType) {
                            // The loop breaks right after this removal, so the iterator is never
                            // advanced after the set changes.
                            pendingListeners.remove(candidate);
                            listener = candidate;
                            break;
                        }
                    }

                    // An emptied set is dropped so pendingByKey keeps no empty entries for the
                    // page.
                    if (pendingListeners.isEmpty()) {
                        pendingByKey.remove(pageName);
                    }
                }

                // The matched listener's request receives this request's parameters but keeps its
                // own uuid, config version and config group, so events stay tied to the earlier
                // load.
                if (listener != null) {
                    AdsLoadRequest matchingRequest = listener.request;
                    UUID pageRequestId = matchingRequest.juSPd21mRdo();
                    int policyVersion = matchingRequest.CeVDNTMRLbEqI4RQn();
                    int policyGroup = matchingRequest.RuwgKJ8oXuk5ZJJygJBVPtv5();
                    HashMap matchingParams = matchingRequest.da21XNSEkg5c;
                    // Clearing first means no parameter of the listener's earlier request survives
                    // except the three re-added below.
                    matchingParams.clear();
                    matchingParams.putAll(params);
                    matchingParams.put("uuid", pageRequestId);
                    matchingParams.put("config_ver", policyVersion);
                    matchingParams.put("config_group", policyGroup);

                    // The listener now reports to this request's listener instead of its earlier
                    // delegate.
                    listener.delegate = pageRequest.CfDJVBV23S39f53OPjuNZrddRr();
                    Handler listenerHandler = listener.handler;
                    // Any earlier page timer of the listener is cancelled; a new one is armed only
                    // for a positive interval.
                    listenerHandler.removeMessages(4);
                    if (intervalMillis > 0L) {
                        listenerHandler.sendEmptyMessageDelayed(4, intervalMillis);
                    }
                    listener.removeFromPending();

                    // This loader loads nothing itself: MIN_VALUE marks every level as passed, so
                    // later callbacks do not advance it.
                    loader.waterfallDone = true;
                    loader.currentPriority = -9223372036854775808L;
                    return;
                }
            }
        } else if (intervalMillis != 0L) {
            // With no callback and a non-zero interval, a pending listener for the same page and
            // type means a load is already under way, so this loader ends at once.
            Set pendingListeners = (Set) ScopedAdsListener.pendingByKey.get(pageRequest.gsR1Q2NGht().name);
            boolean alreadyPending = false;
            if (pendingListeners != null) {
                Iterator iterator = pendingListeners.iterator();
                while (iterator.hasNext()) {
                    ScopedAdsListener candidate = (ScopedAdsListener) iterator.next();
                    if (candidate.adsType == adsType) {
                        alreadyPending = true;
                        break;
                    }
                }
            }

            if (alreadyPending) {
                loader.waterfallDone = true;
                loader.currentPriority = -9223372036854775808L;
                return;
            }

            String pageName = pageRequest.gsR1Q2NGht().name;
            HashMap pendingByKey = ScopedAdsListener.pendingByKey;
            Set pendingListeners2 = (Set) pendingByKey.get(pageName);
            if (pendingListeners2 == null) {
                pendingListeners2 = new HashSet();
                pendingByKey.put(pageName, pendingListeners2);
            }

            // The new listener is registered under the page name so a later loader with a
            // "callback" parameter for the same page and type can take it over.
            ScopedAdsListener listener2 = new ScopedAdsListener(adsType, pageRequest, handler);
            pendingListeners2.add(listener2);
            params.put("callback", listener2);
        } else {
            loader.waterfallDone = true;
            loader.currentPriority = -9223372036854775808L;
            loader.finishPage("Peeking is unsupported in preload mode");
            return;
        }

        // Reached only when the load really starts; loadStartMillis becomes non-zero here, which
        // stops onBiddingTimeout from starting the load again.
        loader.waterfallDone = false;
        loader.loadStartMillis = SystemClock.elapsedRealtime();

        AdEventParams event = new AdEventParams("event_ad_page_start");
        event.put(pageRequest.RuwgKJ8oXuk5ZJJygJBVPtv5(), "policy_group");
        event.put(pageRequest.CeVDNTMRLbEqI4RQn(), "policy_ver");
        event.put(pageRequest.juSPd21mRdo(), "id");
        event.put(adsType, "ad_type");
        event.put(pageRequest.gsR1Q2NGht().name, "page_name");
        event.put(pageRequest.gsR1Q2NGht().minWaitMS, "min_wait_msec");
        event.put(intervalMillis, "timeout_msec");
        event.put(loader.requests.size(), "placements");
        // "width" and "height" must hold Integer values; a missing key throws NullPointerException
        // on unboxing.
        event.put(((Integer) params.get("width")).intValue(), "pref_width");
        event.put(((Integer) params.get("height")).intValue(), "pref_height");
        event.put(AdEventLogger.DATE_FORMAT.format(new Date()), "load_start");
        event.send();

        TreeMap<Long, List<WaterfallRequest>> requestsByPriority = loader.requestsByPriority;
        UniAdsManager uiContext = loader.loaderContext;

        AdsListener listener2;
        if (!requestsByPriority.isEmpty()) {
            // Loading needs a context from da21XNSEkg5c() or ZtRg8uFMeAv4b() true (set in the
            // constructor from the application scope); the same choice picks the cache context in
            // pollCachedAd.
            if (pageRequest.da21XNSEkg5c() != null || pageRequest.ZtRg8uFMeAv4b()) {
                // A zero interval peeks the cache only: no provider request is made and the load
                // ends in this call.
                if (intervalMillis == 0L) {
                    loader.waterfallDone = true;
                    loader.currentPriority = -9223372036854775808L;
                    listener2 = pageRequest.CfDJVBV23S39f53OPjuNZrddRr();
                    Iterator<Map.Entry<Long, List<WaterfallRequest>>> traversalIterator = requestsByPriority.entrySet()
                        .iterator();
                    WaterfallRequest selectedRequest = null;
                    while (traversalIterator.hasNext()) {
                        List<WaterfallRequest> priorityRequests = traversalIterator.next().getValue();
                        Iterator<WaterfallRequest> priorityIterator = priorityRequests.iterator();
                        while (priorityIterator.hasNext()) {
                            WaterfallRequest computedAd = priorityIterator.next();
                            if (selectedRequest != null) {
                                computedAd.state = RequestState.SKIPPED;
                                continue;
                            }
                            // Levels are walked from the highest down in list order; the first
                            // request with a cached ad is SELECTED and every request after it is
                            // SKIPPED.
                            AdBase cachedAd = loader.pollCachedAd(computedAd);
                            if (cachedAd != null) {
                                computedAd.finished = true;
                                computedAd.onLoaded(cachedAd);
                                computedAd.state = RequestState.SELECTED;
                                selectedRequest = computedAd;
                            } else {
                                computedAd.state = RequestState.SKIPPED;
                            }

                        }

                    }

                    pageRequest.gsR1Q2NGht();
                    // Every path that ends the load calls processPendingLoaders before the page
                    // listener hears the result.
                    uiContext.processPendingLoaders();

                    if(selectedRequest != null) {
                        listener2.onAdLoaded(new AdLoadHolder(pageRequest, handler,
                                selectedRequest.response));
                    }else{
                        listener2.onAdFailed();
                    }
                    loader.finishPage(null);

                    return;
                }else {
                    // Message 4 is the page timeout; a negative interval arms no timer.
                    if(intervalMillis > 0L) {
                        handler.sendEmptyMessageDelayed(4,intervalMillis);
                    }
                    // The waterfall begins at the highest level, the first key of the reversed
                    // map.
                    loader.currentPriority = requestsByPriority.firstKey();
                    loader.loadNextBatch();
                    return;
                }
            }else{
                pageRequest.gsR1Q2NGht();
                uiContext.processPendingLoaders();
                listener2 = pageRequest.CfDJVBV23S39f53OPjuNZrddRr();
                if (listener2 != null) {
                    listener2.onAdFailed();
                }

                // The listener is told of the failure before the error event is logged.
                loader.finishPage("AdsType " + adsType + " requires ActivityScope, but not provided by caller");
                return;
            }

        } else {
            pageRequest.gsR1Q2NGht();
            uiContext.processPendingLoaders();
            listener2 = pageRequest.CfDJVBV23S39f53OPjuNZrddRr();
            if (listener2 != null) {
                listener2.onAdFailed();
            }

            // Same ending as the scope failure above, for a page that produced no requests.
            loader.finishPage("No loadable AdsPlacement provided");
            return;
        }

    }

    /**
     * Ends the bidding asked for before the load (message 5, or the bidders' callback): the
     * waterfall starts with the load's timeout, unless it has already started or ended.
     */
    public static void onBiddingTimeout(AdsPageLoader loader, Long intervalMillis) {
        if (loader.loadStartMillis == 0L && !loader.waterfallDone) {
            startLoad(loader, intervalMillis);
        }
    }

    /**
     * Handles a per-request load timeout (adsCount is the request index). Indices out of range,
     * requests no longer LOADING, and loads already finished are ignored; otherwise the request
     * fails with TIMEOUT and the waterfall either ends or advances.
     */
    public static void onRequestTimeout(AdsPageLoader loader, int adsCount) {
        if(adsCount>=0) {
            if(adsCount>=loader.requests.size()){
                return;
            }
        }else {
            return;
        }

        WaterfallRequest request = loader.requests.get(adsCount);
        if(loader.waterfallDone || request.state != RequestState.LOADING) {
            return;
        }

        Locale locale = Locale.US;
        Object[] args = new Object[2];
        String placementId = request.placement.base.placementId;

        args[0] = request.provider;
        args[1] = placementId;

        // With provider ADMOB and placement "p1" this yields "AdsPlatform ADMOB placement p1 load
        // timed out".
        String message = String.format(locale, "AdsPlatform %1$s placement %2$s load timed out", args);

        HashMap extra = new HashMap();
        extra.put("message", message);

        request.onFailed(UniAdsErrorCode.TIMEOUT, extra);
        // The timeout may be what lets a loaded ad win, since hasEnoughLoadedAds compares against
        // requests still LOADING.
        if(loader.hasEnoughLoadedAds()) {
            loader.waterfallDone = true;
            loader.selectWinner();
        }else {
            // The waterfall advances only when no request of the current level is still PENDING or
            // LOADING.
            if(loader.isCurrentPriorityDone()) {
                loader.moveToNextPriority();
            }
        }
    }

    /**
     * Handles a provider's load failure for the request at index adsCount: the request is SKIPPED
     * with the error code and a result event is logged even after the load has finished.
     */
    public static void onRequestFailed(AdsPageLoader loader, int adsCount, UniAdsErrorCode errorCode) {
        if(adsCount>=0) {
            if(adsCount>=loader.requests.size()) {
                return;
            }
        }else{
            return;
        }

        WaterfallRequest request = loader.requests.get(adsCount);
        // Only PENDING or LOADING requests change, so a failure for a request already timed out,
        // loaded or skipped is not counted twice.
        if (request.state != RequestState.LOADING && request.state != RequestState.PENDING) {
            return;
        }

        request.state = RequestState.SKIPPED;
        request.errorCode = errorCode;
        request.loader.createEvent("event_ad_placement_result", request).send();
        if (loader.waterfallDone) {
            return;
        }

        if (loader.hasEnoughLoadedAds()) {
            loader.waterfallDone = true;
            loader.selectWinner();
            return;
        }

        if (loader.isCurrentPriorityDone()) {
            loader.moveToNextPriority();
        }
    }

    /**
     * Takes the first catch-all price response (null when no RTB provider exists) and replays
     * every deferred bid against it.
     */
    public final void onCatchAllResponse(RTBCatchAllPriceResponse catchAllResponse) {
        if(this.catchAllReceived) {
            return;
        }

        this.catchAllReceived = true;
        this.catchAllResponse = catchAllResponse;

        // catchAllReceived is already true, so processBid cannot defer these bids again and
        // deferredBids does not change during the loop.
        Iterator<com.zenralix.uniads.loader.RtbOfferHolder> iterator = this.deferredBids.iterator();
        while (iterator.hasNext()) {
            this.processBid(iterator.next());
        }

        this.deferredBids.clear();
    }

    /**
     * Turns an RTB offer into a dynamic waterfall request placed by price among the configured
     * levels. If the offer carries a loaded ad, that ad competes with a cached ad for the same
     * placement and is delivered when its level has not been passed yet.
     */
    public final void processBid(com.zenralix.uniads.loader.RtbOfferHolder rtbOffer) {
        AdBase ad = rtbOffer.adHolder;
        // Bids below the waterfall floor wait until the catch-all price response has arrived
        if (ad != null && !this.catchAllReceived && ((AdInstance) ad).getPrice() < this.ecpmFloor) {
            this.deferredBids.add(rtbOffer);
            // When no RTB provider exists, startBidding calls onCatchAllResponse(null) at once,
            // which replays this bid in the same call.
            this.startBidding();
            return;
        }

        // Offers with no provider or no offer body are dropped without any bid report.
        AdsProvider provider = rtbOffer.provider;
        if (provider == null) {
            return;
        }

        BaseRTBOffer offer = rtbOffer.offer;
        if (offer == null) {
            return;
        }

        // After the load ends the offer gets no request; its ad is reported as a BIDDING_TIMEOUT
        // and passed to trackAd when reportBidResult returns true.
        if (this.waterfallDone) {
            this.pageRequest.juSPd21mRdo();

            if (ad != null) {
                BiddingResult bidResult = BiddingResult.BIDDING_TIMEOUT;
                if (((AdInstance) ad).reportBidResult(bidResult, null)) {
                    this.loaderContext.trackAd(ad);
                }

            }

            return;
        }

        TreeMap<Long, List<WaterfallRequest>> dynamicLevels = this.requestsByPriority;

        // With no levels at all the bid is placed at priority 0.
        long targetPriority = 0L;
        if (!dynamicLevels.isEmpty()) {
            boolean matched = false;
            Iterator<Map.Entry<Long, List<WaterfallRequest>>> iterator2 = dynamicLevels.entrySet()
                    .iterator();
            // Levels are walked from the highest down, stopping before the lowest level, which
            // only the fallback rules below can choose.
            while (iterator2.hasNext()) {
                Map.Entry<Long, List<WaterfallRequest>> level = iterator2.next();
                long key = level.getKey();
                if (key == this.lowestPriority) {
                    break;
                }
                List<WaterfallRequest> priorityList = level.getValue();
                float price = offer.price;
                int ecpm1 = priorityList.get(0).placement.base.ecpm;
                int ecpm2 = priorityList.get(priorityList.size() - 1).placement.base.ecpm;
                // Beating the level's first ecpm times maxMargin puts the bid halfway between this
                // level and the one above. Example: levels 3 << 32 and 1 << 32, first ecpm 100,
                // maxMargin 1.1, price 120: 120 > 110, 3 << 32 is the first key, so the ceiling is
                // 4 << 32 and the target is 3 << 32 plus 2^31.
                if (price > ecpm1 * offer.maxMargin) {
                    long ceiling = 0;
                    if (key == dynamicLevels.firstKey()) {
                        ceiling = this.highestPriorityCeiling;
                    } else {
                        // lowerKey on the reversed map gives the next numerically higher level,
                        // the upper neighbour.
                        ceiling = dynamicLevels.lowerKey(key);
                    }

                    targetPriority = key + (ceiling - key) / 2;
                    matched = true;
                    break;
                }
                // A price that reaches the level's last ecpm times minMargin joins the level
                // itself.
                if (price >= ecpm2 * offer.minMargin) {
                    targetPriority = key;
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                RTBCatchAllPriceResponse response = this.catchAllResponse;
                if (response != null) {
                    float price = offer.price;
                    // With catch-all prices: above highestPrice times maxMargin goes halfway above
                    // the lowest level, above lowestPrice times minMargin joins the lowest level,
                    // anything else goes to minPriorityBound.
                    if (!(price > response.highestPrice * offer.maxMargin)) {
                        targetPriority = price > response.lowestPrice * offer.minMargin
                                ? this.lowestPriority : this.minPriorityBound;
                    } else {
                        long ceiling = 0;
                        if (this.lowestPriority == dynamicLevels.firstKey()) {
                            ceiling = this.highestPriorityCeiling;
                        } else {
                            ceiling = dynamicLevels.lowerKey(this.lowestPriority);
                        }

                        targetPriority = this.lowestPriority + (ceiling - this.lowestPriority) / 2;
                    }
                } else {
                    // Without catch-all prices, flag bit 8 puts the bid halfway above the lowest
                    // level; otherwise it goes to minPriorityBound.
                    if ((offer.flags & 8) != 0) {
                        long ceiling = 0;
                        if (this.lowestPriority == dynamicLevels.firstKey()) {
                            ceiling = this.highestPriorityCeiling;
                        } else {
                            ceiling = dynamicLevels.lowerKey(this.lowestPriority);
                        }

                        targetPriority = this.lowestPriority + (ceiling - this.lowestPriority) / 2;
                    } else {
                        targetPriority = this.minPriorityBound;
                    }
                }
            }
        }

        AdsPlacement bidPlacement = offer.placement;
        // The stored priority is the upper 32 bits of the target, so 3 << 32 plus 2^31 is logged
        // as priority 3.
        bidPlacement.base.priority = (int) (targetPriority >> 32);
        WaterfallRequest newBidRequest = new WaterfallRequest(this, this.requests.size(), bidPlacement, provider,
                targetPriority);
        newBidRequest.state = RequestState.PENDING;
        newBidRequest.biddingEnabled = true;
        // A target equal to an existing key joins that level; any other target creates a new level
        // between its neighbours.
        List<WaterfallRequest> levelRequests = dynamicLevels.get(targetPriority);
        if (levelRequests == null) {
            levelRequests = new ArrayList<>();
            dynamicLevels.put(targetPriority, levelRequests);
        }

        levelRequests.add(newBidRequest);
        this.requests.add(newBidRequest);
        Collections.sort(levelRequests, new AdPriceComparator(2));
        int flags = offer.flags;
        // Flags change only PENDING non-dynamic requests of the same provider: bit 1 skips all of
        // them, bit 2 skips those whose timeout value is not above targetPriority.
        if (flags != 0) {

            ArrayList<WaterfallRequest> localRequests = this.requests;

            Iterator<WaterfallRequest> iterator4 = localRequests.iterator();
            while (iterator4.hasNext()) {
                WaterfallRequest candidate = iterator4.next();
                if (candidate.state != RequestState.PENDING ||
                        candidate.placement.base.provider != provider.value || candidate.biddingEnabled) {
                    continue;
                }

                if ((flags & 1) != 0) {
                    candidate.state = RequestState.SKIPPED;
                    candidate.errorCode = UniAdsErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT;
                    candidate.loader.createEvent("event_ad_placement_result", candidate).send();
                    continue;
                }else if ((flags & 2) != 0) {
                    if (candidate.timeout <= targetPriority) {
                        candidate.state = RequestState.SKIPPED;
                        candidate.errorCode = UniAdsErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT;
                        candidate.loader.createEvent("event_ad_placement_result", candidate).send();
                    }

                }
            }
        }

        // Between the bid's ad and a cached ad for the same placement the higher price is kept; on
        // a tie the bid's ad stays.
        if (ad != null) {
            AdBase cachedAd = this.pollCachedAd(newBidRequest);
            if (cachedAd != null) {
                AdInstance cachedInstance = (AdInstance) cachedAd;
                int cachedPrice = cachedInstance.getPrice();
                if (cachedPrice <= ((AdInstance) ad).getPrice()) {
                    // A losing cached ad is reported and destroyed at once, while a losing bid ad
                    // waits in lostBids until the winner is known.
                    cachedInstance.reportBidResult(BiddingResult.LOSE_TO_HIGHER_BIDS, ad);
                    cachedInstance.destroy();
                } else {
                    this.lostBids.add(ad);
                    ad = cachedAd;
                }
            }
            // A target at or above the current level is still reachable, so the ad is delivered
            // now; before startLoad currentPriority is Long.MAX_VALUE and this branch is not
            // reached unless the target is Long.MAX_VALUE.
            if (targetPriority >= this.currentPriority) {
                newBidRequest.onLoaded(ad);
                if (this.hasEnoughLoadedAds()) {
                    this.waterfallDone = true;
                    this.selectWinner();
                }

            } else {
                // A level already passed cannot use the ad: the request keeps no response, a
                // result event is logged and the ad goes to trackAd.
                newBidRequest.loader.createEvent("event_ad_placement_result", newBidRequest)
                        .send();
                this.loaderContext.trackAd(ad);
            }

        }
    }

    /**
     * Builds an event with the page fields; with a request it adds that request's placement,
     * state, timing, ad and error fields.
     */
    public final AdEventParams createEvent(String eventName, WaterfallRequest request2) {
        AdEventParams event = new AdEventParams(eventName);
        AdsLoadRequest pageRequest = this.pageRequest;
        event.put(pageRequest.juSPd21mRdo(), "id");
        event.put(pageRequest.RuwgKJ8oXuk5ZJJygJBVPtv5(), "policy_group");
        event.put(pageRequest.CeVDNTMRLbEqI4RQn(), "policy_ver");
        event.put(this.adsType, "ad_type");
        event.put(pageRequest.gsR1Q2NGht().name, "page_name");
        event.put(pageRequest.gsR1Q2NGht().minWaitMS, "min_wait_msec");
        if (request2 == null) {
            return event;
        }

        AdsProvider provider = request2.provider;
        if (provider != null) {
            AdProviderBase providerBase = (AdProviderBase) this.loaderContext.providerInstances.get(provider);
            if (providerBase != null) {
                String platformVersion = "";
                if (!TextUtils.isEmpty(platformVersion)) {
                    event.put("", "platform_ver");
                }
            }
        }

        // "dynamic" marks requests that processBid created from an offer.
        event.put(request2.biddingEnabled, "dynamic");
        event.put(request2.adsCount, "sequence");
        event.put(provider, "ad_provider");
        AdsPlacement placement = request2.placement;
        event.put(placement.base.placementId, "placement");
        event.put(placement.base.priority, "priority");
        event.put(placement.base.ecpm, "ecpm");
        event.put(placement.base.timeOutMS, "timeout_msec");
        DateFormat dateFormat = AdEventLogger.DATE_FORMAT;
        // expireTime holds the wall-clock time loadNextBatch set when the load began, so it is
        // logged as load_start.
        event.put(dateFormat.format(new Date(request2.expireTime)), "load_start");
        if (request2.responseTime > 0L) {
            event.put(dateFormat.format(new Date(request2.responseTime)), "load_end");
        }

        event.put(request2.state, "state");
        if (request2.response != null) {
            event.put(request2.response.getMediatedProvider(), "mediated_provider");
            event.put(Boolean.TRUE, "waterfall_result");
            event.put(request2.finished, "from_cache");
            // Remaining life in whole seconds, floored at 0: 90 500 ms left gives 90.
            event.put((int) (Math.max(0L, request2.response.getExpireTime() - SystemClock.elapsedRealtime()) / 1000L), "ttl_sec");
            if (request2.response instanceof AdInstance) {
                ((AdInstance) request2.response).fillEventParams(event);
            }

        }

        UniAdsErrorCode errorCode = request2.errorCode;
        if (errorCode != null) {
            event.put(errorCode.value, "error_code");
            if (request2.failureInfo != null) {
                // Raw error entries are logged under the "raw_error_" key prefix
                ((List) event.params).add("raw_error_");
                event.prefix = event.computePrefix();
                Iterator rawErrorIterator = request2.failureInfo.entrySet()
                        .iterator();
                while (rawErrorIterator.hasNext()) {
                    Map.Entry rawError = (Map.Entry) rawErrorIterator.next();
                    String key = (String) rawError.getKey();
                    event.put(rawError.getValue(), key);
                }

                if (!((List) event.params).isEmpty()) {
                    List params = (List) event.params;
                    params.remove(params.size() - 1);
                    event.prefix = event.computePrefix();
                }

            }

        }

        return event;
    }

    /**
     * Ends the waterfall: picks the winner, logs the page result, calls the page listener and
     * reports every losing ad and bid holder.
     */
    public final void selectWinner() {
        Iterator<Map.Entry<Long, List<WaterfallRequest>>> iterator = this.requestsByPriority.entrySet().iterator();
        while (iterator.hasNext()) {
            List<WaterfallRequest> priorityRequests = iterator.next().getValue();
            Iterator<WaterfallRequest> priorityIterator = priorityRequests.iterator();
            while (priorityIterator.hasNext()) {
                WaterfallRequest request = priorityIterator.next();
                // Levels are walked from the highest down, so the winner is the first LOADED
                // request with a response; PENDING requests become SKIPPED, and LOADING ones keep
                // their state.
                if (this.selectedRequest == null && request.response != null && request.state == RequestState.LOADED) {
                    this.selectedRequest = request;
                    this.selectedRequest.state = RequestState.SELECTED;
                }else {
                    if(request.state == RequestState.PENDING) {
                        request.state = RequestState.SKIPPED;
                    }
                }
            }
        }

        if (this.selectedRequest != null) {
	        RtbOfferHolder holder = ((AdInstance) this.selectedRequest.response).bidding;
	        if (holder != null) {
	            AdStateListener bidListener = holder.listener;
	            if (bidListener != null) {
		            bidListener.onAdShown();
	            }
	        }

        }

        // The page result event is logged before the listener call; finishPage finds the winner by
        // its SELECTED state.
        this.finishPage(null);

        this.pageRequest.gsR1Q2NGht();
        this.loaderContext.processPendingLoaders();

        AdsListener publicAdsListener = this.pageRequest.CfDJVBV23S39f53OPjuNZrddRr();
        if (publicAdsListener != null) {
            if(this.selectedRequest != null) {
               publicAdsListener.onAdLoaded(new AdLoadHolder(this.pageRequest,this.handler, this.selectedRequest.response));
            }else {
               publicAdsListener.onAdFailed();
            }
        } else {
            // With no page listener the winning ad is handed to trackAd instead.
            if(this.selectedRequest != null) {
                if (this.selectedRequest.response != null) {
		                this.loaderContext.trackAd(this.selectedRequest.response);
	                }

            }
        }

        iterator = this.requestsByPriority.entrySet().iterator();
        while (iterator.hasNext()) {
            List<WaterfallRequest> requestList = iterator.next().getValue();
            Iterator<WaterfallRequest> localIterator = requestList.iterator();
            while (localIterator.hasNext()) {
                WaterfallRequest request2 = localIterator.next();
                // Every other request holding an ad is reported as having lost to the winner (or
                // to nothing); ads not taken from the cache go to trackAd when reportBidResult
                // returns true.
                if (request2 != this.selectedRequest && request2.response != null) {
	                BiddingResult result = BiddingResult.LOSE_TO_HIGHER_BIDS;
	                AdBase selectedAd;
                    if(this.selectedRequest != null) {
                        selectedAd = this.selectedRequest.response;
                    }else{
                        selectedAd = null;
                    }

	                if (((AdInstance) request2.response).reportBidResult(result, selectedAd) && !request2.finished) {
                            this.loaderContext.trackAd(request2.response);
	                }
                }

                // The bid holder that gcPRtjOM9FZa returns for the request's index is told the
                // outcome: shown for the winner, otherwise lost with the winner's price and
                // provider, or 0 and null when nothing won.
                RtbOfferHolder holder2 = this.pageRequest.gcPRtjOM9FZa(request2.adsCount);
                if (holder2 != null) {
                    if (request2 == this.selectedRequest) {
                        AdStateListener bidListener = holder2.listener;
                        if (bidListener != null) {
                                bidListener.onAdShown();
                        }

                    }else {
                        Application application = this.loaderContext.application;
                        if (this.selectedRequest == null) {
                            holder2.notifyBidResult(application,
                                BiddingResult.LOSE_TO_HIGHER_BIDS, 0, null);
                        }else {
                            holder2.notifyBidResult(application, BiddingResult.LOSE_TO_HIGHER_BIDS,
                                ((AdInstance) this.selectedRequest.response).getPrice(),
                                this.selectedRequest.response.getAdProvider());
                        }
                    }
                }
            }
        }

        // Ads that lost a price comparison earlier are reported against the final winner now.
        Iterator<AdBase> iteratorA = this.lostBids.iterator();
        while (iteratorA.hasNext()) {
	        BiddingResult secondFailureCause = BiddingResult.LOSE_TO_HIGHER_BIDS;
	        AdBase bestPriorBid;
            if(this.selectedRequest != null) {
                bestPriorBid = this.selectedRequest.response;
            }else{
                bestPriorBid = null;
            }

	        AdInstance loserInstance = (AdInstance) iteratorA.next();
	        if (loserInstance.reportBidResult(secondFailureCause, bestPriorBid)) {
                   this.loaderContext.trackAd(loserInstance);
	        }

        }

        this.lostBids.clear();
    }

    /**
     * Steps to the next lower level; after the last one currentPriority becomes Long.MIN_VALUE and
     * the load ends unless a dynamic bid is still loading.
     */
    public final void moveToNextPriority() {
        Long nextPriority = this.requestsByPriority.higherKey(this.currentPriority);
        if (nextPriority != null) {
            // loadNextBatch may call back here when a level starts nothing, so empty levels are
            // passed in a chain of calls.
            this.currentPriority = nextPriority;
            this.loadNextBatch();
            return;
        }

        this.currentPriority = Long.MIN_VALUE;
        if (!this.canWaitForLoading()) {
            this.waterfallDone = true;
            this.selectWinner();
        }
    }

    /**
     * A level counts as done when none of its requests is PENDING or LOADING, but never while
     * canWaitForLoading holds.
     */
    public final boolean isCurrentPriorityDone() {
        if (this.canWaitForLoading()) {
            return false;
        } else {
            List<WaterfallRequest> priorityRequests = this.requestsByPriority.get(this.currentPriority);
            // No list at the current key, as after Long.MIN_VALUE, counts as done.
            if (priorityRequests == null) {
                return true;
            } else {
                Iterator<WaterfallRequest> requestIterator = priorityRequests.iterator();
                while (requestIterator.hasNext()) {
                    WaterfallRequest request = requestIterator.next();
                    if (request.state != RequestState.PENDING && request.state != RequestState.LOADING) {
                        continue;
                    }

                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Takes a cached ad for the request's provider, placement id and context from the registry and
     * accepts it only when its price beats the bid price stored for that request.
     */
    public final AdBase pollCachedAd(WaterfallRequest request) {
        ContextWrapper context;
        AdsLoadRequest pageRequest = this.pageRequest;
        AdBase polledAd;
        // The cache is keyed by the application for application-scope requests and otherwise by
        // the context da21XNSEkg5c() returns.
        if (pageRequest.ZtRg8uFMeAv4b()) {
            context = this.loaderContext.application;
        }else {
            context = pageRequest.da21XNSEkg5c();
        }

        AdsProvider provider = request.provider;
        String placementId = request.placement.base.placementId;
        AdRegistry registry = this.loaderContext.eventDispatcher;

        // The registry nests provider, then placement id, then context, then a list of ads; any
        // missing layer means no cached ad.
        Map providerMap = (Map) registry.providerMap.get(provider);
        Map placementMap;
        List ads;
        if (providerMap != null && (placementMap = (Map) providerMap.get(placementId)) != null
                && (ads = (List) placementMap.get(context)) != null) {
            if (ads.isEmpty()) {
                polledAd = null;
            } else {
                // The most recently added ad is taken first.
                polledAd = (AdBase) ads.remove(ads.size() - 1);
            }

            if (polledAd != null) {
                AdInstance adInstance = (AdInstance) polledAd;
                Context adContext = adInstance.context;
                // Ads built on an Activity are also removed from that activity's pending set, and
                // the set is dropped once empty; other ads leave registeredAds.
                if (adContext instanceof Activity) {
                    HashMap pendingMap = registry.pendingMap;
                    Set pendingAds = (Set) pendingMap.get(adContext);
                    pendingAds.remove(polledAd);
                    if (pendingAds.isEmpty()) {
                        pendingMap.remove(adContext);
                    }

                } else {
                    registry.registeredAds.remove(polledAd);
                }

                SystemClock.elapsedRealtime();
                // An expired ad is destroyed and not returned; the next call tries the following
                // entry.
                if (adInstance.isExpired()) {
                    adInstance.destroy();
                    polledAd = null;
                }
            }

            // Empty layers are pruned from the bottom up so the registry holds no empty maps.
            if (ads.isEmpty()) {
                placementMap.remove(context);
                if (placementMap.isEmpty()) {
                    providerMap.remove(placementId);
                    if (providerMap.isEmpty()) {
                        registry.providerMap.remove(provider);
                    }

                }

            }
        } else {
            polledAd = null;
        }

        if (polledAd == null) {
            return null;
        }

        // The bid holder is stored under "bidding_support_" plus the request index, for example
        // "bidding_support_3".
        RtbOfferHolder holder = (RtbOfferHolder) pageRequest.da21XNSEkg5c.get(String.format(Locale.ROOT, "bidding_support_%d", Integer.valueOf(request.adsCount)));
        float price;
        if (holder != null) {
            price = ((AppLovinRTBOffer) holder.offer).base.price;
        } else {
            price = -3.40282347E+38F;
        }

        // The offer price is cut to an int: 12.7 becomes 12, so a cached ad priced 12 is rejected
        // into lostBids and one priced 13 is returned; with no holder the limit becomes
        // Integer.MIN_VALUE.
        if (((AdInstance) polledAd).getPrice() <= (int) price) {
            this.lostBids.add(polledAd);
            return null;
        }

        return polledAd;
    }

    /**
     * Decides whether the current level may end now with its loaded ads.
     */
    public final boolean hasEnoughLoadedAds() {
        if (this.canWaitForLoading()) {
            return false;
        }

        List<WaterfallRequest> priorityRequests = this.requestsByPriority.get(this.currentPriority);
        // An empty or missing level, as after Long.MIN_VALUE, means nothing more can arrive, so
        // the answer is true.
        if (priorityRequests == null || priorityRequests.isEmpty()) {
            return true;
        }

        Iterator<WaterfallRequest> iterator = priorityRequests.iterator();

        int highestLoadedEcpm = -1;
        int highestPendingEcpm = -1;
        int highestLoadingEcpm = -1;
        while (iterator.hasNext()) {
            WaterfallRequest request = iterator.next();
            if (request.state == RequestState.PENDING) {
                highestPendingEcpm = Math.max(highestPendingEcpm, request.placement.base.ecpm);
            } else if (request.state == RequestState.LOADING) {
                highestLoadingEcpm = Math.max(highestLoadingEcpm, request.placement.base.ecpm);
            } else if (request.state == RequestState.LOADED) {
                highestLoadedEcpm = Math.max(highestLoadedEcpm, request.placement.base.ecpm);
            }
        }

        // Once minWaitMS has passed since the start, any loaded ad in the level is enough.
        if (SystemClock.elapsedRealtime() - this.loadStartMillis >= this.pageRequest.gsR1Q2NGht().minWaitMS) {
            return highestLoadedEcpm >= 0;
        }

        // Before that, the best loaded ecpm must match every PENDING and LOADING request in the
        // level: loaded 50 with one loading at 80 waits, loaded 80 with one pending at 50 is
        // enough.
        return highestLoadedEcpm >= 0 && highestLoadedEcpm >= highestPendingEcpm && highestLoadedEcpm >= highestLoadingEcpm;
    }

    /**
     * Starts the current level: cached ads first, then a rotation and sampling pass, then provider
     * requests; it ends the load, advances, or waits for callbacks.
     */
    public final void loadNextBatch() {
        // currentPriority must be an existing key here; a missing level throws
        // NullPointerException when the list is iterated.
        List<WaterfallRequest> priorityRequests = this.requestsByPriority.get(this.currentPriority);

        Iterator<WaterfallRequest> iterator = priorityRequests.iterator();
        while (iterator.hasNext()) {
            WaterfallRequest request = iterator.next();
            // Each non-skipped request first tries the cache, and the load may end before any
            // provider request is made.
            if (request.state != RequestState.SKIPPED) {
                AdBase cachedAd = this.pollCachedAd(request);
                if (cachedAd != null) {
                    request.finished = true;
                    request.onLoaded(cachedAd);
                    if (this.hasEnoughLoadedAds()) {
                        this.waterfallDone = true;
                        this.selectWinner();
                        return;
                    }
                }
            }
        }

        // Requests without an ad are either grouped per provider (load mode 0) or sampled by
        // percentage; the rest are marked MISS_HIT.
        ArrayList<WaterfallRequest> waitingRequests = new ArrayList<>();
        HashMap<AdsProvider, List<WaterfallRequest>> requestsByProvider = new HashMap<>();
        Random random = new Random();
        Iterator<WaterfallRequest> iterator2 = priorityRequests.iterator();

        while (iterator2.hasNext()) {
            WaterfallRequest request = iterator2.next();
            if (request.state != RequestState.SKIPPED && request.response == null) {
                int loadMode = request.placement.base.loadMode;
                if (loadMode == 0) {
                    // Load mode 0: only one randomly chosen placement per provider is requested
                    AdsProvider provider = request.provider;
                    List<WaterfallRequest> bucket = requestsByProvider.get(provider);
                    if (bucket == null) {
                        bucket = new ArrayList<>();
                        requestsByProvider.put(provider, bucket);
                    }

                    bucket.add(request);
                } else {
                    // Otherwise loadMode is the hit percentage
                    int value = random.nextInt(100) + 1;
                    if (value <= loadMode) {
                        waitingRequests.add(request);
                    } else {
                        request.state = RequestState.SKIPPED;
                        request.errorCode = UniAdsErrorCode.MISS_HIT;
                        request.loader.createEvent("event_ad_placement_result", request).send();
                    }

                }
            }
        }

        Iterator<Map.Entry<AdsProvider, List<WaterfallRequest>>> iterator3 = requestsByProvider.entrySet().iterator();
        while (iterator3.hasNext()) {
            List<WaterfallRequest> rotationGroup = iterator3.next().getValue();
            // One request per provider in each group is kept at random; the others are skipped
            // with MISS_HIT.
            int chosenIdx = random.nextInt(rotationGroup.size());
            int requestIdx = 0;
            while (requestIdx < rotationGroup.size()) {
                WaterfallRequest request = rotationGroup.get(requestIdx);
                if (requestIdx == chosenIdx) {
                    waitingRequests.add(request);
                } else {
                    request.state = RequestState.SKIPPED;
                    request.errorCode = UniAdsErrorCode.MISS_HIT;
                    request.loader.createEvent("event_ad_placement_result", request).send();
                }

                requestIdx += 1;
            }

        }

        // Requests are started in the order AdPriceComparator(1) gives.
        Collections.sort(waitingRequests, new AdPriceComparator(1));
        boolean hasActiveWork = false;
        iterator = waitingRequests.iterator();
        while (iterator.hasNext()) {
            WaterfallRequest request2 = iterator.next();
            boolean started = false;
            if (request2.response == null) {
                request2.state = RequestState.LOADING;
                // Wall-clock time is kept here and logged as load_start by createEvent.
                request2.expireTime = System.currentTimeMillis();

                AdsPlacement placement = request2.placement;
                String placementId = placement.base.placementId;
                AdProviderBase provider = (AdProviderBase) this.loaderContext.providerInstances.get(request2.provider);
                int adsCount = request2.adsCount;
                // A provider with no instance fails the request with INTERNAL_ERROR and nothing is
                // requested.
                if (provider == null) {
                    String message = String.format(Locale.US, "Specified AdsPlatform %1$s is not supported", request2.provider);
                    HashMap extra = new HashMap();
	                extra.put("message", message);
                    request2.onFailed(UniAdsErrorCode.INTERNAL_ERROR, extra);
                } else if (provider.requestAd(this.adsType, this.pageRequest, request2.placement, adsCount,
                        this.handler)) {
                    // Message 3 carries the request index as arg1 and fires after the placement's
                    // timeout; a timeout of 0 or less arms no timer.
                    if (placement.base.timeOutMS > 0) {
                        this.handler.sendMessageDelayed(this.handler.obtainMessage(3, adsCount, 0),
	                        placement.base.timeOutMS);
                    }

                    started = true;
                } else {
                    String message = String.format(Locale.ROOT,
                        "AdsPlatform %1$s has problem loading AdsType %2$s placement %3$s", request2.provider, this.adsType, placementId);
                    HashMap extra = new HashMap();
	                extra.put("message", message);
                    request2.onFailed(UniAdsErrorCode.INTERNAL_ERROR, extra);
                }

                // A request that could not start has its bid holder told of OTHER_FAILURE right
                // away.
                if (!started) {
                    RtbOfferHolder holder = this.pageRequest.gcPRtjOM9FZa(adsCount);
                    if (holder != null) {
                        holder.notifyBidResult(this.loaderContext.application,
                            BiddingResult.OTHER_FAILURE, 0, null);
                    }
                }
            }

            if (started) {
                hasActiveWork = true;
            }
        }

        // Failures above or cached ads may already decide the level, so this is checked before
        // waiting.
        if (this.hasEnoughLoadedAds()) {
            this.waterfallDone = true;
            this.selectWinner();
            return;
        }

        // With nothing in flight no callback would come, so the waterfall moves on at once.
        if (!hasActiveWork) {
            this.moveToNextPriority();
        }
    }

    /**
     * Reports whether a dynamic bid at or above the current level is still PENDING or LOADING and
     * no loaded ad takes precedence; while true the level is neither done nor decided.
     */
    public final boolean canWaitForLoading() {
        Iterator<Map.Entry<Long, List<WaterfallRequest>>> priorityIterator = this.requestsByPriority.entrySet().iterator();
        while (priorityIterator.hasNext()) {
            Map.Entry<Long, List<WaterfallRequest>> current = priorityIterator.next();
            long key = current.getKey();
            // Levels below the current one are never considered.
            if (key < this.currentPriority) {
                break;
            }

            // At the current level a loaded or selected configured request means there is no
            // reason to wait.
            if (key == this.currentPriority) {
                Iterator<WaterfallRequest> requestIterator = current.getValue().iterator();
                while (requestIterator.hasNext()) {
                    WaterfallRequest candidate = requestIterator.next();
                    if (candidate.biddingEnabled) {
                        continue;
                    }

                    if (candidate.state != RequestState.LOADED && candidate.state != RequestState.SELECTED) {
                        continue;
                    }

                    return false;
                }

            }

            // In each level the first dynamic request that is LOADED or SELECTED stops waiting,
            // and the first one that is PENDING or LOADING keeps the page waiting.
            Iterator<WaterfallRequest> priorityEventIterator = current.getValue().iterator();
            while (priorityEventIterator.hasNext()) {
                WaterfallRequest settledCandidate = priorityEventIterator.next();
                if (!settledCandidate.biddingEnabled) {
                    continue;
                }

                if (settledCandidate.state == RequestState.LOADED || settledCandidate.state == RequestState.SELECTED) {
                    return false;
                }

                if (settledCandidate.state == RequestState.PENDING || settledCandidate.state == RequestState.LOADING) {
                    return true;
                }
            }

        }

        // No dynamic request in flight at or above the current level.
        return false;
    }

    /**
     * Requests catch-all prices once for the lowest level's placement ids; without an RTB provider
     * it delivers a null response at once.
     */
    public final void startBidding() {
        if(this.biddingStarted) {
            return;
        }

        this.biddingStarted = true;
        AdsProvider rtbProviderKey = AdsProvider.RTB;
        RtbAdsProvider bidProvider = (RtbAdsProvider) this.loaderContext.providerInstances.get(rtbProviderKey);
        if (bidProvider == null) {
            this.onCatchAllResponse(null);
        }else{
            // Requires the lowest level to exist in requestsByPriority; the ids follow that
            // level's list order.
            List<WaterfallRequest> lastPriorityRequests = this.requestsByPriority.get(this.lowestPriority);
            String[] placementIds = new String[lastPriorityRequests.size()];
            for(int index=0;index<lastPriorityRequests.size();++index) {
                placementIds[index] = lastPriorityRequests.get(index).placement.base.placementId;
            }

            // The callback is built on this loader's handler.
            bidProvider.requestCatchAllPrice(this.pageRequest.gsR1Q2NGht().name, placementIds, new CatchAllPriceCallback(this.handler));
        }
    }

    /**
     * Logs the page result event for the first SELECTED request in requests, or a failure carrying
     * errorMessage when none is selected.
     */
    public final void finishPage(String errorMessage) {
        WaterfallRequest selectedRequest = null;
        int i = 0;
        while (i < this.requests.size()) {
            WaterfallRequest request = this.requests.get(i);
            if (request.state == RequestState.SELECTED) {
                selectedRequest = request;
                break;
            }

            i++;
        }

        AdEventParams event = createEvent("event_ad_page_result", selectedRequest);
        event.put(requests.size(), "placements");
        // load_time is measured from loadStartMillis with elapsedRealtime, the same clock set in
        // startLoad.
        event.put(SystemClock.elapsedRealtime() - loadStartMillis, "load_time");
        if (selectedRequest == null) {
            event.put(Boolean.FALSE, "waterfall_result");
            if (errorMessage != null) {
                event.put(errorMessage, "extra_info");
            }
        }

        event.send();
    }
}
