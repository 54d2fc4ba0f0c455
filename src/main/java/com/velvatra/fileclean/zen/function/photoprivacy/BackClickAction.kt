/*
 * Wraps a back-click callback in a function object that forwards every call to it.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import kotlin.Unit

internal class BackClickAction(
  private val onBackClickListener: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    onBackClickListener()
  }
}
