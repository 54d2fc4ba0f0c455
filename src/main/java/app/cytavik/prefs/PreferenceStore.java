/*
 * Caches preference items read from a protobuf file as a map from page name to a map from key to
 * item, and hands out one MpspPreferences handle per page. Loading is lazy: while the stale flag
 * is set, the next call made under the pages lock reads the base file, then its backup, then a
 * legacy shared-preferences copy, and applyStorage merges the result into the cache and reports
 * the changed pages through the main-looper handler. Writes go through writeAtomically under the
 * shared file lock and then notify the content URI that the constructor registers an observer on.
 * The pages map is the monitor guarding the cache, the stale flag and the version; ensureLoaded,
 * getPageMap and applyStorage take no lock of their own and are only called here with it held.
 */
package app.cytavik.prefs;

public final class PreferenceStore extends policy.PolicyManager {
    public final android.content.Context context;
    /**
     * Maps a page name to a map from item key to the stored item; it is also the monitor that
     * guards the cache, stale and version.
     */
    public final java.util.HashMap pages;
    /**
     * One handle per page key, created on its first getPage call and reused after that.
     */
    public final java.util.HashMap pageHandles;
    public final java.util.HashSet pendingPages;
    public final java.io.File baseFile;
    public final java.io.File backupFile;
    public final com.facebook.SharedFileLock fileLock;
    public final PreferenceHandler handler;
    public final java.util.HashSet listeners;
    /**
     * True means the cache must be reread before use; it starts true so that the first access
     * loads.
     */
    public boolean stale;
    public final PreferenceObserver observer;
    public final android.net.Uri uri;
    /**
     * Version of the storage most recently applied to the cache.
     */
    public long version;

