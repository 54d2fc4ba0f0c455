package com.velvatra.fileclean.zen.function.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adevents.EventDispatcher;
import ads.core.UniAdsManager;
import app.cytavik.prefs.AnalyticsEvent;
import appcontext.AppContextHolder;
import kotlin.Unit;
import policy.PolicyManager;

/** A page that the slot settings (page_ads_control) turn off gets no ad, though the policy has it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisabledPageTest {
    private static final String PAGE = "main_junk_clean_scan_standalone";
    private static final String SCENE = "main_junk_clean_scan_standalone";
    private final Application app = ApplicationProvider.getApplicationContext();
    private int callbacks;

    @Before
    public void startTheRuntimeOnAPolicyWithThePage() {
        AppContextHolder.app = app;
        new AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_uniads")).remove("config").commit();
        UniAdsProto.BaseAdsPlacement base = new UniAdsProto.BaseAdsPlacement();
        base.provider = UniAds.AdsProvider.ADMOB.value;
        base.placementId = "admob-interstitial";
        base.priority = 1;
        UniAdsProto.AdsPlacement placement = new UniAdsProto.AdsPlacement();
        placement.base = base;
        UniAdsProto.AdsPage page = new UniAdsProto.AdsPage();
        page.name = PAGE;
        page.type = UniAds.AdsType.INTERSTITIAL_EXPRESS.value;
        page.placements = new UniAdsProto.AdsPlacement[]{placement};
        UniAdsProto.AdsProviderParams admob = new UniAdsProto.AdsProviderParams();
        admob.provider = UniAds.AdsProvider.ADMOB.value;
        admob.enabledProcesses = "*";
        UniAdsProto.AdsConfiguration policy = new UniAdsProto.AdsConfiguration();
        policy.version = 20;
        policy.providers = new UniAdsProto.AdsProviderParams[]{admob};
        policy.pages = new UniAdsProto.AdsPage[]{page};
        UniAdsManager manager = new UniAdsManager(app);
        EventDispatcher.listener = manager;
        manager.applyConfigBytes(MessageNano.toByteArray(policy));
        slots(false, PAGE);
    }

    /** page_ads_control as the policy server sets it: the switch and the pages the app uses. */
    private void slots(boolean disabled, String... pages) {
        AnalyticsEvent editor = new AnalyticsEvent(PolicyManager.getInstance(app).getPage("page_ads_control"));
        editor.putBoolean("key_disable", disabled);
        editor.putStringSet("ads_page_list", new java.util.HashSet<>(java.util.Arrays.asList(pages)));
        editor.putStringSet("$" + PAGE + "$_scene_list", Collections.singleton(SCENE));
        editor.commit();
        AdsLoaderControl.Companion.getInstance().reloadPages();
    }

    private void showStandaloneAd(Activity activity) {
        AdsLoaderControl.loadStandaloneAdsAndShow(AdsLoaderControl.Companion.getInstance(), activity, SCENE, () -> {
            callbacks++;
            return Unit.INSTANCE;
        });
    }

    @Test
    public void theSwitchTurnsEveryPageOff() {
        assertNotNull(AdsLoaderControl.Companion.getInstance().getLoader(SCENE));
        slots(true, PAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        showStandaloneAd(activity);

        // The caller goes on at once: no load is started.
        assertEquals(1, callbacks);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callbacks);
    }

    @Test
    public void aPageLeftOutOfThePageListHasNoLoader() {
        slots(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertNull(AdsLoaderControl.Companion.getInstance().getLoader(SCENE));
        showStandaloneAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callbacks);
    }
}
