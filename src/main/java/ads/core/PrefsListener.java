package ads.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

/* Kind 1 waits for its target, which is not in the build yet (see the kind switch).
import ads.tracking.IntegrityTokenManager;
*/

import java.util.Collection;
import java.util.Iterator;

/**
 * Passes preference changes to a target chosen by kind. Kind 0 expects a UniAdsManager and any
 * other kind an IntegrityTokenManager.
 */
public final class PrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PrefsListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.kind) {
            case 0:
                // Reloads user info on every key change, whichever key changed.
                UniAdsManager uniAdsManager = (UniAdsManager) this.target;
                uniAdsManager.loadUserInfo();
                Iterator<AdProviderBase> adProviderBaseIterator = ((Collection<AdProviderBase>) uniAdsManager.providerInstances.values()).iterator();
                while (adProviderBaseIterator.hasNext()) {
                    AdProviderBase next = adProviderBaseIterator.next();
                    next.getClass();
                }
                return;
            default:
                /*
                // Other keys are ignored, so only changing the integrity flag starts a warm-up.
                if (TextUtils.equals(key, "key_integrity_enable")) {
                    ((IntegrityTokenManager) this.target).warmUpToken();
                }
                */
                return;
        }
    }
}
