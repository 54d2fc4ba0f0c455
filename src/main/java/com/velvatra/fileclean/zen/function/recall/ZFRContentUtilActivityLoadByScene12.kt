/*
 * Second main-thread step of scene loading, which the loader runs only for a non-empty list. It
 * clears the shared RecallActivity.NOTIFICATION_MODE flag.
 */
package com.velvatra.fileclean.zen.function.recall

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity
import java.util.Collections

class ZFRContentUtilActivityLoadByScene12(
    private val activity: RecallActivity,
    private val list: List<RecallContentEntity>,
    private val nTp: MutableSet<String>,
    private val dTp: MutableSet<String>
) {
    suspend operator fun invoke() {
        Collections.shuffle(list.toMutableList())
        RecallActivity.NOTIFICATION_MODE = false
    }
}
