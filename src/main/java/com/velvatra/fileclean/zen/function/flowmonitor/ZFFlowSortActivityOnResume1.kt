package com.velvatra.fileclean.zen.function.flowmonitor

import foreground.ScanStateHolder
import kotlinx.coroutines.delay

// Clears the shared holder's flag shortly after the screen resumes
internal suspend fun onResume1() {
    // The flag stays set for 20 ms after resume; a null holder skips the write.
    delay(20L)
    ScanStateHolder.instance?.openedSettings = false
}
