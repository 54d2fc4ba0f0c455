/*
 * Forwards only trigger-2048 events, the exact complement of AlertIntents, so the two can split
 * one stream.
 */
package com.velvatra.fileclean.zen

import kotlinx.coroutines.flow.FlowCollector

class NoobGuideViewModel(val upstream: FlowCollector<Any?>) :
  FlowCollector<FileSizeFormatter> {
    // Passes on only events with trigger 2048.
    override suspend fun emit(value: FileSizeFormatter) {
        if (value.trigger == 2048) {
            upstream.emit(value)
        }
    }

}
