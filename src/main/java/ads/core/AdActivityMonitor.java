/*
 * Intercepts activity start requests through Instrumentation. onStartActivity looks up each
 * manager.userInfo entry's provider and stops at the first one whose canHandleIntent accepts the
 * intent. It always returns null, which lets the start proceed normally.
 */
package ads.core;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.Map;
import java.util.Set;

import adsapi.AdBase;

public final class AdActivityMonitor extends Instrumentation.ActivityMonitor {
    public final UniAdsManager manager;

    public AdActivityMonitor(UniAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public Instrumentation.ActivityResult onStartActivity(Intent intent) {
        for (Map.Entry entry : (Set<Map.Entry>) manager.userInfo.entrySet()) {
            AdProviderBase showAd = (AdProviderBase) manager.providerInstances.get(((AdBase) entry.getValue()).getAdProvider());
            // Entries with no registered provider instance are skipped.
            if (showAd != null) {
                AdBase value = (AdBase) entry.getValue();
                if (showAd.canHandleIntent(intent)) {
                    try {
                        Object display = entry.getKey();
                        androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(display);
                        AdBase task = (AdBase) entry.getValue();
                        // always fails; handled by the catch below
                        throw null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Stops after the first provider that accepts the intent, so later entries are
                    // not examined.
                    break;
                }
            }
        }
        return null;
    }
}
