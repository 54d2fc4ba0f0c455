/*
 * Sends one KeyEvent to an analytics channel when run: its property entries are copied into a map,
 * and the channel string picks a branch. The firebase branch turns that map into a Bundle through
 * BundleHelper.putValue and passes it, with the event name, to the FirebaseAnalytics instance for
 * TrackerContext.context.
 */
package ads.tracking

import android.os.Bundle
import android.text.TextUtils
import app.binder.BundleHelper
import channel.AppsFlyerSdk
import channel.FacebookSdk
import channel.FirebaseSdk
import com.awesome.boost.junkcleaner.tracker.TrackerContext
import com.awesome.boost.junkcleaner.tracker.TrackerHost
import com.awesome.boost.junkcleaner.tracker.TrackerRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import policy.nano.Report.KeyEvent

class AnalyticsEventTask(val tracker: AdAnalytics, val event: KeyEvent): Runnable {
    override fun run() {
        val event = event
        val name = event.name
        val channel = event.channel
        val property = event.property
        val properties = HashMap<String, Any?>()
        for (entry in property) {
            properties[entry.key] = entry.value
        }
        // This cast, like the casts on the registry values below, throws ClassCastException when
        // the object has another type, which ends run.
        tracker as TrackerHost

        // TextUtils.equals treats null as unequal to these strings, so a null or unknown channel
        // skips every branch.
        if (TextUtils.equals("firebase", channel)) {
            TrackerRegistry.firebase.value as FirebaseSdk

            val parameters = Bundle().apply {
                properties.forEach { entry ->
                    BundleHelper.putValue(this, entry.key, entry.value)
                }
            }
            val firebaseAnalytics = FirebaseAnalytics.getInstance(TrackerContext.context)
            firebaseAnalytics.da21XNSEkg5c(parameters, name)
        } else if (TextUtils.equals("facebook", channel)) {
            TrackerRegistry.facebook.value as FacebookSdk

            // The parameters are built but not sent anywhere
            val parameters = Bundle().apply {
                properties.forEach { entry ->
                    BundleHelper.putValue(this, entry.key, entry.value)
                }
            }
        } else if (TextUtils.equals("appsflyer", channel)) { // AppsFlyer
            TrackerRegistry.appsFlyer.value as AppsFlyerSdk
        }
    }

}
