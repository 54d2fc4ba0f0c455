/*
 * Stand-in for the Facebook SDK's app-events logger, whose servers can't be reached here. Logged
 * events are kept in memory, in order, and written to the log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public final class AppEventsLogger {
    /** Names of the events logged by every logger of the process, oldest first. */
    public static final List<String> loggedEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        synchronized (loggedEvents) {
            loggedEvents.add(eventName);
        }
        Log.i("AppEventsLogger", "logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        logEvent(eventName);
    }

    /** A purchase is kept as the event "fb_mobile_purchase", as the SDK names it. */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        logEvent("fb_mobile_purchase " + amount + " " + currency.getCurrencyCode());
    }
}
