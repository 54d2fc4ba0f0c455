/*
 * Central ad manager for an Android app. It reads a protobuf ad configuration from a preferences
 * page, or on first run from a locked file. It turns that configuration into per-provider
 * parameters, cache TTL tables and a name-to-page map. It also creates a provider instance for
 * each provider that is enabled in the current process and whose SDK class can be loaded.
 * createLoader builds a ConcurrentAdsLoader for a named page, and trackAd hands displayed ads to
 * the AdRegistry. A new configuration arrives through applyConfigBytes or a change to the "config"
 * key, and both paths apply it only when its version differs from policyVersion, while holding the
 * manager's own monitor.
 */
package ads.core;

import Reflection.android.app.ActivityThread3;

import app.ads.admob.AdMobProvider;
import ads.applovin.AppLovinAdsProvider;
import ads.TopOnProvider;
import app.ads.tradplus.TradPlusAdsProvider;
import adsapi.AdBase;
import app.cytavik.prefs.AnalyticsEvent;
import app.cytavik.prefs.MpspPreferences;
import policy.PolicyManager;
import rtb.RtbAdsProvider;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.mpsp.nano.PreferenceProto;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.PlaceholderActivity;
import com.zenralix.uniads.loader.ConcurrentAdsLoader;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Registered on the "config" key of pagePrefs in the constructor, so any write to that key
 * re-reads the stored configuration.
 */
