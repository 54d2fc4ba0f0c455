package com.velvatra.fileclean.zen.function.rateus

import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel

// Creates the manager only while the show condition holds, otherwise yields null.
internal object InstanceInitializer : () -> FiveStarPraiseManager? {
    /**
     * The condition is rechecked on every call, and each passing call returns a new manager.
     */
    override fun invoke(): FiveStarPraiseManager? {
        if (NotificationViewModel.checkShowConditionNow()) {
            return FiveStarPraiseManager()
        }
        return null
    }
}
