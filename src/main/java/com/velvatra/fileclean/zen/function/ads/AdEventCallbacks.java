/*
 * Forwards ad show and dismiss events to two optional callbacks, taken in that order as
 * constructor arguments, and ignores clicks.
 */
package com.velvatra.fileclean.zen.function.ads;

import adsapi.AdBase;
import adsapi.AdEventListener;

import kotlin.jvm.functions.Function0;

public final class AdEventCallbacks implements AdEventListener {
    public final Function0 dismissCallback;
    public final Function0 showCallback;

    public AdEventCallbacks(Function0 function0, Function0 function02) {
        this.showCallback = function0;
        this.dismissCallback = function02;
    }

    @Override
    public final void onAdDismissed(AdBase adBase) {
        // Either callback may be null, and the event is then dropped with no effect.
        Function0 function0 = this.dismissCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdShow() {
        Function0 function0 = this.showCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
