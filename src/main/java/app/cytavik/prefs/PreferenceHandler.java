/*
 * Delivers preference change notifications and observer setup on the given Looper's thread, for
 * one of two owners picked by kind. Kind 0 serves a PreferenceStore whose source is a Context.
 * Kind 1 serves an MpspPreferences and uses the PreferenceStore only for its Context. Message what
 * 1 sends a change out to listeners, and what 2 registers the owner's ContentObserver and then
 * reloads. Any other what is ignored.
 */
package app.cytavik.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.cytavik.listener.StoreChangeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PreferenceHandler extends Handler {
    /**
     * 0 when built with a Context source, 1 when built with an MpspPreferences source;
     * handleMessage casts source according to this value.
     */
    public final int kind;
    public final Object source;
    public final PreferenceStore store;

    public PreferenceHandler(PreferenceStore preferences, Looper looper, Context context) {
        super(looper);
        this.kind = 0;
        this.store = preferences;
        this.source = context;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int what = message.what;
                if (what == 1) {
                    ArrayList list;
                    // Copying under the lock lets listeners be added or removed while callbacks
                    // run, and no lock is held during onChanged.
                    synchronized (this.store.listeners) {
                        list = new ArrayList<>(this.store.listeners);
                    }
                    for (StoreChangeListener listener : (ArrayList<StoreChangeListener>) list) {
                        listener.onChanged();
                    }
                    return;
                } else if (what == 2) {
                    ContentResolver contentResolver = ((Context) this.source).getContentResolver();
                    // Registering before reloading means a change that lands during the reload
                    // still reaches the observer; the false argument leaves descendant URIs
                    // unwatched.
                    contentResolver.registerContentObserver(this.store.uri, false, this.store.observer);
                    PreferenceStore.reload(this.store);
                    return;
                } else {
                    return;
                }
            default:
                int what2 = message.what;
                if (what2 == 1) {
                    MpspPreferences mpspPreferences = (MpspPreferences) this.source;
                    ArrayList list;
                    // Draining the queued keys under their lock delivers each queued key once,
                    // even if more keys arrive while listeners run.
                    synchronized (mpspPreferences.changedKeys) {
                        list = new ArrayList<>(mpspPreferences.changedKeys);
                        mpspPreferences.changedKeys.clear();
                    }
                    HashSet set;
                    synchronized (mpspPreferences.listeners) {
                        // The set merges global and per-key listeners, so a listener registered
                        // both ways is called once per key: keys [a, b] with L global and also on
                        // a give {L}, called for a, then b.
                        set = new HashSet<>(mpspPreferences.globalListeners);
                        for (String key : (ArrayList<String>) list) {
                            Set keySet = (Set) mpspPreferences.keyListeners.get(key);
                            if (keySet != null) {
                                set.addAll(keySet);
                            }
                        }
                    }
                    for (SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener : (HashSet<SharedPreferences.OnSharedPreferenceChangeListener>) set) {
                        for (String key : (ArrayList<String>) list) {
                            onSharedPreferenceChangeListener.onSharedPreferenceChanged(mpspPreferences, key);
                        }
                    }
                    return;
                } else if (what2 == 2) {
                    // Kind 1 watches the MpspPreferences uri but reaches the ContentResolver
                    // through the store's context; registration again comes before refresh(true).
                    this.store.context.getContentResolver().registerContentObserver(((MpspPreferences) this.source).uri, false, ((MpspPreferences) this.source).contentObserver);
                    ((MpspPreferences) this.source).refresh(true);
                    return;
                } else {
                    return;
                }
        }
    }

    public PreferenceHandler(MpspPreferences mpspPreferences, Looper looper, PreferenceStore preferenceStore) {
        super(looper);
        this.kind = 1;
        this.source = mpspPreferences;
        this.store = preferenceStore;
    }
}
