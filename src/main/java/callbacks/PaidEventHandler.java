package callbacks;

import com.google.android.gms.ads.OnPaidEventListener;

/**
 * The paid-event listener that each AdmobAd (kind 23) hands to its AdMob ad. The app's code names
 * no paid-event callback, so none is handled here.
 */
public final class PaidEventHandler implements OnPaidEventListener {
    public final Object target;
    public final int kind;

    public PaidEventHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
