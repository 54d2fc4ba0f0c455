package com.velvatra.fileclean.zen

import kotlinx.coroutines.flow.FlowCollector

class AlertIntents(val upstream: FlowCollector<Any>) : FlowCollector<FileSizeFormatter> {
  // Passes on every event except those with trigger 2048.
  override suspend fun emit(value: FileSizeFormatter) {
    // This is the opposite of the test in NoobGuideViewModel. Trigger 2048 is also the one
    // SizeText never delays.
    if (value.trigger != 2048) {
      upstream.emit(value)
    }
  }

}
