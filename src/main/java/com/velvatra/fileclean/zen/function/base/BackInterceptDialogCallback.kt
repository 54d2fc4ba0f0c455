/*
 * A no-argument callback type built from a BaseTaskActivity, which it does not keep.
 */
package com.velvatra.fileclean.zen.function.base

class BackInterceptDialogCallback(activity: BaseTaskActivity) : () -> Unit {

  override fun invoke() {
    throw NullPointerException()
  }
}