public final class UniAdsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Receives ads from trackAd and is sent messages 1, 2 and 3 through its eventDispatcher
     * handler when providers or placements drop out of the configuration.
     */
    public final AdRegistry eventDispatcher;

    public final ActivityLifecycleTracker activityCallbacks = new ActivityLifecycleTracker(this);
    public final ManagerHolder managerHolder = new ManagerHolder(this);
    public final AdActivityMonitor activityMonitor = new AdActivityMonitor(this);
    /** Activities in which a provider showed an ad, kept until they are destroyed. */
    public final HashMap pageActivities = new HashMap();
    /** The bidders asked before each page load (Bidder); none is registered today. */
    public final ArrayList bidders = new ArrayList();

    /**
     * Read from pagePrefs when present, otherwise migrated once from the older "UniAds" shared
     * preferences.
     */
    public boolean disablePersonalAd;
    /**
     * Copied from the configuration on every applyConfiguration call.
     */
    public boolean cacheBidLosers;
    public final Application application;
    /**
     * An activity instance built directly through Instrumentation rather than started by the
     * system. It stays null if the manifest has no PlaceholderActivity or construction fails.
     */
    public Activity placeholderActivity;
    public final FY77DjfpqUBr7omKlLEswVukf8 mainHandler = new FY77DjfpqUBr7omKlLEswVukf8(this, Looper.getMainLooper(), 7);
    /**
     * Packs two values: the high 32 bits are the policy group and the low 32 bits the version, as
     * getPolicyGroup and the upgrade event show. For example, (5L << 32) | 7 gives group 5 and
     * policy_ver 7. Zero means no configuration has been applied.
     */
    public long policyVersion;
    public final MpspPreferences pagePrefs;
    public final MpspPreferences userPrefs;
    public final Instrumentation instrumentation;
    /**
     * Keyed by the provider's int value. It holds only providers enabled in this process, and it
     * is replaced, not mutated, on each configuration change.
     */
    public SparseArray<UniAdsProto.AdsProviderParams> providerParams;
    /**
     * Page name to page. Alias names map to their own deep copies, so createLoader finds a page
     * under either name.
     */
    public HashMap pages;
    /**
     * Provider value to (ads type value to TTL in seconds). The map is cleared and refilled in
     * place on each configuration change because the field is final.
     */
    public final SparseArray<SparseIntArray> cacheParams;
    /**
     * Live provider instances, one per configured provider whose SDK is present.
     */
    public final HashMap<UniAds.AdsProvider, AdProviderBase> providerInstances;
    /**
     * Instances of providers dropped from the configuration. They are kept so that a later
     * configuration naming the provider again reuses the instance instead of constructing a new
     * one.
     */
    public final HashMap<UniAds.AdsProvider, AdProviderBase> cachedLoaders;
    /**
     * The part of the process name after the package name. It is empty in the main process and,
     * for example, ":worker" in a process named pkg:worker. applyConfiguration matches it against
     * enabledProcesses.
     */
    public final String processSuffix;
    /**
     * Guarded by its own monitor. processPendingLoaders copies it under that lock before
     * iterating.
     */
    public final HashSet pendingLoaders;
    public final HashMap userInfo;
    public final HashMap prefValues;
    public final PrefsListener prefChangeListener = new PrefsListener(this, 0);

    public UniAdsManager(Application application) {
        this.application = application;
        eventDispatcher = new AdRegistry(application);

        // The activity info lookup throws if PlaceholderActivity is not declared, and the null
        // result then skips creating the placeholder.
        ComponentName componentName = new ComponentName(application, PlaceholderActivity.class);
        ActivityInfo activityInfo;
        try {
            activityInfo = application.getPackageManager().getActivityInfo(componentName, 0);
        } catch (Throwable e) {
            activityInfo = null;
        }
        if (activityInfo != null) {
            Intent intent2 = new Intent();
            intent2.setComponent(componentName);
            String activityName = activityInfo.name;
            Instrumentation instrumentation = new Instrumentation();
            try {
                // Instrumentation.newActivity creates and attaches the activity without the system
                // starting it. The application context, the application and a synthetic intent
                // stand in for a real launch.
                placeholderActivity = instrumentation.newActivity(PlaceholderActivity.class, application.getApplicationContext(), null, application, intent2, activityInfo, activityInfo.loadLabel(application.getPackageManager()), null, null, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        pagePrefs = PolicyManager.getInstance(application).getPage("page_uniads");
        userPrefs = PolicyManager.getInstance(application).getPage("uniads_userinfo");

        this.providerParams = new SparseArray();
        this.pages = new HashMap();
        this.cacheParams = new SparseArray();

        this.providerInstances = new HashMap();
        this.cachedLoaders = new HashMap();

        String processName = "";
        int myPid = android.os.Process.myPid();
        // Application.getProcessName exists only from API 28. Older releases scan the running
        // processes for this pid and fall back to the package name, which yields an empty suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            boolean found = false;
            try {
                Iterator<ActivityManager.RunningAppProcessInfo> it = ((ActivityManager) application.getSystemService("activity")).getRunningAppProcesses().iterator();
                while (true) {
                    if (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo next = it.next();
                        if (next.pid == myPid) {
                            processName = next.processName;
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Throwable e) {
            }

            if (!found) {
                processName = application.getPackageName();
            }
        }
        // Only a process name longer than the package name produces a suffix. An equal or shorter
        // name, including the fallback, gives "".
        this.processSuffix = processName.length() > application.getPackageName().length() ? processName.substring(application.getPackageName().length()) : "";

        this.userInfo = new HashMap();
        this.prefValues = new HashMap();
        loadUserInfo();
        this.pendingLoaders = new HashSet();
        // Reads the process-wide Instrumentation through reflection on ActivityThread. It is left
        // null when no current activity thread is returned.
        Object invoke = ActivityThread3.currentActivityThread.invoke();
        this.instrumentation = invoke != null ? ActivityThread3.mInstrumentation.get(invoke) : null;
        // One-time migration: when pagePrefs lacks the flag, it is copied from the legacy
        // preferences, so every later start reads it from pagePrefs.
        if (pagePrefs.contains("disable_personal_ad")) {
            this.disablePersonalAd = pagePrefs.getBoolean("disable_personal_ad", false);
        } else {
            this.disablePersonalAd = application.getSharedPreferences("UniAds", 4).getBoolean("disable_personal_ad", false);
            AnalyticsEvent editor = new AnalyticsEvent(pagePrefs);
            editor.putBoolean("disable_personal_ad", this.disablePersonalAd);
            editor.commit();
        }

        UniAdsProto.AdsConfiguration config = null;

        // A configuration stored in pagePrefs takes priority, and a parse failure there leaves
        // config null. Only when the key is absent is uniads.bin read.
        if (pagePrefs.contains("config")) {
            try {
                config = UniAdsProto.AdsConfiguration.parseFrom(pagePrefs.getBytes("config"));
            } catch (Throwable e) {
            }
        } else {
            File path = application.getFileStreamPath("uniads.bin");

            // Mode "rw" creates the file if it is missing. The exclusive FileChannel lock keeps
            // another process from rewriting it while the whole file is read into one buffer, and
            // any failure just prints the stack trace.
            try (RandomAccessFile f = new RandomAccessFile(path, "rw")) {
                FileChannel channel = f.getChannel();
                FileLock lock = channel.lock();
                byte[] data = new byte[(int) f.length()];
                f.seek(0);
                f.read(data);
                config = UniAdsProto.AdsConfiguration.parseFrom(data);
                lock.close();
                channel.close();
                f.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (config == null) {
                config = new UniAdsProto.AdsConfiguration();
            }
        }

        // A missing configuration or version 0 applies nothing, so pages stays empty and every
        // createLoader call reports "page not found".
        if (config == null || config.version == 0) {
            this.policyVersion = 0;
        } else {
            applyConfiguration(config);
        }

        // Listeners are registered only after the initial configuration is applied, so the
        // constructor's own work does not trigger onSharedPreferenceChanged.
        pagePrefs.registerKeyListener("config", this);
        pagePrefs.registerOnSharedPreferenceChangeListener(prefChangeListener);
    }

    /**
     * Adds a displayed ad to the registry's tracking and makes sure one delayed message 3 is
     * queued on the registry's handler.
     */
    public final void trackAd(AdBase ad) {
        AdRegistry eventDispatcher = this.eventDispatcher;
        ad.getClass();
        AdInstance adInstance = (AdInstance) ad;
        adInstance.getPlacementId();
        // Expired ads are ignored. So are ads whose context is a finishing Activity, unless it is
        // the placeholder, which is never really shown. An ad is also skipped when
        // eventDispatcher.register returns false.
        if (!adInstance.isExpired()) {
            Context context = adInstance.context;
            if ((!(context instanceof android.app.Activity) || (context instanceof PlaceholderActivity) || !((android.app.Activity) context).isFinishing()) && eventDispatcher.register(ad)) {
                // Activity-bound ads are grouped per activity in pendingMap, while ads with any
                // other context go into registeredAds.
                if (context instanceof Activity) {
                    android.app.Activity activity = (android.app.Activity) context;
                    HashMap map = eventDispatcher.pendingMap;
                    Object obj = map.get(activity);
                    if (obj == null) {
                        obj = new HashSet();
                        map.put(activity, obj);
                    }
                    ((Set) obj).add(ad);
                } else {
                    eventDispatcher.registeredAds.add(ad);
                }

                // The hasMessages check keeps at most one message 3 queued, 60 seconds after the
                // first ad tracked since the last one ran.
                if (eventDispatcher.eventDispatcher.hasMessages(3) == false) {
                    eventDispatcher.eventDispatcher.sendEmptyMessageDelayed(3, 60000L);
                }
            }
        }

    }

    public final void processPendingLoaders() {
        ArrayList loaders;

        // Copying under the lock lets the loop run without holding pendingLoaders, so other
        // threads can add or remove entries meanwhile.
        synchronized (pendingLoaders) {
            loaders = new ArrayList(pendingLoaders);
        }

        for (Object tracker : loaders) {
            try {
                tracker.getClass();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Walks every entry of userPrefs, skipping null values and converting non-string values with
     * toString.
     */
    public final void loadUserInfo() {
        HashMap userInfo = new HashMap();

        for (Map.Entry entry : ((HashMap<String, ?>) userPrefs.getAll()).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }

            if (entry.getValue() instanceof String) {
                userInfo.put((String) entry.getKey(), (String) entry.getValue());
            } else {
                userInfo.put((String) entry.getKey(), entry.getValue().toString());
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        UniAdsProto.AdsConfiguration config = null;
        try {
            config = UniAdsProto.AdsConfiguration.parseFrom(pagePrefs.getBytes("config"));
        } catch (Throwable e) {
        }

        synchronized (this) {
            if (config != null && config.version != this.policyVersion) {
                applyConfiguration(config);
            }
        }
    }

    /**
     * Returns null, after sending an event_ad_page_start_failed event whose extra_info gives the
     * reason, when the page is unknown, its type has no AdsType, its API style differs from a
     * non-null apiStyle, or that style is not one of the three the loader supports.
     */
    public final ConcurrentAdsLoader createLoader(String pageName, UniAds.AdsApiStyle apiStyle) {
        UniAdsProto.AdsPage page = null;
        synchronized (this) {
            // Only the lookup is synchronized, so a configuration swap after this point does not
            // affect the page object already fetched.
            page = (UniAdsProto.AdsPage) pages.get(pageName);
        }

        if (page == null) {
            SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
            AdEventParams params = new AdEventParams("event_ad_page_start_failed");
            params.put(pageName, "page_name");
            params.put("page not found", "extra_info");
            params.put(getPolicyGroup(), "policy_group");
            params.put((int) policyVersion, "policy_ver");
            params.send();
            return null;
        }

        UniAds.AdsType adsType = UniAds.AdsType.valueOf(page.type);
        if (adsType == null) {
            SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
            AdEventParams params = new AdEventParams("event_ad_page_start_failed");
            params.put(pageName, "page_name");
            params.put("unsupported adsType " + page.type, "extra_info");
            params.put(getPolicyGroup(), "policy_group");
            params.put((int) policyVersion, "policy_ver");
            params.send();
            return null;
        }

        // A null apiStyle skips the style check, and any page type with a supported style is
        // accepted.
        if (apiStyle != null && adsType.apiStyle != apiStyle) {
            apiStyle.toString();
            Objects.toString(adsType.apiStyle);

            SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
            AdEventParams params = new AdEventParams("event_ad_page_start_failed");
            params.put(pageName, "page_name");
            params.put("ApiStyle error: expected " + apiStyle + " actual " + adsType.apiStyle, "extra_info");
            params.put(getPolicyGroup(), "policy_group");
            params.put((int) policyVersion, "policy_ver");
            params.send();
            return null;
        }

        switch (adsType.apiStyle) {
            case STANDALONE_ADS:
            case EXPRESS_ADS:
            case NATIVE_ADS:
                return new ConcurrentAdsLoader(this, adsType, page);

            default:
                Objects.toString(adsType.apiStyle);

                SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
                AdEventParams params = new AdEventParams("event_ad_page_start_failed");
                params.put(pageName, "page_name");
                params.put("Unsupported ApiStyle " + adsType.apiStyle, "extra_info");
                params.put(getPolicyGroup(), "policy_group");
                params.put((int) policyVersion, "policy_ver");
                params.send();
                return null;
        }
    }

    /**
     * Applies a configuration delivered as raw bytes and persists it to pagePrefs under "config".
     * Unparseable bytes are reported, Base64-encoded, in an event_ad_policy_upgrade_failed event
     * instead.
     */
    public final void applyConfigBytes(byte[] data) {
        UniAdsProto.AdsConfiguration config = null;
        try {
            config = UniAdsProto.AdsConfiguration.parseFrom(data);
        } catch (Throwable e) {
        }

        if (config == null) {
            SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
            AdEventParams params = new AdEventParams("event_ad_policy_upgrade_failed");

            try {
                params.put(Base64.encodeToString(data, Base64.DEFAULT), "policy");
            } catch (Throwable e) {
            }

            params.send();
        } else {
            synchronized (this) {
                // The same version is neither re-applied, nor logged, nor stored again.
                if (config.version != policyVersion) {
                    long oldVersion = policyVersion;
                    applyConfiguration(config);

                    SimpleDateFormat dateFormat = AdEventLogger.DATE_FORMAT;
                    AdEventParams params = new AdEventParams("event_ad_policy_upgrade");
                    // The low and high 32 bits are logged separately. For example, old version (3L
                    // << 32) | 10 is sent as old_version 10 and old_group 3.
                    params.put((int) oldVersion, "old_version");
                    params.put((int) (oldVersion >> 32), "old_group");
                    params.put((int) config.version, "new_version");
                    params.put((int) (config.version >> 32), "new_group");
                    params.send();

                    MpspPreferences prefs = pagePrefs;
                    AnalyticsEvent editor = new AnalyticsEvent(prefs);
                    // The in-memory configuration is already applied when this throws. Only the
                    // stored copy is left unchanged.
                    if (!MpspPreferences.canOverride(prefs, "config")) {
                        throw new UnsupportedOperationException();
                    }
                    PreferenceProto.PreferenceItem item = new PreferenceProto.PreferenceItem();
                    item.page = prefs.name;
                    item.key = "config";
                    item.valueType = 16;
                    item.setBytesValue(data);
                    // Writing the "config" key fires this manager's key listener, and
                    // onSharedPreferenceChanged then finds the version unchanged.
                    editor.putItem(item);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Returns the TTL in milliseconds, or 0 when the provider has no cache entry or no entry for
     * the type. For example, ttlSecond 300 gives 300000.
     */
    public final long getCacheTtl(UniAds.AdsProvider provider, UniAds.AdsType adsType) {
        SparseIntArray ttls = (SparseIntArray) cacheParams.get(provider.value);
        if (ttls == null) {
            return 0L;
        }
        return ttls.get(adsType.value) * 1000L;
    }

    public final int getPolicyGroup() {
        return (int) (this.policyVersion >> 32);
    }

    /**
     * Caller must hold the manager's monitor, except during construction. Order matters: old pages
     * are scanned for placement ids before pages is replaced, and oldParams is trimmed before
     * leftovers are treated as removed providers.
     */
    public final void applyConfiguration(UniAdsProto.AdsConfiguration config) {
        SparseArray pids = new SparseArray();
        HashSet removedLoaders = new HashSet();
        policyVersion = config.version;
        cacheBidLosers = config.cacheBidLosers;

        SparseArray oldParams = providerParams;
        providerParams = new SparseArray();

        SparseArray<SparseIntArray> cacheParams = this.cacheParams;
        cacheParams.clear();

        if (config.providers != null) {
            for (UniAdsProto.AdsProviderParams params : config.providers) {
                boolean processEnabled = false;
                // "*" enables the provider in every process. Otherwise the comma list is compared
                // with processSuffix. For example, ",:ads" splits into "" and ":ads", enabling the
                // main process and pkg:ads.
                if (TextUtils.equals(params.enabledProcesses, "*")) {
                    processEnabled = true;
                } else {
                    for (String processName : params.enabledProcesses.split(",")) {
                        if (TextUtils.equals(processName, processSuffix)) {
                            processEnabled = true;
                            break;
                        }
                    }
                }
                // A provider not enabled here stays in oldParams if it was configured before, so
                // the cleanup below treats it as removed from this process.
                if (!processEnabled) {
                } else {
                    int oldIndex = oldParams.indexOfKey(params.provider);
                    // A provider present in both the old and new configuration keeps its instance,
                    // which is only queued in removedLoaders for the onReady call at the end.
                    if (oldIndex >= 0) {
                        AdProviderBase loader = providerInstances.get(UniAds.AdsProvider.valueOf(params.provider));
                        if (loader != null) {
                            removedLoaders.add(loader);
                        }
                        oldParams.removeAt(oldIndex);
                    }
                    providerParams.put(params.provider, params);
                    // Each cache entry maps an ads type to its TTL in seconds. A later entry for
                    // the same type overwrites an earlier one.
                    if (params.cache != null) {
                        SparseIntArray acParams = new SparseIntArray();

                        for (UniAdsProto.AdsCacheParams cp : params.cache) {
                            acParams.put(cp.type, cp.ttlSecond);
                        }
                        cacheParams.put(params.provider, acParams);
                    }
                }
            }
        }

        // Collect the placement ids of the current pages per provider
        for (UniAdsProto.AdsPage page : (Collection<UniAdsProto.AdsPage>) pages.values()) {
            // Builds provider to set of placement ids from the pages being replaced.
            if (page.placements == null) {
                continue;
            } else {
                for (UniAdsProto.AdsPlacement placement : page.placements) {
                    Set placementIds = (Set) pids.get(placement.base.provider);
                    if (placementIds == null) {
                        placementIds = new HashSet();
                        pids.put(placement.base.provider, placementIds);
                    }
                    placementIds.add(placement.base.placementId);
                }
            }
        }

        pages = new HashMap();
        if (config.pages != null) {
            for (UniAdsProto.AdsPage newPage : config.pages) {
                // A non-negative type2 overrides type before the page is stored, so
                // UniAds.AdsType.valueOf in createLoader sees the override.
                if (newPage.type2 >= 0) {
                    newPage.type = newPage.type2;
                }
                pages.put(newPage.name, newPage);

                if (newPage.placements == null) {
                    continue;
                } else {
                    for (UniAdsProto.AdsPlacement placement : newPage.placements) {
                        // provider2 likewise overrides provider when non-negative, and this
                        // happens before the id is checked against the old set.
                        if (placement.base.provider2 >= 0) {
                            placement.base.provider = placement.base.provider2;
                        }

                        // Placements still in use are not reported as removed
                        Set placementIds = (Set) pids.get(placement.base.provider);
                        if (placementIds != null) {
                            placementIds.remove(placement.base.placementId);
                            // Providers whose every old placement is still used are dropped from
                            // pids, so no message 2 is sent for them.
                            if (placementIds.isEmpty()) {
                                pids.remove(placement.base.provider);
                            }
                        }
                    }

                    if (newPage.alias != null && newPage.alias.length > 0) {
                        for (String name : newPage.alias) {
                            try {
                                // Serializing and re-parsing gives each alias an independent copy,
                                // so renaming it does not rename the original page or other
                                // aliases.
                                UniAdsProto.AdsPage aliasPage = UniAdsProto.AdsPage.parseFrom(MessageNano.toByteArray(newPage));
                                aliasPage.name = name;
                                pages.put(name, aliasPage);
                            } catch (InvalidProtocolBufferNanoException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Providers left in the old parameters are no longer configured
        for (int i = 0; i < oldParams.size(); i++) {
            UniAds.AdsProvider provider = UniAds.AdsProvider.valueOf(oldParams.keyAt(i));
            if (provider != null) {
                // Message 1 carries the provider itself. The instance is parked in cachedLoaders
                // instead of being discarded.
                eventDispatcher.eventDispatcher.obtainMessage(1, provider).sendToTarget();

                AdProviderBase loader = providerInstances.remove(provider);
                if (loader != null) {
                    cachedLoaders.put(provider, loader);
                }
            }
        }


        // Every old placement id not found in the new pages is announced with message 2 and a
        // ProviderKey of provider and id.
        for (int i = 0; i < pids.size(); i++) {
            UniAds.AdsProvider provider = UniAds.AdsProvider.valueOf(pids.keyAt(i));

            if (provider != null) {
                for (String id : (Set<String>) pids.valueAt(i)) {
                    eventDispatcher.eventDispatcher.obtainMessage(2, new ProviderKey(provider, id)).sendToTarget();
                }
            }
        }

        boolean changed;

        // Fills providerInstances for every configured provider lacking one, repeating until a
        // pass adds nothing. A provider whose SDK class is absent gets no instance and is retried
        // on the next configuration.
        do {
            changed = false;

            for (int i = 0; i < providerParams.size(); i++) {
                UniAds.AdsProvider provider = UniAds.AdsProvider.valueOf(providerParams.keyAt(i));

                if (provider != null && !providerInstances.containsKey(provider)) {
                    // A parked instance is reused and queued for onReady, like an instance kept
                    // across the change.
                    AdProviderBase loader = cachedLoaders.remove(provider);
                    if (loader != null) {
                        removedLoaders.add(loader);
                    } else {
                        switch (provider) {
                            case TRADPLUS:
                                if (isClassPresent("com.tradplus.ads.open.TradPlusSdk")) {
                                    loader = new TradPlusAdsProvider(this);
                                }
                                break;
                            case ADMOB:
                                if (isClassPresent("com.google.android.gms.ads.MobileAds")) {
                                    loader = new AdMobProvider(this);
                                }
                                break;
                            case APPLOVIN:
                                if (isClassPresent("com.applovin.sdk.AppLovinSdk")) {
                                    loader = new AppLovinAdsProvider(this);
                                }
                                break;
                            case TOPON:
                                if (isClassPresent("com.anythink.core.api.ATSDK")) {
                                    loader = new TopOnProvider(this);
                                }
                                break;
                            // Only RTB is created without checking for an external SDK class.
                            case RTB:
                                loader = new RtbAdsProvider(this);
                                break;
                        }
                    }

                    if (loader != null) {
                        providerInstances.put(provider, loader);
                        changed = true;
                    }
                }
            }
        } while (changed);

        // onReady runs once per reused instance, and only after all maps reflect the new
        // configuration.
        for (AdProviderBase loader : (HashSet<AdProviderBase>) removedLoaders) {
            loader.onReady();
        }

        if (!providerInstances.isEmpty()) {
            Arrays.toString(providerInstances.keySet().toArray());
        }
    }

    /**
     * Any Throwable from Class.forName, including linkage errors, counts as absent.
     */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
