/*
 * Function object that returns its string argument unchanged, as a CharSequence.
 */
package com.velvatra.fileclean.zen.function.recall

object ZFRContentUtilActivityAdapterConvertNtp1 : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
