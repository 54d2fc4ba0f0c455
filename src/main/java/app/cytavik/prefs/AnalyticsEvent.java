package app.cytavik.prefs;

import android.content.SharedPreferences;

import com.velvatra.fileclean.zen.function.ads.PreferenceItemBuilder;
import com.zenralix.mpsp.nano.PreferenceProto;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import FileLocks.FileLockGuard;

/**
 * The editor of one page. Its changes become the page's stored items, kept in the page's own file
 * (mp_sp/<page>.proto) under the page's file lock; every process that has the page open hears of
 * them through the page URI.
 */
public final class AnalyticsEvent implements SharedPreferences.Editor {
    public final MpspPreferences prefs;
    public final LinkedHashMap<String, PreferenceProto.PreferenceItem> items = new LinkedHashMap<>();
    public final HashSet<String> removed = new HashSet<>();
    public boolean clear;

    public AnalyticsEvent(MpspPreferences prefs) {
        this.prefs = prefs;
    }

    public AnalyticsEvent putItem(PreferenceProto.PreferenceItem item) {
        removed.remove(item.key);
        items.put(item.key, item);
        return this;
    }

    private AnalyticsEvent put(String key, int valueType, Object value) {
        PreferenceItemBuilder builder = new PreferenceItemBuilder(0);
        builder.page = prefs.name;
        builder.key = key;
        builder.valueType = valueType;
        builder.value = value;
        return putItem(builder.build());
    }

    @Override
    public AnalyticsEvent putString(String key, String value) {
        return value == null ? remove(key) : put(key, 15, value);
    }

    @Override
    public AnalyticsEvent putStringSet(String key, Set<String> values) {
        if (values == null) return remove(key);
        PreferenceProto.StringArray array = new PreferenceProto.StringArray();
        array.value = values.toArray(new String[0]);
        return put(key, 32, array);
    }

    @Override
    public AnalyticsEvent putInt(String key, int value) {
        return put(key, 12, value);
    }

    public AnalyticsEvent putInt(int value, String key) {
        return put(key, 12, value);
    }

    @Override
    public AnalyticsEvent putLong(String key, long value) {
        return put(key, 13, value);
    }

    public AnalyticsEvent putLong(long value, String key) {
        return put(key, 13, value);
    }

    public AnalyticsEvent putDouble(double value, String key) {
        return put(key, 14, value);
    }

    @Override
    public AnalyticsEvent putFloat(String key, float value) {
        return put(key, 17, value);
    }

    @Override
    public AnalyticsEvent putBoolean(String key, boolean value) {
        return put(key, 11, value);
    }

    @Override
    public AnalyticsEvent remove(String key) {
        items.remove(key);
        removed.add(key);
        return this;
    }

    @Override
    public AnalyticsEvent clear() {
        clear = true;
        return this;
    }

    @Override
    public boolean commit() {
        boolean written;
        FileLockGuard guard = prefs.fileLock.da21XNSEkg5c();
        try {
            PreferenceProto.PreferenceStorage storage = MpspPreferences.readStorage(prefs.protoFile);
            if (storage == null) storage = MpspPreferences.readStorage(prefs.backupFile);
            LinkedHashMap<String, PreferenceProto.PreferenceItem> stored = new LinkedHashMap<>();
            if (storage != null && !clear) {
                for (PreferenceProto.PreferenceItem item : storage.list) stored.put(item.key, item);
            }
            stored.keySet().removeAll(removed);
            stored.putAll(items);
            PreferenceProto.PreferenceStorage out = new PreferenceProto.PreferenceStorage();
            out.list = stored.values().toArray(new PreferenceProto.PreferenceItem[0]);
            written = write(com.google.protobuf.nano.MessageNano.toByteArray(out));
        } finally {
            guard.release();
        }
        // This process reads its own change at once; the others hear of it through the page URI.
        prefs.refresh(true);
        prefs.manager.context.getContentResolver().notifyChange(prefs.uri, null, false);
        return written;
    }

    // Writes to "<page>.proto.new", keeps the previous file as "<page>.proto.bak" and swaps in.
    private boolean write(byte[] bytes) {
        try {
            File tmp = new File(prefs.protoFile.getAbsolutePath() + ".new");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            if (prefs.protoFile.exists()) {
                prefs.backupFile.delete();
                prefs.protoFile.renameTo(prefs.backupFile);
            }
            return tmp.renameTo(prefs.protoFile);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Reads see the changes at once and the page's listeners hear of them; the file is written
    // on the page's executor.
    @Override
    public void apply() {
        java.util.HashMap before;
        java.util.HashMap after;
        synchronized (prefs.userItems) {
            prefs.ensureLoaded();
            before = prefs.snapshot();
            if (clear) prefs.userItems.clear();
            prefs.userItems.keySet().removeAll(removed);
            prefs.userItems.putAll(items);
            after = prefs.snapshot();
        }
        prefs.notifyChanges(before, after);
        prefs.executor.execute(this::commit);
    }
}
