/*
 * Defers a call on a key-event callback object as a Runnable, chosen by an int selector fixed at
 * construction. Selectors 0 and 1 pass the object to two static methods of f. Any other value
 * treats it as a platform WebView and passes it to a static method of a.
 */
package com.applovin.impl.adview;

import android.view.KeyEvent;
import android.webkit.WebView;

public final class GwBKwDaec0B4slXkHZAwg6SB implements Runnable {
    public final int ZtRg8uFMeAv4b;
    public final KeyEvent.Callback yd1XBNNFZKeV2cD;

    public GwBKwDaec0B4slXkHZAwg6SB(KeyEvent.Callback callback, int type) {
        this.ZtRg8uFMeAv4b = type;
        this.yd1XBNNFZKeV2cD = callback;
    }

    @Override
    public final void run() {
        int type = this.ZtRg8uFMeAv4b;
        KeyEvent.Callback callback = this.yd1XBNNFZKeV2cD;
        switch (type) {
            case 0:
                f.da21XNSEkg5c((f) callback);
                return;
            case 1:
                f.CfDJVBV23S39f53OPjuNZrddRr((f) callback);
                return;
            default:
                // A callback that is not an f (for selectors 0 and 1) or not a WebView (for any
                // other selector) throws ClassCastException when run executes.
                a.da21XNSEkg5c((WebView) callback);
        }
    }
}
