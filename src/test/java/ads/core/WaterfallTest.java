package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.ConcurrentAdsLoader;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.applovin.AppLovinAdsProvider;
import adevents.EventDispatcher;
import adsapi.AdBase;
import app.ads.admob.AdMobProvider;
import app.cytavik.prefs.AnalyticsEvent;
import policy.PolicyManager;

/** A page's waterfall over two networks (AdMob and AppLovin MAX, on their stand-ins). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterfallTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private long version = 10;
    /** How long an interstitial not taken stays in the cache. */
    private int ttlSecond = 600;

    @Before
    public void forgetKeptPolicy() {
        new AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_uniads")).remove("config").commit();
    }

    static UniAdsProto.AdsPlacement placement(UniAds.AdsProvider provider, String id, int priority, int ecpm) {
        UniAdsProto.BaseAdsPlacement base = new UniAdsProto.BaseAdsPlacement();
        base.provider = provider.value;
        base.placementId = id;
        base.priority = priority;
        base.ecpm = ecpm;
        base.timeOutMS = 5000;
        UniAdsProto.AdsPlacement placement = new UniAdsProto.AdsPlacement();
        placement.base = base;
        return placement;
    }

    UniAdsProto.AdsProviderParams provider(UniAds.AdsProvider provider) {
        UniAdsProto.AdsProviderParams params = new UniAdsProto.AdsProviderParams();
        params.provider = provider.value;
        params.enabledProcesses = "*";
        params.appId = "app-" + provider.name;
        UniAdsProto.AdsCacheParams ttl = new UniAdsProto.AdsCacheParams();
        ttl.type = UniAds.AdsType.INTERSTITIAL_EXPRESS.value;
        ttl.ttlSecond = ttlSecond;
        params.cache = new UniAdsProto.AdsCacheParams[]{ttl};
        return params;
    }

    /** A manager on a policy with both networks and this one page, once both SDKs are up. */
    UniAdsManager managerWith(int minWaitMS, UniAdsProto.AdsPlacement... placements) throws InterruptedException {
        return managerWith(minWaitMS, null, placements);
    }

    UniAdsManager managerWith(int minWaitMS, UniAdsProto.AdsProviderParams rtb, UniAdsProto.AdsPlacement... placements) throws InterruptedException {
        UniAdsProto.AdsConfiguration policy = AdRuntimeTest.emptyPolicy();
        policy.version = ++version;
        policy.providers = new UniAdsProto.AdsProviderParams[]{provider(UniAds.AdsProvider.ADMOB), provider(UniAds.AdsProvider.APPLOVIN)};
        if (rtb != null) {
            policy.providers = new UniAdsProto.AdsProviderParams[]{policy.providers[0], policy.providers[1], rtb};
        }
        UniAdsProto.AdsPage page = AdRuntimeTest.page("main_junk_clean_scan_standalone", UniAds.AdsType.INTERSTITIAL_EXPRESS, placements);
        page.minWaitMS = minWaitMS;
        policy.pages = new UniAdsProto.AdsPage[]{page};
        // Started as MApp starts it: the one manager of the process.
        UniAdsManager manager = new UniAdsManager(app);
        EventDispatcher.listener = manager;
        manager.applyConfigBytes(MessageNano.toByteArray(policy));
        AdMobProvider admob = (AdMobProvider) manager.providerInstances.get(UniAds.AdsProvider.ADMOB);
        AppLovinAdsProvider appLovin = (AppLovinAdsProvider) manager.providerInstances.get(UniAds.AdsProvider.APPLOVIN);
        for (int i = 0; i < 500 && !(admob.initialized.get() && appLovin.initialized.get()); i++) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** The ad the page's waterfall ends with, null for none. */
    static AdBase load(UniAdsManager manager) throws InterruptedException {
        ConcurrentAdsLoader loader = manager.createLoader("main_junk_clean_scan_standalone", UniAds.AdsApiStyle.STANDALONE_ADS);
        AdRuntimeTest.Outcome outcome = new AdRuntimeTest.Outcome();
        loader.addListener(outcome);
        for (int i = 0; i < 500 && outcome.loaded.isEmpty() && outcome.failed == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        assertEquals(1, outcome.loaded.size() + outcome.failed);
        return outcome.loaded.isEmpty() ? null : outcome.loaded.get(0).takeAd();
    }

    @Test
    public void theHigherLevelWinsAndAFailingNetworkHandsOn() throws InterruptedException {
        // Priority before price: the cheaper level-2 placement is tried, and wins, first.
        UniAdsManager manager = managerWith(0,
                placement(UniAds.AdsProvider.ADMOB, "admob-interstitial", 1, 300),
                placement(UniAds.AdsProvider.APPLOVIN, "max-interstitial", 2, 50));
        AdBase ad = load(manager);
        assertNotNull(ad);
        assertEquals(UniAds.AdsProvider.APPLOVIN, ad.getAdProvider());

        // The level-2 network fails to load (no ad-unit id): the waterfall goes on to level 1.
        manager = managerWith(0,
                placement(UniAds.AdsProvider.ADMOB, "admob-interstitial", 1, 300),
                placement(UniAds.AdsProvider.APPLOVIN, "", 2, 50));
        ad = load(manager);
        assertNotNull(ad);
        assertEquals(UniAds.AdsProvider.ADMOB, ad.getAdProvider());
        assertTrue(ad instanceof adsapi.FullScreenAd);
    }

    @Test
    public void anAdNotTakenIsServedFromTheCacheWhileItsTtlLasts() throws InterruptedException {
        UniAdsManager manager = managerWith(0, placement(UniAds.AdsProvider.ADMOB, "admob-interstitial", 1, 300));

        ConcurrentAdsLoader loader = manager.createLoader("main_junk_clean_scan_standalone", UniAds.AdsApiStyle.STANDALONE_ADS);
        AdRuntimeTest.Outcome first = new AdRuntimeTest.Outcome();
        loader.addListener(first);
        for (int i = 0; i < 500 && first.loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        com.zenralix.uniads.loader.AdLoadHolder holder = (com.zenralix.uniads.loader.AdLoadHolder) first.loaded.get(0);
        AdBase unused = holder.ad;
        holder.release();

        assertSame(unused, load(manager));
    }

    @Test
    public void anExpiredAdIsDroppedFromTheCache() throws InterruptedException {
        ttlSecond = 30;
        UniAdsManager manager = managerWith(0, placement(UniAds.AdsProvider.ADMOB, "admob-interstitial", 1, 300));
        ConcurrentAdsLoader loader = manager.createLoader("main_junk_clean_scan_standalone", UniAds.AdsApiStyle.STANDALONE_ADS);
        AdRuntimeTest.Outcome first = new AdRuntimeTest.Outcome();
        loader.addListener(first);
        for (int i = 0; i < 500 && first.loaded.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        com.zenralix.uniads.loader.AdLoadHolder holder = (com.zenralix.uniads.loader.AdLoadHolder) first.loaded.get(0);
        AdInstance unused = (AdInstance) holder.ad;
        holder.release();

        // The registry's sweep runs a minute after the ad came back, past its 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(unused.destroyed);
        AdBase next = load(manager);
        assertNotNull(next);
        assertTrue(next != unused);
    }

    @Test
    public void aNetworkThatDoesNotAnswerHandsOnAtItsTimeout() throws Exception {
        // The RTB auction server takes the request and never answers.
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(5000);
            UniAdsProto.RtbProviderParams auction = new UniAdsProto.RtbProviderParams();
            auction.auctionURL = "http://127.0.0.1:" + server.getLocalPort() + "/auction";
            UniAdsProto.AdsProviderParams rtb = provider(UniAds.AdsProvider.RTB);
            rtb.setRtb(auction);
            UniAdsProto.AdsPlacement bid = placement(UniAds.AdsProvider.RTB, "rtb-interstitial", 2, 500);
            bid.base.timeOutMS = 500;
            UniAdsProto.RtbParams rtbParams = new UniAdsProto.RtbParams();
            rtbParams.base = bid.base;
            bid.setRtb(rtbParams);
            UniAdsManager manager = managerWith(0, rtb, bid, placement(UniAds.AdsProvider.ADMOB, "admob-interstitial", 1, 100));

            ConcurrentAdsLoader loader = manager.createLoader("main_junk_clean_scan_standalone", UniAds.AdsApiStyle.STANDALONE_ADS);
            AdRuntimeTest.Outcome outcome = new AdRuntimeTest.Outcome();
            loader.addListener(outcome);
            shadowOf(Looper.getMainLooper()).idle();
            try (Socket request = server.accept()) {
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(outcome.loaded.isEmpty());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                for (int i = 0; i < 100 && outcome.loaded.isEmpty(); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertEquals(UniAds.AdsProvider.ADMOB, outcome.loaded.get(0).takeAd().getAdProvider());
            }
        }
    }
}
