package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.ConcurrentAdsLoader;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cytavik.prefs.AnalyticsEvent;
import adsapi.AdProvider;
import adsapi.AdsListener;
import policy.PolicyManager;

/** The ad runtime: the policy it runs on and the page loads it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRuntimeTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The store outlives a test: each starts as a fresh install, with no policy kept. */
    @Before
    public void forgetKeptPolicy() {
        new AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_uniads")).remove("config").commit();
    }

    /** The built-in policy MApp seeds: no providers, no pages. */
    static UniAdsProto.AdsConfiguration emptyPolicy() {
        UniAdsProto.AdsConfiguration configuration = new UniAdsProto.AdsConfiguration();
        configuration.apiVersion = 1;
        configuration.version = 1;
        configuration.targetPackage = "com.velvatra.fileclean.zen";
        return configuration;
    }

    static UniAdsProto.AdsPage page(String name, UniAds.AdsType type, UniAdsProto.AdsPlacement... placements) {
        UniAdsProto.AdsPage page = new UniAdsProto.AdsPage();
        page.name = name;
        page.type = type.value;
        page.placements = placements;
        return page;
    }

    /** Records the one outcome of a load. */
    static final class Outcome implements AdsListener {
        final List<AdProvider> loaded = new ArrayList<>();
        int failed;

        @Override
        public void onAdLoaded(AdProvider ad) {
            loaded.add(ad);
        }

        @Override
        public void onAdFailed() {
            failed++;
        }
    }

    @Test
    public void withTheBuiltInEmptyPolicyAPageGetsNoAd() {
        UniAdsManager manager = new UniAdsManager(app);
        manager.applyConfigBytes(MessageNano.toByteArray(emptyPolicy()));

        assertEquals(1L, manager.policyVersion);
        // No page, no loader: the caller hears "no ad" at once and goes on.
        assertNull(manager.createLoader("splash_standalone", UniAds.AdsApiStyle.STANDALONE_ADS));
        assertTrue(manager.providerInstances.isEmpty());
    }

    @Test
    public void aPageWithNothingToLoadFailsAtOnce() {
        UniAdsProto.AdsConfiguration policy = emptyPolicy();
        policy.pages = new UniAdsProto.AdsPage[]{page("splash_standalone", UniAds.AdsType.INTERSTITIAL_EXPRESS)};
        UniAdsManager manager = new UniAdsManager(app);
        manager.applyConfigBytes(MessageNano.toByteArray(policy));

        ConcurrentAdsLoader loader = manager.createLoader("splash_standalone", UniAds.AdsApiStyle.STANDALONE_ADS);
        assertNotNull(loader);
        Outcome outcome = new Outcome();
        loader.addListener(outcome);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, outcome.failed);
        assertTrue(outcome.loaded.isEmpty());
    }

    @Test
    public void aLoaderIsMadeOnlyForAPageOfTheAskedStyle() {
        UniAdsProto.AdsConfiguration policy = emptyPolicy();
        policy.pages = new UniAdsProto.AdsPage[]{page("main_home_native_express", UniAds.AdsType.NATIVE_EXPRESS)};
        UniAdsManager manager = new UniAdsManager(app);
        manager.applyConfigBytes(MessageNano.toByteArray(policy));

        assertNull(manager.createLoader("main_home_native_express", UniAds.AdsApiStyle.STANDALONE_ADS));
        assertNotNull(manager.createLoader("main_home_native_express", UniAds.AdsApiStyle.EXPRESS_ADS));
        assertNotNull(manager.createLoader("main_home_native_express", null));
    }

    @Test
    public void applyConfigBytesTakesANewPolicyVersionAndKeepsIt() {
        UniAdsManager manager = new UniAdsManager(app);
        manager.applyConfigBytes(MessageNano.toByteArray(emptyPolicy()));

        UniAdsProto.BaseAdsPlacement base = new UniAdsProto.BaseAdsPlacement();
        base.provider = UniAds.AdsProvider.ADMOB.value;
        base.placementId = "ca-app-pub-banner";
        base.ecpm = 120;
        UniAdsProto.AdsPlacement placement = new UniAdsProto.AdsPlacement();
        placement.base = base;
        UniAdsProto.AdmobBannerParams collapsible = new UniAdsProto.AdmobBannerParams();
        collapsible.collapsibleType = 2;
        UniAdsProto.BannerExpressParams banner = new UniAdsProto.BannerExpressParams();
        banner.admobBannerParams = collapsible;
        placement.setBannerExpress(banner);
        UniAdsProto.AdsPage page = page("main_junk_clean_bottom_banner", UniAds.AdsType.BANNER_EXPRESS, placement);
        page.alias = new String[]{"main_tiktok_clean_bottom_banner"};
        UniAdsProto.AdsConfiguration upgrade = emptyPolicy();
        upgrade.version = (5L << 32) | 2;
        upgrade.pages = new UniAdsProto.AdsPage[]{page};
        manager.applyConfigBytes(MessageNano.toByteArray(upgrade));

        assertEquals(2, (int) manager.policyVersion);
        assertEquals(5, manager.getPolicyGroup());
        assertNotNull(manager.createLoader("main_junk_clean_bottom_banner", UniAds.AdsApiStyle.EXPRESS_ADS));
        assertNotNull(manager.createLoader("main_tiktok_clean_bottom_banner", UniAds.AdsApiStyle.EXPRESS_ADS));

        // Bytes that do not parse change nothing.
        manager.applyConfigBytes(new byte[]{(byte) 0xff, 1, 2});
        assertEquals(upgrade.version, manager.policyVersion);

        // The policy is stored in page_uniads, so the next manager (a restart, another process)
        // starts on it with every field as it was sent.
        assertTrue(PolicyManager.getInstance(app).getPage("page_uniads").contains("config"));
        UniAdsManager next = new UniAdsManager(app);
        assertEquals(upgrade.version, next.policyVersion);
        UniAdsProto.AdsPage kept = (UniAdsProto.AdsPage) next.pages.get("main_tiktok_clean_bottom_banner");
        assertEquals(UniAds.AdsType.BANNER_EXPRESS.value, kept.type);
        assertEquals(-1, kept.type2);
        assertEquals("ca-app-pub-banner", kept.placements[0].base.placementId);
        assertEquals(120, kept.placements[0].base.ecpm);
        assertEquals(UniAds.AdsProvider.ADMOB.value, kept.placements[0].base.provider);
        assertEquals(2, kept.placements[0].getBannerExpress().admobBannerParams.collapsibleType);
        assertNull(kept.placements[0].getNativeExpress());
        assertFalse(next.pages.containsKey("splash_standalone"));
    }
}
