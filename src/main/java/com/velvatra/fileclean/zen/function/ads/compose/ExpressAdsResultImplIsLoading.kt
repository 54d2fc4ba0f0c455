package com.velvatra.fileclean.zen.function.ads.compose

/**
 * Whether native express ad data is loading.
 */
internal class ExpressAdsResultImplIsLoading(private val owner:ExpressAdsResultImpl) :
    () -> Boolean {
    /**
     * Loading ends when a result exists or any exception is stored, whichever comes first.
     */
    override fun invoke():Boolean=!owner.hasResult&&owner.exceptionState.value==null
}
