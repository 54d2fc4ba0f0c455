package app.cytavik.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.cytavik.listener.StoreChangeListener;
import com.google.protobuf.nano.MessageNano;
import com.velvatra.fileclean.zen.function.ads.PreferenceItemBuilder;
import com.zenralix.mpsp.nano.PreferenceProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import FileLocks.FileLockGuard;

/** The multi-process preference store: MApp's first-run defaults, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private static final byte[] ADS_CONFIGURATION = {8, 1, 16, 1};

    private static PreferenceProto.PreferenceItem item(String page, String key, int type, Object value, boolean userOverride) {
        PreferenceItemBuilder builder = new PreferenceItemBuilder(0);
        builder.page = page;
        builder.key = key;
        builder.valueType = type;
        builder.value = value;
        builder.userOverride = userOverride;
        return builder.build();
    }

    private static PreferenceProto.StringArray strings(String... values) {
        PreferenceProto.StringArray array = new PreferenceProto.StringArray();
        array.value = values;
        return array;
    }

    private static PreferenceProto.PreferenceStorage storage(long version, PreferenceProto.PreferenceItem... items) {
        PreferenceProto.PreferenceStorage storage = new PreferenceProto.PreferenceStorage();
        storage.version = version;
        storage.list = items;
        return storage;
    }

    /** The storage that MApp.attachBaseContext builds. */
    private static PreferenceProto.PreferenceStorage appDefaults() {
        return storage(-1,
            item("page_ads_control", "key_disable", 11, false, false),
            item("page_default", "precise_policy", 11, false, false),
            item("page_ads_control", "ads_page_list", 32, strings("splash_standalone"), false),
            item("page_ads_control", "$splash_standalone$_scene_list", 32, strings("splash_standalone"), false),
            item("page_ads_configuration", "key_ads_configuration", 16, ADS_CONFIGURATION, false));
    }

    /** MApp.attachBaseContext's write of its defaults, step by step, over the store's members. */
    private static void attachDefaults(PreferenceStore prefs, PreferenceProto.PreferenceStorage defaults, StoreChangeListener listener) {
        FileLockGuard lock = prefs.fileLock.da21XNSEkg5c();
        try {
            synchronized (prefs.pages) {
                PreferenceStore.reload(prefs);
                if (prefs.baseFile.lastModified() == 0L) {
                    long now = System.currentTimeMillis();
                    for (PreferenceProto.PreferenceItem item : defaults.list) {
                        if (item.getTimeIntervalValue() != null) item.getTimeIntervalValue().firstOccur = now;
                    }
                    prefs.writeAtomically(MessageNano.toByteArray(defaults));
                    prefs.defaultsApplied = true;
                }
            }
        } finally {
            lock.release();
        }
        if (prefs.getVersion() < 0 && defaults.version != prefs.getVersion()) {
            prefs.saveStorage(defaults);
        }
        synchronized (prefs.listeners) {
            prefs.listeners.add(listener);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunDefaultsAreWrittenOnceKeptOnTheNextRunAndChangesReachListeners() {
        List<String> heard = new ArrayList<>();
        PreferenceStore first = new PreferenceStore(context);
        attachDefaults(first, appDefaults(), () -> heard.add("store"));
        idle();
        assertTrue(first.defaultsApplied);
        assertEquals(-1, first.getVersion());
        MpspPreferences ads = first.getPage("page_ads_control");
        assertFalse(ads.getBoolean("key_disable", true));
        assertArrayEquals(new String[] {"splash_standalone"}, ads.getStringArray("ads_page_list", null));
        assertArrayEquals(ADS_CONFIGURATION, first.getPage("page_ads_configuration").getBytes("key_ads_configuration"));
        MpspPreferences defaults = first.getPrefs();
        assertFalse(defaults.getBoolean("precise_policy", true));
        assertEquals(Arrays.asList("store"), heard);
        heard.clear();

        // A policy update turns precise_policy on; a user edit lands on a page of its own.
        SharedPreferences.OnSharedPreferenceChangeListener keyListener = (page, key) -> heard.add(key);
        defaults.registerKeyListener("precise_policy", keyListener);
        first.saveStorage(storage(5, item("page_default", "precise_policy", 11, true, false)));
        first.getPage("sp_file_active").edit().putBoolean("is_log_event", true).commit();
        idle();
        assertTrue(defaults.getBoolean("precise_policy", false));
        assertEquals(Arrays.asList("store", "precise_policy"), heard);

        PreferenceStore second = new PreferenceStore(context);
        attachDefaults(second, appDefaults(), () -> { });
        idle();
        assertFalse(second.defaultsApplied);
        assertEquals(5, second.getVersion());
        assertTrue(second.getPrefs().getBoolean("precise_policy", false));
        assertTrue(second.getPage("sp_file_active").getBoolean("is_log_event", false));
    }

    @Test
    public void timeIntervalItemsKeepTheirFirstOccurrenceAndTakeTheUsersLast() {
        PreferenceStore store = new PreferenceStore(context);
        PreferenceProto.TimeInterval every = new PreferenceProto.TimeInterval();
        every.interval = 60_000;
        long before = System.currentTimeMillis();
        store.saveStorage(storage(1, item("page_recall", "notify", 31, every, true)));
        idle();
        long firstOccur = store.getPage("page_recall").getTimeInterval("notify").interval.firstOccur;
        assertTrue(firstOccur >= before && firstOccur <= System.currentTimeMillis());

        PreferenceProto.TimeInterval longer = new PreferenceProto.TimeInterval();
        longer.interval = 120_000;
        longer.firstOccur = 1;
        store.saveStorage(storage(2, item("page_recall", "notify", 31, longer, true)));
        idle();
        MpspPreferences page = store.getPage("page_recall");
        TimeIntervalRule rule = page.getTimeInterval("notify");
        assertEquals(120_000, rule.interval.interval);
        assertEquals(firstOccur, rule.interval.firstOccur);

        // A plain timestamp that the app stores under the key is the last occurrence.
        long now = System.currentTimeMillis();
        new AnalyticsEvent(page).putLong(now - 60_000, "notify").commit();
        rule = page.getTimeInterval("notify");
        assertEquals(now - 60_000, rule.interval.lastOccur);
        assertFalse(rule.isDue());
        new AnalyticsEvent(page).putLong(now - 121_000, "notify").commit();
        assertTrue(page.getTimeInterval("notify").isDue());
    }

    @Test
    public void aTimeIntervalKeyThatGainsItsIntervalIsHeard() {
        PreferenceStore store = new PreferenceStore(context);
        PreferenceProto.PreferenceItem noInterval = new PreferenceProto.PreferenceItem();
        noInterval.page = "page_recall";
        noInterval.key = "notify";
        noInterval.valueType = 31;
        store.saveStorage(storage(1, noInterval));
        idle();
        MpspPreferences page = store.getPage("page_recall");
        List<String> heard = new ArrayList<>();
        page.registerOnSharedPreferenceChangeListener((prefs, key) -> heard.add(key));
        PreferenceProto.TimeInterval every = new PreferenceProto.TimeInterval();
        every.interval = 60_000;
        store.saveStorage(storage(2, item("page_recall", "notify", 31, every, true)));
        idle();
        assertEquals(Arrays.asList("notify"), heard);
    }

    @Test
    public void aDefaultWithoutUserOverrideWinsOverTheUsersValue() {
        PreferenceStore store = new PreferenceStore(context);
        store.saveStorage(storage(1,
            item("page_recall", "fixed", 12, 3, false),
            item("page_recall", "open", 12, 3, true)));
        idle();
        MpspPreferences page = store.getPage("page_recall");
        assertFalse(MpspPreferences.canOverride(page, "fixed"));
        new AnalyticsEvent(page).putInt(9, "fixed").putInt(9, "open").commit();
        assertEquals(3, page.getInt("fixed", 0));
        assertEquals(9, page.getInt("open", 0));
    }

    @Test
    public void defaultsReplaceOnlyOlderBuiltInDefaults() {
        PreferenceStore store = new PreferenceStore(context);
        store.saveStorage(storage(-2, item("page_default", "precise_policy", 11, true, false)));
        idle();
        attachDefaults(store, appDefaults(), () -> { });
        idle();
        assertEquals(-1, store.getVersion());
        assertFalse(store.getPrefs().getBoolean("precise_policy", true));

        store.saveStorage(storage(7, item("page_default", "precise_policy", 11, true, false)));
        idle();
        attachDefaults(new PreferenceStore(context), appDefaults(), () -> { });
        idle();
        assertEquals(7, store.getVersion());
        assertTrue(store.getPrefs().getBoolean("precise_policy", false));
    }

    @Test
    public void anAppliedEditIsReadAtOnceHeardAndWrittenBehind() throws Exception {
        MpspPreferences page = new PreferenceStore(context).getPage("splash");
        List<String> heard = new ArrayList<>();
        page.registerOnSharedPreferenceChangeListener((prefs, key) -> heard.add(key));
        new AnalyticsEvent(page).putBoolean("key_request_notification", false).apply();
        assertFalse(page.getBoolean("key_request_notification", true));
        idle();
        assertEquals(Arrays.asList("key_request_notification"), heard);

        page.executor.submit(() -> { }).get();
        assertFalse(new PreferenceStore(context).getPage("splash").getBoolean("key_request_notification", true));
    }

    @Test
    public void everyValueTypeSurvivesTheFile() {
        PreferenceProto.IntArray ints = new PreferenceProto.IntArray();
        ints.value = new int[] {-1, 0, 300};
        PreferenceProto.StringMap map = new PreferenceProto.StringMap();
        PreferenceProto.StringMap.ValueEntry entry = new PreferenceProto.StringMap.ValueEntry();
        entry.key = "k";
        entry.value = "v";
        map.value = new PreferenceProto.StringMap.ValueEntry[] {entry};
        PreferenceProto.PreferenceItem mapItem = item("p", "map", 34, null, false);
        mapItem.setStringMapValue(map);
        new PreferenceStore(context).saveStorage(storage(3,
            item("p", "bool", 11, true, false), item("p", "int", 12, -7, false),
            item("p", "long", 13, 1L << 40, false), item("p", "double", 14, 2.5, false),
            item("p", "string", 15, "s", false), item("p", "bytes", 16, new byte[] {0, 1}, false),
            item("p", "float", 17, 1.5f, false), item("p", "strings", 32, strings("a", "b"), false),
            item("p", "ints", 33, ints, false), mapItem));

        MpspPreferences page = new PreferenceStore(context).getPage("p");
        Map<String, Object> all = page.getAll();
        assertEquals(true, all.get("bool"));
        assertEquals(-7, all.get("int"));
        assertEquals(1L << 40, all.get("long"));
        assertEquals(2.5, all.get("double"));
        assertEquals("s", all.get("string"));
        assertArrayEquals(new byte[] {0, 1}, (byte[]) all.get("bytes"));
        assertEquals(1.5f, all.get("float"));
        assertArrayEquals(new String[] {"a", "b"}, (String[]) all.get("strings"));
        assertArrayEquals(new int[] {-1, 0, 300}, (int[]) all.get("ints"));
        Map<String, String> expected = new HashMap<>();
        expected.put("k", "v");
        assertEquals(expected, all.get("map"));
    }
}
