package com.velvatra.fileclean.zen.function.base

import com.bumptech.glide.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits, then closes the screen if both the scope and the activity are still alive.
internal suspend fun BaseTaskActivity.executeFinishTask(finishScope: CoroutineScope, delayTime: Long) {
    delay(delayTime)
    // A cancelled scope means the wait was abandoned, so the screen stays open.
    if (!finishScope.isActive) return
    if (!AppHelpers.isActivityAlive(this)) return
    setFunctionType(currentFunctionType())
    // The type is set from currentFunctionType() before finish(), so it holds that value when
    // the screen closes.
    finish()
}
