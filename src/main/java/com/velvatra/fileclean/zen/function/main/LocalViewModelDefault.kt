package com.velvatra.fileclean.zen.function.main

/**
 * The return type is non-null, so every call ends by throwing NullPointerException.
 */
internal object LocalViewModelDefault : () -> FunctionMainViewModel {

    // There is no default; reading the local without a provided value throws.
    override fun invoke(): FunctionMainViewModel = null!!
}
