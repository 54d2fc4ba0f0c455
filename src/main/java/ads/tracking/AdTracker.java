/*
 * Reports ad lifecycle events to an owning AdAnalytics and, depending on bits of the
 * "ad_paid_log_channel" preference, to Firebase Analytics (bit 1) and Facebook app events (bit 2).
 * The reporting methods first post an event code through AdAnalytics.postAdEvent, then do any SDK
 * logging, each guarded by a class-presence check so the code still runs when that SDK is absent.
 * State shared across calls lives in the owner's settings: a one-shot flag for the 24-hour event
 * and a running revenue total that is batched before sending. checkAdLimits reads the same
 * settings plus counts queried through the owner from the adsRecord table, and answers its
 * callback with one of onBlocked or onAllowed.
 */
package ads.tracking;

import adsapi.AdBase;
import ads.api.AdCallback;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import app.cytavik.prefs.AnalyticsEvent;
import app.cytavik.prefs.MpspPreferences;
import appsession.AppSession;

import com.awesome.boost.junkcleaner.tracker.TrackerHost;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import ads.core.AdInstance;
import ads.core.BidConfig;

public final class AdTracker {

    /**
     * Source of the settings, the application context, event posting and database queries for
     * every method here.
     */
    public final AdAnalytics owner;

    public AdTracker(TrackerHost host) {
        this.owner = host;
    }

