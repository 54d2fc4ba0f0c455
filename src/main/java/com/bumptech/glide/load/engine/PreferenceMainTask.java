package com.bumptech.glide.load.engine;

import app.cytavik.prefs.MpspPreferences;
import app.cytavik.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Set;

/**
 * Main-thread tasks by kind. Kind 10: after a store reload, refreshes the pages whose defaults
 * changed and that have listeners, so that the listeners hear of the changed keys.
 */
public final class PreferenceMainTask implements Runnable {
    public final int kind;
    public final PreferenceStore store;
    public final Set changedPages;

    public PreferenceMainTask(int kind, PreferenceStore store, Set changedPages) {
        this.kind = kind;
        this.store = store;
        this.changedPages = changedPages;
    }

    @Override
    public void run() {
        ArrayList<MpspPreferences> pages = new ArrayList<>();
        synchronized (store.pendingPages) {
            for (Object name : changedPages) {
                if (store.pendingPages.contains(name)) {
                    MpspPreferences page;
                    synchronized (store.pages) {
                        page = (MpspPreferences) store.pageHandles.get(name);
                    }
                    if (page != null) pages.add(page);
                }
            }
        }
        for (MpspPreferences page : pages) {
            page.refresh(false);
        }
    }
}
