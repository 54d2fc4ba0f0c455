/*
 * Holds one trigger event, made of a scene, a trigger code and an optional Bundle. The collectors
 * here filter, delay and forward it by its trigger value.
 */
package com.velvatra.fileclean.zen

import android.os.Bundle

data class FileSizeFormatter(val scene: String?, val trigger: Int, val extra: Bundle?) {
  /**
   * Uses 0 for each null field. For example, a null scene, trigger 1 and a null extra give
   * 31*(31*0+1)+0 = 31.
   */
  override fun hashCode(): Int {
    var result = scene?.hashCode() ?: 0
    result = 31 * result + trigger
    result = 31 * result + (extra?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is FileSizeFormatter) return false

    if (scene != other.scene) return false
    if (trigger != other.trigger) return false
    // Bundle does not override equals, so extra matches only when both refer to the same instance
    // or both are null.
    if (extra != other.extra) return false

    return true
  }

  override fun toString(): String {
    return "TriggerEvent(scene=" + scene + ", trigger=" + trigger + ", extra=" + extra + ")"
  }
}
