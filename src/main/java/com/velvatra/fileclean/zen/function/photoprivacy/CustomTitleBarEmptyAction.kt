package com.velvatra.fileclean.zen.function.photoprivacy

import kotlin.Unit

/**
 * Being an object, this is one stateless instance shared by every caller.
 */
internal object CustomTitleBarEmptyAction : () -> Unit {
  override fun invoke() {
    // Default back-click handler of the title bar: does nothing.
  }
}
