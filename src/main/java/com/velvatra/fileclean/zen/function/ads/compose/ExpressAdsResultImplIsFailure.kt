package com.velvatra.fileclean.zen.function.ads.compose

/**
 * Whether loading the ad ended with an error.
 */
internal class ExpressAdsResultImplIsFailure(private val owner:ExpressAdsResultImpl) :
    () -> Boolean {
    /**
     * Any stored exception counts, including BlackListException, so a black-list result is also a
     * failure.
     */
    override fun invoke():Boolean=owner.exceptionState.value!=null
}
