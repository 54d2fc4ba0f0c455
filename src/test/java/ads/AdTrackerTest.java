package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.awesome.boost.junkcleaner.tracker.TrackerContext;
import com.awesome.boost.junkcleaner.tracker.TrackerHost;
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
import app.ads.admob.AdMobProvider;
import ads.core.UniAdsManager;
import app.cytavik.prefs.AnalyticsEvent;
import policy.PolicyManager;

/** The ad tracker, fed by the manager's tasks as MApp joins them, records what the user saw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTrackerTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final ProviderAdsTest runtime = new ProviderAdsTest();

    @Before
    public void startRuntime() {
        runtime.startRuntime();
    }

    @After
    public void stopRuntime() {
        runtime.stopRuntime();
        TrackerHost.instance = null;
    }

    /** As MApp: the tracker host's tracker is added to the manager's trackers. */
    private TrackerHost startTracker(UniAdsManager manager) {
        TrackerContext.context = app;
        TrackerHost.instance = new TrackerHost(app);
        synchronized (manager.pendingLoaders) {
            manager.pendingLoaders.add(TrackerHost.instance.getOwner());
        }
        return TrackerHost.instance;
    }

    /** The rows of the tracker's own store, read through its provider: adsType, event, adsProvider. */
    private List<String> records() {
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".uniads_analytics");
        List<String> rows = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(uri, new String[]{"adsType", "event", "adsProvider"}, null, null, "_id")) {
            while (c.moveToNext()) {
                rows.add(c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2));
            }
        }
        return rows;
    }

    @Test
    public void aShownAndClosedFullScreenAdIsRecordedAsOneShowByTheTracker() throws Exception {
        UniAdsManager manager = EventDispatcher.listener;
        TrackerHost host = startTracker(manager);
        runtime.applyAsMApp(ProviderAdsTest.policy(UniAds.AdsProvider.APPLOVIN, UniAds.AdsType.INTERSTITIAL_EXPRESS, ProviderAdsTest.placement("max-interstitial")));
        AppLovinAdsProvider appLovin = (AppLovinAdsProvider) manager.providerInstances.get(UniAds.AdsProvider.APPLOVIN);
        ProviderAdsTest.awaitInitialized(() -> appLovin.initialized.get() && !appLovin.initializing);

        ProviderAdsTest.Scene scene = new ProviderAdsTest.Scene();
        scene.loadAndShow(manager, Robolectric.buildActivity(Activity.class).setup().get());
        host.executor.submit(() -> { }).get();

        assertEquals(List.of("loaded", "shown", "closed, go on"), scene.heard);
        // Event 0 is the show, then 2 its paid event; the dismiss task does not call the trackers,
        // so the close leaves no row.
        int type = UniAds.AdsType.INTERSTITIAL_EXPRESS.value, provider = UniAds.AdsProvider.APPLOVIN.value;
        assertEquals(List.of(type + " 0 " + provider, type + " 2 " + provider), records());
        // The daily show limit counts it through the provider's raw query.
        assertEquals(1, host.queryProviderInt("SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE event IN (?))", new String[]{"0"}));
    }

    @Test
    public void aRewardAdsRewardIsRecordedAsARewardVerificationNotAClick() throws Exception {
        UniAdsManager manager = EventDispatcher.listener;
        TrackerHost host = startTracker(manager);
        UniAdsProto.AdsPlacement placement = ProviderAdsTest.placement("admob-reward");
        UniAdsProto.RewardParams reward = new UniAdsProto.RewardParams();
        reward.reportReward = true;
        placement.setRewardVideo(reward);
        runtime.applyAsMApp(ProviderAdsTest.policy(UniAds.AdsProvider.ADMOB, UniAds.AdsType.REWARD_VIDEO, placement));
        AdMobProvider admob = (AdMobProvider) manager.providerInstances.get(UniAds.AdsProvider.ADMOB);
        ProviderAdsTest.awaitInitialized(() -> admob.initialized.get() && !admob.queueRequests);

        ProviderAdsTest.Scene scene = new ProviderAdsTest.Scene();
        scene.loadAndShow(manager, Robolectric.buildActivity(Activity.class).setup().get());
        host.executor.submit(() -> { }).get();

        assertEquals(List.of("loaded", "shown", "clicked", "closed, go on"), scene.heard);
        int type = UniAds.AdsType.REWARD_VIDEO.value, provider = UniAds.AdsProvider.ADMOB.value;
        // The reward reaches the trackers as a click whose action is "reward_verify": event 3, and
        // no click row (event 1), so the daily click limit does not count it.
        assertEquals(List.of(type + " 0 " + provider, type + " 3 " + provider), records());
    }
}
