/*
 * Shared by the ad-network stand-ins (AppLovin MAX, Google Mobile Ads, TopOn/AnyThink, TradPlus),
 * whose ad servers can't be reached here. A load answers on the main thread, with no network: an
 * empty ad-unit id fails, as a real network would, any other id gets a plain ad. A banner or
 * native ad is a solid block with the word "Ad", which reports its first showing in a window and
 * each tap to the network's stand-in.
 */
package adstandin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlainAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Runs loaded or failed on the main thread, as the ad-unit id allows. */
    public static void answer(String adUnitId, Runnable loaded, Runnable failed) {
        MAIN.post(TextUtils.isEmpty(adUnitId) ? failed : loaded);
    }

    public static View block(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setMinHeight(120);
        return view;
    }

    /** The block; shown runs on the main thread after it first reaches a window, clicked on each tap. */
    public static View block(Context context, Runnable shown, Runnable clicked) {
        View view = block(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(shown);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> clicked.run());
        return view;
    }
}
