/*
 * Tracks initialization progress. Each success adds its id to the set of completed ids, and once
 * that set equals the expected set, it reports overall success to the mediation callback.
 */
package com.google.ads.mediation.applovin;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

import java.util.HashSet;

public final class GwBKwDaec0B4slXkHZAwg6SB implements e6S5jsN3aXJpQMiFbRI {
    public final HashSet da21XNSEkg5c;
    public final HashSet gsR1Q2NGht;
    public final InitializationCompleteCallback gcPRtjOM9FZa;

    public GwBKwDaec0B4slXkHZAwg6SB(HashSet initializedAdapters, HashSet expectedAdapters, InitializationCompleteCallback callback) {
        this.da21XNSEkg5c = initializedAdapters;
        this.gsR1Q2NGht = expectedAdapters;
        this.gcPRtjOM9FZa = callback;
    }

    @Override
    public final void onInitializeSuccess(String zoneId) {
        // A HashSet ignores duplicates, so a repeated success for the same id counts only once.
        this.da21XNSEkg5c.add(zoneId);
        // Equality needs exactly the expected ids, so an id outside the expected set keeps the
        // sets from ever matching.
        if (this.da21XNSEkg5c.equals(this.gsR1Q2NGht)) {
            this.gcPRtjOM9FZa.onInitializationSucceeded();
        }
    }
}
