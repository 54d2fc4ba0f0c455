/*
 * Fills an analytics event with the common fields of one ad: its identity, type, providers, page,
 * placement, price, load window and remaining lifetime. It then lets an AdInstance append its own
 * price details and tags. The event tasks in this package call logAdEvent just before sending each
 * event.
 */
package ads.core;

import android.os.SystemClock;

import adsapi.AdBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class AdEventLogger {
    public static void logAdEvent(AdBase adCore, AdEventParams event) {
        event.put(((AdInstance) adCore).uuid, "id");
        event.put(adCore.getAdsType(), "ad_type");
        event.put(adCore.getAdProvider(), "ad_provider");
        event.put(adCore.getMediatedProvider(), "mediated_provider");
        event.put(((AdInstance) adCore).page.name, "page_name");
        event.put(((AdInstance) adCore).getPlacementId(), "placement");
        event.put(((AdInstance) adCore).getPrice(), "ecpm");
        event.put(DATE_FORMAT.format(new Date(adCore.getLoadStartTime())), "load_start");
        event.put(DATE_FORMAT.format(new Date(adCore.getLoadEndTime())), "load_end");
        // ttl_sec is the time left until expiry in whole seconds, clamped at zero. An ad expiring
        // 2500 ms from now gives 2, and one already past expiry gives 0 instead of a negative
        // value.
        event.put((int) (Math.max(0L, adCore.getExpireTime() - SystemClock.elapsedRealtime()) / 1000), "ttl_sec");

        if (adCore instanceof AdInstance) {
            ((AdInstance) adCore).fillEventParams(event);
        }
    }

    /**
     * Locale.US keeps the formatted digits in ASCII whatever the device locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);

    static {
        // Uses the default time zone as read when the class is first loaded; a later change of
        // zone is not picked up by this formatter.
        DATE_FORMAT.setTimeZone(TimeZone.getDefault());
    }
}
