/*
 * Keeps ads grouped by provider, then placement id, then the Context they were created with. It
 * registers activity lifecycle callbacks at construction. register walks that three-level map,
 * creating missing levels, and adds the ad to the innermost list.
 */
package ads.core;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;

import adsapi.AdBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AdRegistry {
    public final FY77DjfpqUBr7omKlLEswVukf8 eventDispatcher = new FY77DjfpqUBr7omKlLEswVukf8(this, Looper.getMainLooper(), 6);
    // provider -> placement id -> context -> ads
    @SuppressWarnings("rawtypes")
    public HashMap providerMap = new HashMap();
    @SuppressWarnings("rawtypes")
    public final HashMap pendingMap = new HashMap();
    public final HashSet registeredAds = new HashSet();

    public AdRegistry(Application application) {
        // Passes this registry to the lifecycle callbacks object registered with the application.
        application.registerActivityLifecycleCallbacks(new AdLifecycleCallbacks(this));
    }

    @SuppressWarnings("rawtypes")
    public final boolean register(AdBase ad) {
        // Intermediate maps are created on first use, so the first ad for a provider builds all
        // three levels.
        Map placementMap = (Map) providerMap.get(ad.getAdProvider());
        if (placementMap == null) {
            placementMap = new HashMap();
            providerMap.put(ad.getAdProvider(), placementMap);
        }

        AdInstance adInstance = (AdInstance) ad;
        Map contextMap = (Map) placementMap.get((adInstance.getPlacementId()));
        if (contextMap == null) {
            contextMap = new HashMap();
            placementMap.put(adInstance.getPlacementId(), contextMap);
        }

        // Ads sharing provider and placement but created with different contexts go into separate
        // lists. An ad already in its list, by equals, is not added again and register returns
        // false; otherwise it is appended and true is returned.
        Context key = adInstance.context;
        List pendingList = (List) contextMap.get(key);
        if (pendingList == null) {
            //noinspection unchecked
            contextMap.put(key, pendingList = new ArrayList());
        }

        //noinspection unchecked
        return !pendingList.contains(ad) && pendingList.add(ad);
    }
}
