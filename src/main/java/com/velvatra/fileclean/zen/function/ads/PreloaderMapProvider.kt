/*
 * Creates a new, empty String-to-AdLoader2 HashMap on every invocation.
 */
package com.velvatra.fileclean.zen.function.ads

import adsapi.AdLoader2
import java.util.HashMap

internal object PreloaderMapProvider : Function0<HashMap<String, AdLoader2>> {

    override fun invoke(): HashMap<String, AdLoader2> {
        return HashMap()
    }
}
