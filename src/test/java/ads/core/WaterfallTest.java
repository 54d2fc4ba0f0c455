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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.applovin.AppLovinAdsProvider;
import Ny1fxT18OqZ7CSLO5EeifhEF3VkOu.EventDispatcher;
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

    static UniAdsProto.AdsProviderParams provider(UniAds.AdsProvider provider) {
        UniAdsProto.AdsProviderParams params = new UniAdsProto.AdsProviderParams();
        params.provider = provider.value;
        params.enabledProcesses = "*";
        params.appId = "app-" + provider.name;
        // An interstitial not taken stays in the cache for 10 minutes.
        UniAdsProto.AdsCacheParams ttl = new UniAdsProto.AdsCacheParams();
        ttl.type = UniAds.AdsType.INTERSTITIAL_EXPRESS.value;
        ttl.ttlSecond = 600;
        params.cache = new UniAdsProto.AdsCacheParams[]{ttl};
        return params;
    }

    /** A manager on a policy with both networks and this one page, once both SDKs are up. */
    UniAdsManager managerWith(int minWaitMS, UniAdsProto.AdsPlacement... placements) throws InterruptedException {
        UniAdsProto.AdsConfiguration policy = AdRuntimeTest.emptyPolicy();
        policy.version = ++version;
        policy.providers = new UniAdsProto.AdsProviderParams[]{provider(UniAds.AdsProvider.ADMOB), provider(UniAds.AdsProvider.APPLOVIN)};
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
}
