package com.velvatra.fileclean.zen.function.ads.compose

/**
 * Whether native express ad data is loaded properly.
 */
internal class ExpressAdsResultImplIsSuccess(private val owner:ExpressAdsResultImpl) :
    () -> Boolean {
    /**
     * Reads only resultState; neither hasResult nor exceptionState is checked here.
     */
    override fun invoke():Boolean=owner.resultState.value!=null
}
