package com.velvatra.fileclean.zen.function.recall

import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity

class ZFRContentUtilActivityOnCreate11(
    private val activity: RecallActivity,
    private val content: RecallContentEntity
) {
    suspend operator fun invoke() {
        // Reads the flag before the next line forces it on. This is true only if no notification
        // has been shown and the flag was already set.
        content.notifyOrderCan =
            !activity.notificationShown && RecallActivity.NOTIFICATION_MODE
        RecallActivity.NOTIFICATION_MODE = true
    }
}
