/*
 * Turns a function that gives an item's key into a lookup by index over a list.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

internal class ItemKeyAt(
  private val key: (Any?) -> Any,
  private val items: List<*>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