    public PreferenceStore(final android.content.Context ctx) {
        this.context = ctx;
        this.pages = new java.util.HashMap();
        this.pageHandles = new java.util.HashMap();
        this.pendingPages = new java.util.HashSet();
        // Mode 0 is a private app directory; the base file, its .bak backup, the .new temp file
        // from writeAtomically and the lock file all live here.
        final java.io.File dir = ctx.getDir("mp_sp", 0);
        this.baseFile = new java.io.File(dir, "base");
        this.backupFile = new java.io.File(this.baseFile.getAbsolutePath() + ".bak");
        // Held around the read in ensureLoaded and around the write in saveStorage.
        this.fileLock = new com.facebook.SharedFileLock(new java.io.File(ctx.getDir("mp_sp", 0), "base_lock"));
        // Bound to the main looper, so the tasks and messages sent to it run on the main thread.
        this.handler = new PreferenceHandler(this, android.os.Looper.getMainLooper(), ctx);
        this.listeners = new java.util.HashSet();
        this.stale = true;
        this.observer = new PreferenceObserver(this);
        // A per-package content URI, used both to watch for changes and to announce them after
        // each write.
        this.uri = new android.net.Uri.Builder()
            .scheme("content")
            .authority(ctx.getPackageName() + "_mpsp")
            .appendPath("__PREFERENCE_BASE__")
            .build();
        try {
            ctx.getContentResolver().registerContentObserver(this.uri, false, this.observer);
        }
        catch (java.lang.Throwable t) {
            // A failed registration is not rethrown; message 2 is sent to the handler instead.
            this.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Returns the cached item map for a page, creating and storing an empty one for a page not yet
     * seen so that later loads compare against it. It returns null only when that map is the same
     * object as fallback; getPage passes null and stored maps are never null, so getPage always
     * gets a map.
     */
    public final java.util.Map getPageMap(final String name, final java.util.Map fallback) {
        this.ensureLoaded();
        java.util.Map already = (java.util.Map) this.pages.get(name);
        if (already == null) {
            already = new java.util.HashMap();
            this.pages.put(name, already);
        }
        if (already == fallback) {
            return null;
        }
        return already;
    }

    public final void ensureLoaded() {
        // Stale is cleared before the read; in the shown code only reload sets it again.
        if (!this.stale) {
            return;
        }
        this.stale = false;
        // Both the read and the apply happen while the guard from fileLock is held, and it is
        // released in finally even if loading throws.
        final FileLocks.FileLockGuard guard = this.fileLock.da21XNSEkg5c();
        try {
            final com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage storage = this.loadStorage();
            this.applyStorage(storage);
        }
        finally {
            guard.release();
        }
    }

    /**
     * Returns the cached handle for pageKey or builds one over that page's item map; the pages
     * lock makes concurrent first calls share a single handle.
     */
    @Override
    public final MpspPreferences getPage(final String pageKey) {
        synchronized (this.pages) {
            this.ensureLoaded();
            MpspPreferences handle = (MpspPreferences) this.pageHandles.get(pageKey);
            if (handle == null) {
                final java.util.Map pageMap = this.getPageMap(pageKey, null);
                handle = new MpspPreferences(this, pageKey, pageMap);
                this.pageHandles.put(pageKey, handle);
            }
            return handle;
        }
    }

    /**
     * Tries each source in turn and stops at the first that yields a storage: base file, backup
     * file, legacy shared preferences, then a new empty storage, so it never returns null.
     */
    public final com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage loadStorage() {
        // Disk reads are allowed on this thread while loading, and the earlier policy is restored
        // in finally.
        final android.os.StrictMode.ThreadPolicy policy = android.os.StrictMode.allowThreadDiskReads();
        com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage storage = null;
        try {
            storage = readStorage(this.baseFile);
            // A missing or unreadable base file, for example after a write stopped between its two
            // renames, falls through to the backup.
            if (storage == null) {
                storage = readStorage(this.backupFile);
            }
            if (storage == null) {
                // Fall back to the legacy copy kept in shared preferences and migrate it to the file
                final android.content.SharedPreferences sp = this.context.getSharedPreferences("sp_policy_manager", 4);
                final String encoded = sp.getString("key_policy", null);
                com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage policyStorage;
                // Any decode or parse failure counts as no legacy copy, and so does a missing one
                // (null fails to decode); an empty string would parse as an empty storage.
                try {
                    policyStorage = com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage.parseFrom(android.util.Base64.decode(encoded, 0));
                }
                catch (java.lang.Throwable ignored) {
                    policyStorage = null;
                }
                if (policyStorage != null) {
                    // The legacy copy is written out as the base file, so the next load finds it
                    // there first.
                    final byte[] bytes = com.google.protobuf.nano.MessageNano.toByteArray(policyStorage);
                    this.writeAtomically(bytes);
                }
                storage = policyStorage;
            }
            if (storage == null) {
                storage = new com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage();
                // The list is set to an empty array so that applyStorage can loop over it;
                // applying this empty storage marks every cached non-empty page as changed.
                storage.list = new com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem[0];
            }
            return storage;
        }
        finally {
            android.os.StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Loads first if stale so that the returned version matches the cached pages.
     */
    public final long getVersion() {
        synchronized (this.pages) {
            this.ensureLoaded();
            return this.version;
        }
    }

    /**
     * Returns null for a missing file or for any read or parse failure, so loadStorage can move on
     * to the next source; the whole file goes into a buffer sized by its length.
     */
    public static com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage readStorage(final java.io.File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            final byte[] buf = new byte[(int) file.length()];
            final java.io.FileInputStream in = new java.io.FileInputStream(file);
            try {
                in.read(buf);
            }
            finally {
                in.close();
            }
            return com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage.parseFrom(buf);
        }
        catch (java.lang.Throwable t) {
            return null;
        }
    }

    // Marks the cached pages as stale, reloads them and tells the update listeners if there are any
    public static void reload(final PreferenceStore store) {
        // The pages lock and the listeners lock are taken one after another, never nested.
        synchronized (store.pages) {
            // Setting stale forces ensureLoaded to reread while the same lock is held.
            store.stale = true;
            store.ensureLoaded();
        }
        synchronized (store.listeners) {
            if (!store.listeners.isEmpty()) {
                // Message 1 is sent only while listeners are registered.
                store.handler.sendEmptyMessage(1);
            }
        }
    }

    // Replaces the cached pages with the loaded ones and reports the pages whose content changed
    public final void applyStorage(final com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage storage) {
        this.version = storage.version;
        final java.util.HashMap incoming = new java.util.HashMap();
        final com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem[] items = storage.list;
        // Groups the loaded items by page and then by key; a later item with the same page and key
        // replaces an earlier one.
        for (int i = 0; i < items.length; i++) {
            final com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem item = items[i];
            java.util.Map page = (java.util.Map) incoming.get(item.page);
            if (page == null) {
                page = new java.util.HashMap();
                incoming.put(item.page, page);
            }
            page.put(item.key, item);
        }
        final java.util.HashSet changed = new java.util.HashSet();
        // Only pages already cached are compared; each is removed from incoming, so what is left
        // there afterwards are the new pages. A cached page missing from the storage is compared
        // against an empty map.
        for (java.util.Iterator it = this.pages.entrySet().iterator(); it.hasNext();) {
            final java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            final java.util.Map existing = (java.util.Map) entry.getValue();
            java.util.Map replacement = (java.util.Map) incoming.remove(entry.getKey());
            if (replacement == null) {
                replacement = new java.util.HashMap();
            }
            boolean same = false;
            // A page stays the same only if the sizes match and every old key has a new item of
            // the same type with an equal value; for example old {a: type 12, value 1} against new
            // {a: type 12, value 2} compares 1 with 2, fails, and so the page is replaced and its
            // name added to changed.
            if (existing.size() == replacement.size()) {
                same = true;
                for (final java.util.Iterator eit = existing.entrySet().iterator(); eit.hasNext();) {
                    final java.util.Map.Entry oldEntry = (java.util.Map.Entry) eit.next();
                    final java.lang.String oldKey = (java.lang.String) oldEntry.getKey();
                    final com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem oldItem = (com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem) oldEntry.getValue();
                    final com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem newItem = (com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem) replacement.get(oldKey);
                    if (newItem == null) {
                        same = false;
                        break;
                    }
                    if (oldItem.valueType != newItem.valueType) {
                        same = false;
                        break;
                    }
                    boolean valueEqual = false;
                    // Each case compares values through the getter for its type number; a type
                    // number not listed counts as unequal, so a page holding one is always
                    // reported as changed.
                    switch (oldItem.valueType) {
                        case 11: {
                            valueEqual = (oldItem.getBoolValue() == newItem.getBoolValue());
                            break;
                        }
                        case 17: {
                            valueEqual = (oldItem.getFloatValue() == newItem.getFloatValue());
                            break;
                        }
                        case 12: {
                            valueEqual = (oldItem.getInt32Value() == newItem.getInt32Value());
                            break;
                        }
                        case 13: {
                            valueEqual = (oldItem.getInt64Value() == newItem.getInt64Value());
                            break;
                        }
                        case 14: {
                            valueEqual = (oldItem.getDoubleValue() == newItem.getDoubleValue());
                            break;
                        }
                        case 15: {
                            valueEqual = android.text.TextUtils.equals(oldItem.getStringValue(), newItem.getStringValue());
                            break;
                        }
                        case 16: {
                            valueEqual = java.util.Arrays.equals(oldItem.getBytesValue(), newItem.getBytesValue());
                            break;
                        }
                        case 31: {
                            final com.zenralix.mpsp.nano.PreferenceProto.TimeInterval oldTi = oldItem.getTimeIntervalValue();
                            final com.zenralix.mpsp.nano.PreferenceProto.TimeInterval newTi = newItem.getTimeIntervalValue();
                            // Two null intervals are equal; otherwise both must be present with
                            // the same interval and offset, and firstOccur is not compared.
                            valueEqual = oldTi == newTi || (oldTi != null && newTi != null && oldTi.interval == newTi.interval && oldTi.offset == newTi.offset);
                            break;
                        }
                        case 32: {
                            final java.lang.String[] sa = oldItem.getStringArrayValue().value;
                            final java.lang.String[] sb = newItem.getStringArrayValue().value;
                            valueEqual = java.util.Arrays.equals(sa, sb);
                            break;
                        }
                        case 33: {
                            final int[] ia = oldItem.getIntArrayValue().value;
                            final int[] ib = newItem.getIntArrayValue().value;
                            valueEqual = java.util.Arrays.equals(ia, ib);
                            break;
                        }
                        case 34: {
                            final com.zenralix.mpsp.nano.PreferenceProto.StringMap.ValueEntry[] va = oldItem.getStringMapValue().value;
                            final com.zenralix.mpsp.nano.PreferenceProto.StringMap.ValueEntry[] vb = newItem.getStringMapValue().value;
                            // A null entry array counts as empty, so null against a zero-length
                            // array is equal.
                            if (va == null) {
                                valueEqual = (vb == null || vb.length == 0);
                                break;
                            }
                            if (vb == null) {
                                valueEqual = (va.length == 0);
                                break;
                            }
                            if (va.length != vb.length) {
                                valueEqual = false;
                                break;
                            }
                            // Old entries are indexed by key and each new entry must find an equal
                            // value; with equal lengths, duplicate old keys collapse and the later
                            // value wins.
                            final java.util.HashMap mapA = new java.util.HashMap();
                            for (int j = 0; j < va.length; j++) {
                                mapA.put(va[j].key, va[j].value);
                            }
                            valueEqual = true;
                            for (int j = 0; j < vb.length; j++) {
                                if (!android.text.TextUtils.equals((java.lang.CharSequence) mapA.get(vb[j].key), vb[j].value)) {
                                    valueEqual = false;
                                    break;
                                }
                            }
                            break;
                        }
                        default: {
                            valueEqual = false;
                            break;
                        }
                    }
                    if (!valueEqual) {
                        same = false;
                        break;
                    }
                }
            }
            if (!same) {
                // The whole map object in pages is swapped rather than edited in place.
                entry.setValue(replacement);
                changed.add(entry.getKey());
            }
        }
        // Pages that were not cached before are added and always reported as changed.
        this.pages.putAll(incoming);
        changed.addAll(incoming.keySet());
        // The changed set goes with 10 and this store into a task posted to the main-looper
        // handler, so it runs on the main thread after this method returns; a reload with no
        // changes still posts it, with an empty set.
        final com.bumptech.glide.load.engine.PreferenceMainTask callback =
            new com.bumptech.glide.load.engine.PreferenceMainTask(10, this, changed);
        this.handler.post(callback);
    }

    // Writes to a ".new" file, keeps the previous file as backup and then swaps the new one in
    public final boolean writeAtomically(final byte[] bytes) {
        final android.os.StrictMode.ThreadPolicy policy = android.os.StrictMode.allowThreadDiskWrites();
        try {
            final java.io.File tmp = new java.io.File(this.baseFile.getAbsolutePath() + ".new");
            final java.io.FileOutputStream out = new java.io.FileOutputStream(tmp);
            try {
                out.write(bytes);
            }
            finally {
                out.close();
            }
            // The old backup is deleted first because renameTo onto an existing file can fail on
            // some filesystems.
            if (this.baseFile.exists()) {
                this.backupFile.delete();
                this.baseFile.renameTo(this.backupFile);
            }
            // Between the two renames no file sits at the base path, which is why loadStorage
            // falls back to the backup.
            final boolean renamed = tmp.renameTo(this.baseFile);
            // The change is announced even if the final rename failed; the return value reflects
            // only that rename, and any exception prints its stack trace and yields false.
            this.context.getContentResolver().notifyChange(this.uri, null, false);
            return renamed;
        }
        catch (java.lang.Throwable t) {
            t.printStackTrace();
            return false;
        }
        finally {
            android.os.StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Writes the whole storage as the new file contents; the cache is not updated here, and
     * nothing in this method sets stale.
     */
    public final boolean saveStorage(final com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage storage) {
        // For each item holding a time interval, firstOccur is copied from the cached item with
        // the same page and key when that item also holds one, otherwise set to the current time,
        // so the first save stamps now and later saves keep it. A null or empty list skips this
        // step and is still written.
        if (storage.list != null && storage.list.length > 0) {
            synchronized (this.pages) {
                this.ensureLoaded();
                for (int i = 0; i < storage.list.length; ++i) {
                    final com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem item = storage.list[i];
                    if (item.hasTimeIntervalValue()) {
                        final com.zenralix.mpsp.nano.PreferenceProto.TimeInterval ti = item.getTimeIntervalValue();
                        final java.util.Map page = (java.util.Map) this.pages.get(item.page);
                        com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem existing = null;
                        if (page != null) {
                            existing = (com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem) page.get(item.key);
                        }
                        if (existing != null && existing.hasTimeIntervalValue()) {
                            final com.zenralix.mpsp.nano.PreferenceProto.TimeInterval existingTi = existing.getTimeIntervalValue();
                            ti.firstOccur = existingTi.firstOccur;
                        }
                        else {
                            ti.firstOccur = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
        final byte[] bytes = com.google.protobuf.nano.MessageNano.toByteArray(storage);
        // Only the file write is under the file lock; the pages lock has already been released by
        // this point.
        final FileLocks.FileLockGuard guard = this.fileLock.da21XNSEkg5c();
        try {
            return this.writeAtomically(bytes);
        }
        finally {
            guard.release();
        }
    }
}
