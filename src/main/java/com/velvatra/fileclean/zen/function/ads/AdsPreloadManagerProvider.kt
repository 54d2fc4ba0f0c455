/*
 * Factory function that builds a fresh AdsLoaderControl on every invocation.
 */
package com.velvatra.fileclean.zen.function.ads

internal object AdsPreloadManagerProvider : Function0<AdsLoaderControl> {

    override fun invoke(): AdsLoaderControl {
        return AdsLoaderControl()
    }
}
