/*
 * Serves Android SharedPreferences reads for one named page by merging two sources: a default map
 * that the PreferenceStore supplies per page, and user items read from a protobuf file under the
 * app's private "mp_sp" directory. Every getter takes the userItems monitor, calls ensureLoaded to
 * pick up a new default map or reload the file when flagged, and resolves the key through
 * pickValue. Listeners are tracked per listener in a LockToken and per key in keyListeners.
 * refresh compares snapshots taken before and after a reload, and notifyChanges queues the
 * differing keys for the handler.
 */
package app.cytavik.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import com.facebook.SharedFileLock;
import com.zenralix.mpsp.nano.PreferenceProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MpspPreferences implements SharedPreferences {
	public final PreferenceStore manager;
	public final String name;
	public Map defaults;
	public final File protoFile;
	public final File backupFile;
	public final SharedFileLock fileLock;
	public boolean needsReload;
	public final HashMap userItems;
	public final PreferenceHandler handler;
	public final PreferenceObserver contentObserver;
	public final HashMap listeners;
	public final HashSet globalListeners;
	public final HashMap keyListeners;
	public final HashSet changedKeys;
	public final Uri uri;
	public final ThreadPoolExecutor executor;

	public MpspPreferences(PreferenceStore manager, String name, Map defaults) {
		this.listeners = new HashMap();
		this.globalListeners = new HashSet();
		this.keyListeners = new HashMap();
		this.changedKeys = new HashSet();
		// Core size 0 and maximum 1 with an unbounded queue, so at most one worker thread runs and
		// queued tasks execute in submission order.
		this.executor = new ThreadPoolExecutor(0, 1, 0L,
				TimeUnit.NANOSECONDS, new LinkedBlockingDeque());

		this.manager = manager;
		this.name = name;
		this.defaults = defaults;

		// Mode 0 is Context.MODE_PRIVATE; for name "main" the files are main.proto, main.proto.bak
		// and main.proto.lock in this directory.
		File dir = manager.context.getDir("mp_sp", 0);
		this.protoFile = new File(dir, name.concat(".proto"));
		this.backupFile = new File(this.protoFile.getAbsolutePath() + ".bak");

		Context context = manager.context;
		File lockDir = context.getDir("mp_sp", 0);
		File lockFile = new File(lockDir, name.concat(".proto.lock"));
		this.fileLock = new SharedFileLock(lockFile);

		// Starts true so the first ensureLoaded reads the file from disk.
		this.needsReload = true;
		this.userItems = new HashMap();

		this.handler = new PreferenceHandler(this,
				Looper.getMainLooper(), manager);

		this.contentObserver = new PreferenceObserver(this);

		Uri.Builder builder = new Uri.Builder().scheme("content");
		builder = builder.authority(context.getPackageName() + "_mpsp");
		this.uri = builder.path(name).build();

		try {
			ContentResolver resolver = context.getContentResolver();
			resolver.registerContentObserver(this.uri, false, this.contentObserver);
		} catch (Throwable e) {
			// observer could not be registered; let the handler take over
			this.handler.sendEmptyMessage(2);
		}
	}

	/**
	 * With no default interval, returns a rule holding only the user's interval, or null when
	 * neither item has one; otherwise pairs the default interval with the user's, if any.
	 */
	public static TimeIntervalRule mergeTimeInterval(PreferenceProto.PreferenceItem defaultItem,
			PreferenceProto.PreferenceItem userItem) {
		PreferenceProto.TimeInterval userInterval;
		if (defaultItem == null || !defaultItem.hasTimeIntervalValue()) {
			if (userItem != null && userItem.hasTimeIntervalValue()) {
				PreferenceProto.TimeInterval interval = userItem.getTimeIntervalValue();
				return new TimeIntervalRule(null, interval);
			}
			return null;
		} else {
			PreferenceProto.TimeInterval defaultInterval = defaultItem.getTimeIntervalValue();
			if (userItem == null) {
				userInterval = null;
			} else if (userItem.hasInt64Value()) {
				// a plain timestamp counts as the last occurrence
				userInterval = new PreferenceProto.TimeInterval();
				// For example, a stored int64 of 5000 becomes an interval whose lastOccur is 5000
				// and whose other fields keep their proto defaults.
				userInterval.lastOccur = userItem.getInt64Value();
			} else if (userItem.hasTimeIntervalValue()) {
				userInterval = userItem.getTimeIntervalValue();
			} else {
				userInterval = null;
			}

			return new TimeIntervalRule(defaultInterval, userInterval);
		}
	}

	/**
	 * Returns the default item's userOverride flag, or true when the page has no default for the
	 * key; it loads under the same lock the getters use.
	 */
	public static boolean canOverride(MpspPreferences prefs, String key) {
		synchronized (prefs.userItems) {
			prefs.ensureLoaded();
			PreferenceProto.PreferenceItem item = (PreferenceProto.PreferenceItem) prefs.defaults.get(key);
			if (item != null)
				return item.userOverride;
		}

		return true;
	}

	/**
	 * Maps a valueType code to the matching proto getter, for example 12 to getInt32Value; unknown
	 * codes yield null.
	 */
	public static Object itemValue(PreferenceProto.PreferenceItem item) {
		switch (item.valueType) {
		case 17:
			return item.getFloatValue();
		case 31:
			return item.getTimeIntervalValue();
		case 32:
			return item.getStringArrayValue().value;
		case 33:
			return item.getIntArrayValue().value;
		case 34:
			PreferenceProto.StringMap.ValueEntry[] entries = item.getStringMapValue().value;
			if (entries == null)
				return null;
			else {
				// Entries are copied in array order, so a repeated key keeps its last value.
				HashMap map = new HashMap();
				for (PreferenceProto.StringMap.ValueEntry entry : entries) {
					map.put(entry.key, entry.value);
				}
				return map;
			}
		case 11:
			return item.getBoolValue();
		case 12:
			return item.getInt32Value();
		case 13:
			return item.getInt64Value();
		case 14:
			return item.getDoubleValue();
		case 15:
			return item.getStringValue();
		case 16:
			return item.getBytesValue();
		default:
			return null;
		}
	}

	/**
	 * For example, a requested type of 12 and a non-overridable default of 3 return 3 even when
	 * the user stored 9; with userOverride set, 9 wins. A default of another type is ignored, and
	 * the user item is used when its type matches.
	 */
	public static Object pickValue(PreferenceProto.PreferenceItem defaultItem, PreferenceProto.PreferenceItem userItem,
			Object fallback, int valueType) {
		if (defaultItem != null && defaultItem.valueType == valueType) {
			// an overridable default yields to a stored value of the same type
			if (defaultItem.userOverride && userItem != null && userItem.valueType == valueType)
				return itemValue(userItem);
			return itemValue(defaultItem);
		}

		if (userItem != null && userItem.valueType == valueType)
			return itemValue(userItem);
		return fallback;
	}

	public static PreferenceProto.PreferenceStorage readStorage(File file) {
		if (!file.exists())
			return null;

		try {
			// The buffer is sized from the file length, and a single read call fills it before
			// parsing.
			byte[] buffer = new byte[(int) file.length()];
			try (FileInputStream fis = new FileInputStream(file)) {
				fis.read(buffer);
			}
			return PreferenceProto.PreferenceStorage.parseFrom(buffer);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * The caller must hold the userItems monitor and have called ensureLoaded; the maps are read
	 * without further locking.
	 */
	public final Object getValue(int valueType, Object fallback, String key) {
		PreferenceProto.PreferenceItem defaultItem = (PreferenceProto.PreferenceItem) this.defaults.get(key);
		PreferenceProto.PreferenceItem userItem = (PreferenceProto.PreferenceItem) this.userItems.get(key);
		return pickValue(defaultItem, userItem, fallback, valueType);
	}

	@Override
	public final boolean contains(String key) {
		synchronized (this.userItems) {
			ensureLoaded();
			if (!this.userItems.containsKey(key)) {
				if (!this.defaults.containsKey(key))
					return false;
			}

			return true;
		}
	}

	@Override
	public final SharedPreferences.Editor edit() {
		return new AnalyticsEvent(this);
	}

	@Override
	public final Map getAll() {
		synchronized (this.userItems) {
			ensureLoaded();
			return snapshot();
		}
	}

	@Override
	public final boolean getBoolean(String key, boolean defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			// The boxed defValue is the fallback, so the cast result is non-null unless the chosen
			// item yields null.
			Boolean value = (Boolean) getValue(11, defValue, key);
			return value.booleanValue();
		}
	}

	@Override
	public final float getFloat(String key, float defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			Float value = (Float) getValue(17, defValue, key);
			return value.floatValue();
		}
	}

	@Override
	public final int getInt(String key, int defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			Integer value = (Integer) getValue(12, defValue, key);
			return value.intValue();
		}
	}

	@Override
	public final long getLong(String key, long defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			Long value = (Long) getValue(13, defValue, key);
			return value.longValue();
		}
	}

	@Override
	public final String getString(String key, String defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			return (String) getValue(15, defValue, key);
		}
	}

	@Override
	public final Set getStringSet(String key, Set defValues) {
		synchronized (this.userItems) {
			ensureLoaded();
			// A null fallback lets the caller's defValues return unchanged; found arrays are
			// copied into a new set, so duplicate strings collapse.
			String[] values = (String[]) getValue(32, null, key);
			if (values == null)
				return defValues;
			else {
				HashSet set = new HashSet();
				Collections.addAll(set, values);
				return set;
			}
		}
	}

	public final double getDouble(String key, double defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			Double value = (Double) getValue(14, defValue, key);
			return value.doubleValue();
		}
	}

	public final int[] getIntArray(String key, int[] defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			return (int[]) getValue(33, defValue, key);
		}
	}

	public final String[] getStringArray(String key, String[] defValue) {
		synchronized (this.userItems) {
			ensureLoaded();
			return (String[]) getValue(32, defValue, key);
		}
	}

	public final byte[] getBytes(String key) {
		synchronized (this.userItems) {
			ensureLoaded();
			return (byte[]) getValue(16, null, key);
		}
	}

	public final TimeIntervalRule getTimeInterval(String key) {
		synchronized (this.userItems) {
			this.ensureLoaded();
			PreferenceProto.PreferenceItem defaultItem = (PreferenceProto.PreferenceItem) this.defaults.get(key);
			PreferenceProto.PreferenceItem userItem = (PreferenceProto.PreferenceItem) this.userItems.get(key);
			return MpspPreferences.mergeTimeInterval(defaultItem, userItem);
		}
	}

	/**
	 * With no listeners registered this returns early without loading, but a forced flag stays
	 * set, so the next read reloads from disk.
	 */
	public final void refresh(boolean forceReload) {
		HashMap before;
		HashMap after;
		synchronized (this.userItems) {
			if (forceReload)
				this.needsReload = true;

			if (this.listeners.isEmpty())
				return;

			before = snapshot();
			if (!ensureLoaded())
				return;
			after = snapshot();
		}

		// Notification runs outside the monitor, using the snapshots taken before and after the
		// reload.
		notifyChanges(before, after);
	}

	/**
	 * Picks up a changed page map from the store and, if flagged, reloads the
	 * stored items from disk. Returns false when nothing had to be updated.
	 */
	public final boolean ensureLoaded() {
		PreferenceStore store = this.manager;
		String pageName = this.name;
		Map current = this.defaults;
		Map updated;
		// getPageMap gives a replacement default map, or null when the current one is still valid.
		synchronized (store.pages) {
			updated = store.getPageMap(pageName, current);
		}

		if (updated == null && !this.needsReload)
			return false;

		if (updated != null)
			this.defaults = updated;

		if (this.needsReload) {
			// The flag is cleared before reading; readStorage swallows failures, so a failed read
			// leaves an empty item map rather than retrying on every call.
			this.needsReload = false;

			FileLocks.FileLockGuard guard = this.fileLock.da21XNSEkg5c();
			try {
				PreferenceProto.PreferenceStorage storage;
				// Disk reads are permitted on this thread for the duration of the load, and the
				// prior policy is restored in the finally block.
				StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
				try {
					storage = readStorage(this.protoFile);
					if (storage == null) {
						storage = readStorage(this.backupFile);
					}

					if (storage == null) {
						storage = new PreferenceProto.PreferenceStorage();
						storage.list = new PreferenceProto.PreferenceItem[0];
					}
				} finally {
					StrictMode.setThreadPolicy(policy);
				}

				HashMap items = this.userItems;
				items.clear();
				for (PreferenceProto.PreferenceItem item : storage.list) {
					// The file can hold items of several pages; only those whose page matches this
					// name are kept, and a repeated key keeps its last item.
					if (TextUtils.equals(this.name, item.page))
						items.put(item.key, item);
				}
			} finally {
				// The file lock is released even if parsing or filling the map throws.
				guard.release();
			}
		}

		return true;
	}

	@Override
	public final void registerOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		synchronized (this.userItems) {
			// The first listener of any kind adds this page to the store's pendingPages; the
			// unregister method removes it when the last one leaves.
			if (this.listeners.isEmpty()) {
				PreferenceStore store = this.manager;
				String pageName = this.name;
				synchronized (store.pendingPages) {
					store.pendingPages.add(pageName);
				}
			}

			LockToken token = (LockToken) this.listeners.get(listener);
			if (token == null) {
				token = new LockToken();
				this.listeners.put(listener, token);
			}

			// Marks the listener as registered for all keys; a listener registered twice keeps one
			// token and one set entry.
			token.locked = true;
			this.globalListeners.add(listener);
		}
	}

	@Override
	public final void unregisterOnSharedPreferenceChangeListener(
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		synchronized (this.userItems) {
			LockToken token = (LockToken) this.listeners.remove(listener);
			if (token != null) {
				if (token.locked) {
					this.globalListeners.remove(listener);
				}

				// holders lists each key this listener registered through registerKeyListener, so
				// it is dropped from those key sets and empty sets are removed.
				for (String key : (HashSet<String>) token.holders) {
					Set keySet = (Set) this.keyListeners.get(key);
					if (keySet != null) {
						keySet.remove(listener);
						if (keySet.isEmpty()) {
							this.keyListeners.remove(key);
						}
					}
				}

				if (this.listeners.isEmpty()) {
					PreferenceStore store = this.manager;
					String pageName = this.name;
					synchronized (store.pendingPages) {
						store.pendingPages.remove(pageName);
					}
				}
			}
		}
	}

	public final void registerKeyListener(String key,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
		synchronized (this.userItems) {
			if (this.listeners.isEmpty()) {
				PreferenceStore store = this.manager;
				String pageName = this.name;
				synchronized (store.pendingPages) {
					store.pendingPages.add(pageName);
				}
			}

			LockToken token = (LockToken) this.listeners.get(listener);
			if (token == null) {
				token = new LockToken();
				this.listeners.put(listener, token);
			}

			// The token's locked flag is left unchanged, so one listener can be both global and
			// key-specific.
			token.holders.add(key);
			Set keySet = (Set) this.keyListeners.get(key);
			if (keySet == null) {
				keySet = new HashSet();
				this.keyListeners.put(key, keySet);
			}

			keySet.add(listener);
		}
	}

	/**
	 * Default keys come first; a user item of a different type than its default is ignored, and
	 * keys whose default entry is null are skipped. Type 31 becomes a merged TimeIntervalRule.
	 * Keys only in userItems are then read with their own stored type.
	 */
	public final HashMap snapshot() {
		HashMap result = new HashMap();
		HashSet defaultKeys = new HashSet(this.defaults.keySet());
		HashSet userKeys = new HashSet(this.userItems.keySet());
		for (String key : (HashSet<String>) defaultKeys) {
			PreferenceProto.PreferenceItem defaultItem = (PreferenceProto.PreferenceItem) this.defaults.get(key);
			PreferenceProto.PreferenceItem userItem = (PreferenceProto.PreferenceItem) this.userItems.get(key);
			if (defaultItem == null)
				continue;

			if (defaultItem.valueType != 31) {
				result.put(key, pickValue(defaultItem, userItem, null, defaultItem.valueType));
			} else {
				result.put(key, mergeTimeInterval(defaultItem, userItem));
			}

			userKeys.remove(key);
		}

		for (String key : (HashSet<String>) userKeys) {
			PreferenceProto.PreferenceItem userItem = (PreferenceProto.PreferenceItem) this.userItems.get(key);
			if (userItem != null) {
				result.put(key, pickValue(null, userItem, null, userItem.valueType));
			}
		}

		return result;
	}

	/**
	 * Collects the keys whose values differ between the two snapshots and
	 * schedules listener notification. Entries are removed from newValues.
	 */
	public final boolean notifyChanges(HashMap oldValues, HashMap newValues) {
		ArrayList changed = new ArrayList();
		for (Map.Entry entry : (Set<Map.Entry>) oldValues.entrySet()) {
			Object oldValue = entry.getValue();
			Object newValue = newValues.remove(entry.getKey());
			// A null on either side or a class mismatch counts as a change; arrays compare by
			// content because array equals is identity.
			if (newValue != null && oldValue != null && oldValue.getClass().equals(newValue.getClass())) {
				boolean same;
				if (oldValue instanceof int[]) {
					same = Arrays.equals((int[]) oldValue, (int[]) newValue);
				} else if (oldValue instanceof String[]) {
					same = Arrays.equals((String[]) oldValue, (String[]) newValue);
				} else if (oldValue instanceof byte[]) {
					same = Arrays.equals((byte[]) oldValue, (byte[]) newValue);
				} else {
					same = oldValue.equals(newValue);
				}

				if (same)
					continue;
			}

			changed.add((String) entry.getKey());
		}

		// Keys left in newValues exist only after the change, for example old {a:1} and new {b:2}
		// report both a and b.
		changed.addAll(newValues.keySet());
		synchronized (this.changedKeys) {
			this.changedKeys.addAll(changed);
		}

		// Removing before sending keeps at most one pending message 1, and changedKeys accumulates
		// keys until the handler processes it.
		this.handler.removeMessages(1);
		this.handler.sendEmptyMessage(1);
		return !changed.isEmpty();
	}
}
