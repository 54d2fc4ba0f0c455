package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adevents.EventDispatcher;
import ads.applovin.AppLovinAdsProvider;
import ads.core.UniAdsManager;
import adsapi.AdBase;
import adsapi.AdEventListener;
import adsapi.AdProvider;
import adsapi.AdsListener;
import adsapi.FullScreenAd;
import app.ads.admob.AdMobProvider;
import app.cytavik.prefs.AnalyticsEvent;
import com.velvatra.fileclean.zen.function.ads.PreferenceItemBuilder;
import policy.PolicyManager;

/** The ad networks' providers, on their stand-in SDKs, through the runtime as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderAdsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private UniAdsManager manager;

    @Before
    public void startRuntime() {
        new AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_uniads")).remove("config").commit();
        manager = new UniAdsManager(app);
        EventDispatcher.listener = manager;
    }

    @After
    public void stopRuntime() {
        EventDispatcher.listener = null;
    }

    /** A policy with one provider and one standalone page of one placement on it. */
    static UniAdsProto.AdsConfiguration policy(UniAds.AdsProvider provider, UniAds.AdsType type, UniAdsProto.AdsPlacement placement) {
        UniAdsProto.AdsCacheParams cache = new UniAdsProto.AdsCacheParams();
        cache.type = type.value;
        cache.ttlSecond = 3600;
        UniAdsProto.AdsProviderParams network = new UniAdsProto.AdsProviderParams();
        network.provider = provider.value;
        network.enabledProcesses = "*";
        network.appId = "app-1";
        network.cache = new UniAdsProto.AdsCacheParams[]{cache};
        placement.base.provider = provider.value;
        placement.base.ecpm = 100;
        placement.base.timeOutMS = 5000;
        UniAdsProto.AdsPage page = new UniAdsProto.AdsPage();
        page.name = "main_junk_clean_scan_standalone";
        page.type = type.value;
        page.placements = new UniAdsProto.AdsPlacement[]{placement};
        UniAdsProto.AdsConfiguration configuration = new UniAdsProto.AdsConfiguration();
        configuration.apiVersion = 1;
        configuration.version = 2;
        configuration.targetPackage = "com.velvatra.fileclean.zen";
        configuration.providers = new UniAdsProto.AdsProviderParams[]{network};
        configuration.pages = new UniAdsProto.AdsPage[]{page};
        return configuration;
    }

    static UniAdsProto.AdsPlacement placement(String placementId) {
        UniAdsProto.AdsPlacement placement = new UniAdsProto.AdsPlacement();
        placement.base = new UniAdsProto.BaseAdsPlacement();
        placement.base.placementId = placementId;
        return placement;
    }

    /** As MApp: the policy's bytes, kept in page_ads_configuration, go to the manager's handler. */
    void applyAsMApp(UniAdsProto.AdsConfiguration configuration) {
        PreferenceItemBuilder item = new PreferenceItemBuilder(0);
        item.page = "page_ads_configuration";
        item.key = "key_ads_configuration";
        item.valueType = 16;
        item.value = MessageNano.toByteArray(configuration);
        new AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_ads_configuration")).putItem(item.build()).commit();
        manager.mainHandler.obtainMessage(1, PolicyManager.getInstance(app).getPage("page_ads_configuration").getBytes("key_ads_configuration")).sendToTarget();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK starts on the provider's own thread and calls back on the main thread. */
    static void awaitInitialized(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("the network's SDK starts", done.getAsBoolean());
    }

    /** What the scene's caller hears: the load, then the shown ad's events. */
    static final class Scene implements AdsListener, AdEventListener {
        final List<String> heard = new ArrayList<>();
        AdProvider result;

        @Override
        public void onAdLoaded(AdProvider ad) {
            heard.add("loaded");
            result = ad;
        }

        @Override
        public void onAdFailed() {
            heard.add("no ad");
        }

        @Override
        public void onAdShow() {
            heard.add("shown");
        }

        @Override
        public void onAdClicked() {
            heard.add("clicked");
        }

        @Override
        public void onAdDismissed(AdBase ad) {
            heard.add("closed, go on");
        }

        /** Loads the page's next ad and, when one comes, shows it over the activity. */
        void loadAndShow(UniAdsManager manager, Activity activity) {
            manager.createLoader("main_junk_clean_scan_standalone", UniAds.AdsApiStyle.STANDALONE_ADS).addListener(this);
            idle();
            if (result != null) {
                FullScreenAd ad = (FullScreenAd) result.takeAd();
                ad.setListener(this);
                ad.show(activity);
                idle();
            }
        }
    }

    @Test
    public void aScenesFullScreenAdLoadsFromTheNetworkIsShownAndClosingItLetsTheCallerGoOn() throws Exception {
        applyAsMApp(policy(UniAds.AdsProvider.APPLOVIN, UniAds.AdsType.INTERSTITIAL_EXPRESS, placement("max-interstitial")));
        AppLovinAdsProvider appLovin = (AppLovinAdsProvider) manager.providerInstances.get(UniAds.AdsProvider.APPLOVIN);
        awaitInitialized(() -> appLovin.initialized.get() && !appLovin.initializing);

        Scene scene = new Scene();
        scene.loadAndShow(manager, Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals(List.of("loaded", "shown", "closed, go on"), scene.heard);
    }

    @Test
    public void anAdMobRewardAdReportsTheRewardAsAClickBetweenShownAndClosed() throws Exception {
        UniAdsProto.AdsPlacement placement = placement("admob-reward");
        UniAdsProto.RewardParams reward = new UniAdsProto.RewardParams();
        reward.reportReward = true;
        placement.setRewardVideo(reward);
        applyAsMApp(policy(UniAds.AdsProvider.ADMOB, UniAds.AdsType.REWARD_VIDEO, placement));
        AdMobProvider admob = (AdMobProvider) manager.providerInstances.get(UniAds.AdsProvider.ADMOB);
        awaitInitialized(() -> admob.initialized.get() && !admob.queueRequests);

        Scene scene = new Scene();
        scene.loadAndShow(manager, Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals(List.of("loaded", "shown", "clicked", "closed, go on"), scene.heard);
    }

    @Test
    public void aNetworksFailedLoadEndsThePageWithNoAdAtOnce() throws Exception {
        applyAsMApp(policy(UniAds.AdsProvider.APPLOVIN, UniAds.AdsType.INTERSTITIAL_EXPRESS, placement("")));
        AppLovinAdsProvider appLovin = (AppLovinAdsProvider) manager.providerInstances.get(UniAds.AdsProvider.APPLOVIN);
        awaitInitialized(() -> appLovin.initialized.get() && !appLovin.initializing);

        Scene scene = new Scene();
        scene.loadAndShow(manager, Robolectric.buildActivity(Activity.class).setup().get());

        // No placement timeout has passed: the network's no-fill itself ends the page.
        assertEquals(List.of("no ad"), scene.heard);
    }
}
