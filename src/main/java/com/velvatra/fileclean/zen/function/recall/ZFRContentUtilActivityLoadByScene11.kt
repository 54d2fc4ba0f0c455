/*
 * Main-thread step of scene loading that clears the shared RecallActivity.NOTIFICATION_MODE flag.
 */
package com.velvatra.fileclean.zen.function.recall

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity

class ZFRContentUtilActivityLoadByScene11(
    private val activity: RecallActivity,
    private val list: List<RecallContentEntity>
) {
    suspend operator fun invoke() {
        RecallActivity.NOTIFICATION_MODE = false
    }
}
