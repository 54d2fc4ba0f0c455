package com.velvatra.fileclean.zen.function.ads.compose

/**
 * Whether the load failed because of the black list.
 */
internal class ExpressAdsResultImplIsOnTheBlackList(private val owner:ExpressAdsResultImpl) :
    () -> Boolean {
    /**
     * The type check also matches subclasses of BlackListException.
     */
    override fun invoke():Boolean=owner.exceptionState.value is BlackListException
}
