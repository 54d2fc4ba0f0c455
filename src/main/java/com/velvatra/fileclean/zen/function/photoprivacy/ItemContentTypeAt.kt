/*
 * Turns a function that gives an item's content type into a lookup by index over a fixed list.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

internal class ItemContentTypeAt(
  private val contentType: (Any?) -> Any?,
  private val items: List<*>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
