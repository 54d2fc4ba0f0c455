package app.cytavik.prefs;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/* Kinds 2 and 3 wait for their targets, which are not in the build yet (see the kind switch).
import app.policy.debug.AppUsageData;
import com.bumptech.glide.MBayJqKzZQzPRGFT0;
import ads.tracking.AdAnalytics;
*/

/**
 * Kind selects behaviour and the type of target: 0 PreferenceStore, 1 MpspPreferences, 2
 * AppUsageData, 3 AdAnalytics. Callbacks arrive on the given handler.
 */
public final class PreferenceObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public PreferenceObserver(Object b, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = b;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 1:
                ((MpspPreferences) this.target).refresh(true);
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }

    public PreferenceObserver(PreferenceStore preferences) {
        super(preferences.handler);
        this.kind = 0;
        this.target = preferences;
    }

    @Override
    public final void onChange(boolean selfChange) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                PreferenceStore.reload((PreferenceStore) obj);
                return;
            /*
             * Kind 2 serves the policy manager's app.policy.debug.AppUsageData (missing) and kind 3
             * ads.tracking.AdAnalytics (left out with the ads); nothing in the build makes either
             * kind yet. Their branches come back when those classes compile:
            case 2:
                AppUsageData o = (AppUsageData) obj;
                boolean enabled = o.config.target;
                o.refreshState();
                return;
            case 3:
                super.onChange(selfChange);
                ((AdAnalytics) obj).executor.execute(new MBayJqKzZQzPRGFT0(this, 20));
                return;
             */
            default:
                super.onChange(selfChange);
                return;
        }
    }

    public PreferenceObserver(MpspPreferences preferences) {
        super(preferences.handler);
        this.kind = 1;
        this.target = preferences;
    }
}
