package ads.core;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

import adsapi.AdBase;
import tracker.AdBaseHolder;

/**
 * Drops the cached ads that were loaded for an activity when that activity is destroyed: they can
 * no longer be shown.
 */
public final class AdLifecycleCallbacks extends AdBaseHolder {
    public final AdRegistry registry;

    public AdLifecycleCallbacks(AdRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Set ads = (Set) registry.pendingMap.remove(activity);
        if (ads == null) {
            return;
        }
        for (Object ad : ads) {
            Map placements = (Map) registry.providerMap.get(((AdBase) ad).getAdProvider());
            if (placements != null) {
                Map contexts = (Map) placements.get(((AdInstance) ad).getPlacementId());
                if (contexts != null) {
                    contexts.remove(activity);
                }
            }
            ((AdInstance) ad).destroy();
        }
    }
}
