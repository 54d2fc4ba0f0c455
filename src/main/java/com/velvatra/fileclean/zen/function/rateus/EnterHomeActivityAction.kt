package com.velvatra.fileclean.zen.function.rateus

import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits 20 seconds, then shows the rating dialog on the main thread if the show condition holds.
internal suspend fun enterHomeActivityAction(showDialogCallback: (() -> Unit)?) {
    // The delay is cancellable, so cancelling the caller within these 20 seconds shows nothing.
    delay(20000)
    if (!NotificationViewModel.checkShowConditionNow()) return
    withContext(Dispatchers.Main) {
        // Recorded even when the callback is null.
        NotificationViewModel.updateClickRemindMoment()
        showDialogCallback?.invoke()
    }
}
