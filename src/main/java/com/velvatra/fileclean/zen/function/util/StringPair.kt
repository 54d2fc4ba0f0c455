/*
 * toString joins value and second with no space, so "1.5" and "GB" give "1.5GB".
 */
package com.velvatra.fileclean.zen.function.util

data class StringPair(val value: String, val second: String) {
    override fun toString(): String = value + second
}