    /**
     * Posts event code 0 on every call, then logs "ad_after_24h" at most once. That happens only
     * if the key_has_log_ad_after_24h flag is unset, at least 86400000 ms (24 hours) have passed
     * since AppSession.startTime, and the ad's page_name extra starts with "recall" in any letter
     * case.
     */
    public final void logAdAfter24h(AdBase ad) {
        AdAnalytics o = this.owner;
        AdAnalytics.postAdEvent(o, ad, 0, null);
        MpspPreferences prefs = o.settings;
        if (prefs.getBoolean("key_has_log_ad_after_24h", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        Application context = o.context;
        AppSession.initialize(context);
        long elapsed = now - AppSession.startTime;
        if (elapsed < 86400000L) {
            return;
        }
        AdInstance adImpl = (AdInstance) ad;
        Object pageNameObj = adImpl.extras.get("page_name");
        // A missing or non-String page_name becomes an empty string, which then fails the "recall"
        // check rather than throwing.
        String pageName = pageNameObj instanceof String ? pageNameObj.toString().toLowerCase() : "";
        if (!pageName.startsWith("recall")) {
            return;
        }
        // The flag is written before any channel is checked, so the event counts as done even when
        // neither bit is set, and it is never retried.
        AnalyticsEvent analytics = new AnalyticsEvent(prefs);
        analytics.putBoolean("key_has_log_ad_after_24h", true);
        analytics.apply();
        UniAdsProto.AdsPage page = adImpl.page;
        // Mask 1 sends only to Firebase, 2 only to Facebook, 3 to both, and 0 to neither. The
        // Facebook branch also needs FacebookSdk.isInitialized().
        int channelMask = prefs.getInt("ad_paid_log_channel", 0);
        if ((channelMask & 1) != 0 && AdAnalytics.isClassPresent("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            if (adImpl.getAdProvider() != null) {
                // Only the provider name is lowercased; the mediated provider and ad type names
                // are sent as they are.
                bundle.putString("ad_provider", adImpl.getAdProvider().name.toLowerCase());
            }
            if (adImpl.getMediatedProvider() != null) {
                bundle.putString("ad_mediated_provider", adImpl.getMediatedProvider().name);
            }
            if (adImpl.getAdsType() != null) {
                bundle.putString("ad_type", adImpl.getAdsType().name);
            }
            bundle.putString("ad_page_name", page.name);
            bundle.putString("ad_tag", pageName);
            firebase.logEvent("ad_after_24h", bundle);
        }
        if ((prefs.getInt("ad_paid_log_channel", 0) & 2) != 0
                && AdAnalytics.isClassPresent("com.facebook.appevents.AppEventsLogger")
                && FacebookSdk.isInitialized()) {
            AppEventsLogger fb = AppEventsLogger.newLogger(context);
            Bundle bundle = new Bundle();
            if (adImpl.getAdProvider() != null) {
                bundle.putString("ad_provider", adImpl.getAdProvider().name.toLowerCase());
            }
            if (adImpl.getMediatedProvider() != null) {
                bundle.putString("ad_mediated_provider", adImpl.getMediatedProvider().name);
            }
            if (adImpl.getAdsType() != null) {
                bundle.putString("ad_type", adImpl.getAdsType().name);
            }
            bundle.putString("ad_page_name", page.name);
            bundle.putString("ad_tag", pageName);
            fb.logEvent("ad_after_24h", bundle);
        }
    }

    /**
     * For a reward video with a non-null map, events follow the "action" text. An action
     * containing "click" posts code 1, and one containing "reward_verify" posts code 3, so an
     * action such as "click_reward_verify" posts both. A missing action posts nothing. Any other
     * ad type, or a null map, always posts code 1.
     */
    public final void trackRewardAction(AdBase ad, Map map) {
        AdAnalytics o = this.owner;
        if (ad.getAdsType() == UniAds.AdsType.REWARD_VIDEO && map != null) {
            Object actionObj = map.get("action");
            String actionLower = actionObj instanceof String ? ((String) actionObj).toLowerCase(Locale.ROOT) : null;
            boolean hasClick = actionLower != null && actionLower.contains("click");
            if (hasClick) {
                AdAnalytics.postAdEvent(o, ad, 1, null);
            }
            if (actionLower != null && actionLower.contains("reward_verify")) {
                AdAnalytics.postAdEvent(o, ad, 3, null);
                return;
            }
            return;
        }
        AdAnalytics.postAdEvent(o, ad, 1, null);
    }

    /**
     * Posts code 2 with the bid, then reports revenue. bidConfig must be non-null whenever either
     * SDK branch runs, because both read its fields. The Firebase branch also needs a non-null ad
     * with a provider.
     */
    public final void logPaidRevenue(AdBase ad, BidConfig bidConfig) {
        AdAnalytics o = this.owner;
        AdAnalytics.postAdEvent(o, ad, 2, bidConfig);
        boolean hasFirebase = AdAnalytics.isClassPresent("com.google.firebase.analytics.FirebaseAnalytics");
        MpspPreferences prefs = o.settings;
        Application context = o.context;
        double valueInUsd;
        if (hasFirebase && ad != null && ad.getAdProvider() != null) {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
            Bundle params = new Bundle();
            params.putString("ad_platform", ad.getAdProvider().name.toLowerCase());
            params.putString("currency", "USD");
            double valueFactor = prefs.getDouble("ad_paid_factor_firebase", 1.0);
            long priceMicros = bidConfig.errorCode;
            // The value is errorCode divided by 100000, scaled by a configurable factor. For
            // example, errorCode 250000 with factor 1.0 gives 2.5, and with factor 0.8 gives 2.0.
            double priceInUsd = (double) priceMicros / 100000.0;
            valueInUsd = valueFactor * priceInUsd;
            params.putDouble("value", valueInUsd);
            String adUnitId = bidConfig.adUnitId;
            params.putString("ad_source", adUnitId);
            String bidToken = bidConfig.bidToken;
            // Parameter names map to differently named BidConfig fields: ad_source comes from
            // adUnitId, ad_format from bidToken, and ad_unit_name from endpoint.
            params.putString("ad_format", bidToken);
            String endpoint = bidConfig.endpoint;
            params.putString("ad_unit_name", endpoint);
            if (ad.getAdsType() != null) {
                params.putString("ad_type", ad.getAdsType().name);
            }
            if (ad.getMediatedProvider() != null) {
                params.putString("ad_mediated_provider", ad.getMediatedProvider().name);
            }
            long now = System.currentTimeMillis();
            AppSession.initialize(context);
            params.putLong("ad_show_relative_time", now - AppSession.startTime);
            // Status codes 0 to 3 map to precision names; any other value is reported as
            // "Invalid".
            int status = bidConfig.status;
            String precisionTypeStr;
            if (status == 0) {
                precisionTypeStr = "UNKNOWN";
            } else if (status == 1) {
                precisionTypeStr = "ESTIMATED";
            } else if (status == 2) {
                precisionTypeStr = "PUBLISHER_PROVIDED";
            } else if (status == 3) {
                precisionTypeStr = "PRECISE";
            } else {
                precisionTypeStr = "Invalid";
            }
            params.putString("precisionType", precisionTypeStr);
            // Only "ad_impression" depends on bit 1 of the channel mask. "Ad_Impression_Revenue"
            // and the batched total are sent whenever Firebase is present.
            if ((1 & prefs.getInt("ad_paid_log_channel", 0)) != 0) {
                firebase.logEvent("ad_impression", params);
            }
            firebase.logEvent("Ad_Impression_Revenue", params);
            // Revenue accumulates under "TaichiTroasCache" until it reaches the threshold (default
            // 0.01). For example, a cache of 0.006 plus 0.003 gives 0.009, which is stored. A
            // further 0.004 brings it to 0.013, so "Total_Ads_Revenue_001" is logged with 0.013
            // and the cache resets to 0.
            double cachedTroas = prefs.getDouble("TaichiTroasCache", 0.0);
            double newTroas = cachedTroas + valueInUsd;
            double threshold = prefs.getDouble("key_firebase_threshold_price", 0.01);
            if (newTroas < threshold) {
                AnalyticsEvent analytics2 = new AnalyticsEvent(prefs);
                // AnalyticsEvent.putDouble takes the value first and the key second, unlike the
                // Bundle calls.
                analytics2.putDouble(newTroas, "TaichiTroasCache");
                analytics2.apply();
            } else {
                Bundle troasParams = new Bundle();
                troasParams.putDouble("value", newTroas);
                troasParams.putString("currency", "USD");
                firebase.logEvent("Total_Ads_Revenue_001", troasParams);
                AnalyticsEvent analytics3 = new AnalyticsEvent(prefs);
                analytics3.putDouble(0.0, "TaichiTroasCache");
                analytics3.apply();
            }
        }
        if ((2 & prefs.getInt("ad_paid_log_channel", 0)) != 0
                && AdAnalytics.isClassPresent("com.facebook.appevents.AppEventsLogger")
                && FacebookSdk.isInitialized()
                && ad != null && ad.getAdProvider() != null) {
            // Any exception from Facebook logging is swallowed here. The Firebase branch above has
            // no such guard, so its exceptions reach the caller.
            try {
                AppEventsLogger fb = AppEventsLogger.newLogger(context);
                Bundle fbParams = new Bundle();
                fbParams.putString("fb_currency", "USD");
                String adSource = bidConfig.adUnitId;
                fbParams.putString("ad_source", adSource);
                if (ad.getAdsType() != null) {
                    fbParams.putString("ad_type", ad.getAdsType().name);
                }
                if (ad.getMediatedProvider() != null) {
                    fbParams.putString("ad_mediated_provider", ad.getMediatedProvider().name);
                }
                long now2 = System.currentTimeMillis();
                AppSession.initialize(context);
                fbParams.putLong("ad_show_relative_time", now2 - AppSession.startTime);
                double fbFactor = prefs.getDouble("ad_paid_factor_facebook", 1.0);
                long fbPriceMicros = bidConfig.errorCode;
                // Uses the same errorCode / 100000 scaling as Firebase, but with its own factor,
                // "ad_paid_factor_facebook".
                BigDecimal fbAmount = BigDecimal.valueOf(fbFactor * ((double) fbPriceMicros / 100000.0));
                Currency usd = Currency.getInstance("USD");
                fb.logPurchase(fbAmount, usd, fbParams);
            } catch (Exception _ignored) { }
        }
    }

    /**
     * Runs the checks in a fixed order, and the first one that trips decides the result: VPN,
     * permanent device ban, daily show limit, daily click limit, high CTR, then multi-click.
     * Because the checks are nested in else branches, the reason text holds one message only.
     */
    public final void checkAdLimits(AdCallback adCallback) {
        AdAnalytics o = this.owner;
        MpspPreferences prefs = o.settings;
        boolean shouldBan = false;
        // The VPN check runs even when "enabled" is false. A missing active network or missing
        // capabilities count as not VPN.
        if (prefs.getBoolean("vpn_ban", false)) {
            ConnectivityManager cm = (ConnectivityManager) o.context.getSystemService("connectivity");
            Network active = cm.getActiveNetwork();
            boolean isVpn = false;
            if (active != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(active);
                if (caps != null) {
                    // 4 is NetworkCapabilities.TRANSPORT_VPN
                    isVpn = caps.hasTransport(4);
                }
            }
            if (isVpn) {
                adCallback.onBlocked("vpn connected");
                return;
            }
        }
        StringBuilder reason = new StringBuilder();
        // Every check after the VPN one applies only when "enabled" is true; otherwise the
        // callback gets onAllowed.
        if (prefs.getBoolean("enabled", false)) {
            if (prefs.getBoolean("device_ban", false)) {
                reason.append("permanent banned");
                shouldBan = true;
            } else {
                int showLimit = prefs.getInt("ad_show_limit", 0);
                boolean exceeded = false;
                // A show limit of zero or less turns this check off, as does a null or empty type
                // list below.
                if (showLimit > 0) {
                    int[] trackedTypes = prefs.getIntArray("ad_show_limit_ad_types", new int[]{
                        UniAds.AdsType.SPLASH.value,
                        UniAds.AdsType.REWARD_VIDEO.value,
                        UniAds.AdsType.FULLSCREEN_VIDEO.value,
                        UniAds.AdsType.NATIVE_EXPRESS.value,
                        UniAds.AdsType.DRAW_EXPRESS.value,
                        UniAds.AdsType.INTERSTITIAL_EXPRESS.value,
                        UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                        UniAds.AdsType.BANNER_EXPRESS.value
                    });
                    if (trackedTypes != null && trackedTypes.length != 0) {
                        long[] dayRange = AdAnalytics.getDayWindow();
                        String placeholders = AdAnalytics.makePlaceholders(trackedTypes.length);
                        // The event IN clause gets a single "?", so exactly one event code is
                        // bound. Arguments are appended in placeholder order: each ad type, then
                        // the event code (0 here), then the two window bounds, which BETWEEN
                        // treats as inclusive. Counting DISTINCT uuid means several rows for one
                        // uuid count once.
                        String sql = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders, "?");
                        ArrayList argsList = new ArrayList();
                        for (int type : trackedTypes) argsList.add(String.valueOf(type));
                        argsList.add(String.valueOf(0));
                        argsList.add(String.valueOf(dayRange[0]));
                        argsList.add(String.valueOf(dayRange[1]));
                        int showCount = o.queryProviderInt(sql, (String[]) argsList.toArray(new String[0]));
                        // The limit trips on equality. For example, with a limit of 5, the fifth
                        // distinct shown uuid blocks further ads.
                        if (showCount >= showLimit) exceeded = true;
                    }
                }
                if (exceeded) {
                    reason.append("ad show count exceeds limit");
                    shouldBan = true;
                } else {
                    int clickLimit = prefs.getInt("ad_click_limit", 0);
                    boolean exceeded2 = false;
                    if (clickLimit > 0) {
                        int[] trackedTypes2 = prefs.getIntArray("ad_click_limit_ad_types", new int[]{
                            UniAds.AdsType.SPLASH.value,
                            UniAds.AdsType.REWARD_VIDEO.value,
                            UniAds.AdsType.FULLSCREEN_VIDEO.value,
                            UniAds.AdsType.NATIVE_EXPRESS.value,
                            UniAds.AdsType.DRAW_EXPRESS.value,
                            UniAds.AdsType.INTERSTITIAL_EXPRESS.value,
                            UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                            UniAds.AdsType.BANNER_EXPRESS.value
                        });
                        if (trackedTypes2 != null && trackedTypes2.length != 0) {
                            long[] dayRange2 = AdAnalytics.getDayWindow();
                            String placeholders2 = AdAnalytics.makePlaceholders(trackedTypes2.length);
                            String sql2 = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders2, "?");
                            ArrayList argsList2 = new ArrayList();
                            for (int type : trackedTypes2) argsList2.add(String.valueOf(type));
                            // Same query as the show check, but it binds event 1, the code that
                            // the click reason message refers to.
                            argsList2.add(String.valueOf(1));
                            argsList2.add(String.valueOf(dayRange2[0]));
                            argsList2.add(String.valueOf(dayRange2[1]));
                            int clickCount = o.queryProviderInt(sql2, (String[]) argsList2.toArray(new String[0]));
                            if (clickCount >= clickLimit) exceeded2 = true;
                        }
                    }
                    if (exceeded2) {
                        reason.append("ad click count exceeds limit");
                        shouldBan = true;
                    } else {
                        // The CTR check needs both a positive percentage limit and a positive
                        // minimum show count. Its default type list is narrower than those used by
                        // the show and click checks.
                        int highCtrLimit = prefs.getInt("high_ctr_limit", 0);
                        int highCtrShowCount = prefs.getInt("high_ctr_show_count", 0);
                        boolean exceeded3 = false;
                        if (highCtrLimit > 0 && highCtrShowCount > 0) {
                            int[] trackedTypes3 = prefs.getIntArray("high_ctr_ad_types", new int[]{
                                UniAds.AdsType.REWARD_VIDEO.value,
                                UniAds.AdsType.FULLSCREEN_VIDEO.value,
                                UniAds.AdsType.INTERSTITIAL_EXPRESS.value,
                                UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value
                            });
                            if (trackedTypes3 != null && trackedTypes3.length != 0) {
                                long[] dayRange3 = AdAnalytics.getDayWindow();
                                String placeholders3 = AdAnalytics.makePlaceholders(trackedTypes3.length);
                                String sql3 = String.format("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)", placeholders3, "?");
                                ArrayList argsList3 = new ArrayList();
                                for (int type : trackedTypes3) argsList3.add(String.valueOf(type));
                                argsList3.add(String.valueOf(0));
                                argsList3.add(String.valueOf(dayRange3[0]));
                                argsList3.add(String.valueOf(dayRange3[1]));
                                int showCount2 = o.queryProviderInt(sql3, (String[]) argsList3.toArray(new String[0]));
                                // CTR is only computed once shows reach the positive minimum, so
                                // showCount2 is at least 1 and the division never divides by zero.
                                if (showCount2 >= highCtrShowCount) {
                                    // The same SQL text and type list are reused with event 1 to
                                    // count clicked uuids in the same window.
                                    argsList3.clear();
                                    for (int type : trackedTypes3) argsList3.add(String.valueOf(type));
                                    argsList3.add(String.valueOf(1));
                                    argsList3.add(String.valueOf(dayRange3[0]));
                                    argsList3.add(String.valueOf(dayRange3[1]));
                                    int clickCount2 = o.queryProviderInt(sql3, (String[]) argsList3.toArray(new String[0]));
                                    // Integer percentage, rounded down. For example, 3 clicked
                                    // uuids out of 20 shown gives 300 / 20 = 15, which trips a
                                    // limit of 15 but not one of 16.
                                    int ctr = clickCount2 * 100 / showCount2;
                                    if (ctr >= highCtrLimit) exceeded3 = true;
                                }
                            }
                        }
                        if (exceeded3) {
                            reason.append("ad ctr exceeds limit");
                            shouldBan = true;
                        } else {
                            int multiClickLimit = prefs.getInt("ad_multi_click_limit", 0);
                            int multiClickShowCount = prefs.getInt("ad_multi_click_show_count", 0);
                            boolean exceeded4 = false;
                            if (multiClickLimit > 0 && multiClickShowCount > 0) {
                                int[] trackedTypes4 = prefs.getIntArray("multi_click_ad_types", new int[]{
                                    UniAds.AdsType.REWARD_VIDEO.value,
                                    UniAds.AdsType.FULLSCREEN_VIDEO.value,
                                    UniAds.AdsType.INTERSTITIAL_EXPRESS.value,
                                    UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                                    UniAds.AdsType.NATIVE_EXPRESS.value,
                                    UniAds.AdsType.BANNER_EXPRESS.value
                                });
                                if (trackedTypes4 != null && trackedTypes4.length != 0) {
                                    long[] dayRange4 = AdAnalytics.getDayWindow();
                                    String placeholders4 = AdAnalytics.makePlaceholders(trackedTypes4.length);
                                    // Only the ad types are bound as arguments here; the event
                                    // code, window bounds and limit are formatted straight into
                                    // the SQL text. COUNT(uuid) counts rows per uuid, not distinct
                                    // values. The outer query counts uuids with at least
                                    // multiClickLimit click rows. For example, with a limit of 3
                                    // and a show count of 2, two ads clicked three times each
                                    // would block.
                                    String sql4 = String.format("SELECT COUNT(*) from (SELECT COUNT(uuid) as count FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN %s AND %s GROUP BY uuid ORDER BY count DESC) WHERE count >= %s", placeholders4, 1, dayRange4[0], dayRange4[1], multiClickLimit);
                                    ArrayList argsList4 = new ArrayList();
                                    for (int type : trackedTypes4) argsList4.add(String.valueOf(type));
                                    int clickCount3 = o.queryProviderInt(sql4, (String[]) argsList4.toArray(new String[0]));
                                    if (clickCount3 >= multiClickShowCount) exceeded4 = true;
                                }
                            }
                            if (exceeded4) {
                                reason.append("ad multi click exceeds limit");
                                shouldBan = true;
                            }
                        }
                    }
                }
            }
        }
        // The reason string is empty unless one of the checks set shouldBan.
        if (shouldBan) {
            adCallback.onBlocked(reason.toString());
        } else {
            adCallback.onAllowed();
        }
    }
}
