/*
 * Posts a DelayedActionRunnable built with this view, 400L and 0 onto the view's own message
 * queue.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.view.View

internal object AdContentPostAction : (View) -> Unit {
  override operator fun invoke(view: View) {
    view.post(DelayedActionRunnable(view, 400L, 0))
  }
}
