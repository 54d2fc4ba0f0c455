/*
 * Supplies an arc sweep angle from current storage usage, read fresh on every call; 25 percent
 * gives 90 degrees.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.State
import com.velvatra.fileclean.zen.function.util.Storage

internal class ManagerGcSweepAngle(
    private val storage: State<Storage>
) : () -> Float {
    override fun invoke(): Float {
        // Percentage (0..100) to degrees of a full circle
        return storage.value.useProgressIn100 * 3.6f
    }
}
