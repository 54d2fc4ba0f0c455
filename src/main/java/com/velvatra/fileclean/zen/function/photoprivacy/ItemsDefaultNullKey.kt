/*
 * A key function that returns null for every item, whatever the item is.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

internal object ItemsDefaultNullKey : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
