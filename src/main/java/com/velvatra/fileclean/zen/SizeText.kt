/*
 * Delays trigger events before handing them to a consumer callback. A LongRef that callers share
 * holds the time of the last delivery, and the page_recall policy sets the minimum gap between
 * deliveries.
 */
package com.velvatra.fileclean.zen

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import policy.PolicyManager

class SizeText(
  val app: MApp,
  val lastRecallTime: Ref.LongRef,
  val consumer: (FileSizeFormatter) -> Unit
) : FlowCollector<FileSizeFormatter> {
  override suspend fun emit(value: FileSizeFormatter) {
    handleEvent(value)
  }

  // Keeps events at least the configured interval apart; trigger 2048 is never delayed.
  suspend fun handleEvent(df: FileSizeFormatter) {
      val cfg = PolicyManager.getInstance(app).getPage("page_recall")
      val minInterval = cfg.getLong("recall_min_interval", 5000)
      val now = System.currentTimeMillis()
      // Because of abs, a last time that lies ahead of now counts as the same distance. With a
      // 5000 ms interval and a diff of 1000 ms, the event waits 4000 ms.
      val lastDiff = abs(now - lastRecallTime.element)
      if (lastDiff < minInterval && df.trigger != 2048) {
        delay(minInterval - lastDiff)
      }
      // The time is read again after the delay, so the next gap is measured from the actual
      // delivery.
      lastRecallTime.element = System.currentTimeMillis()
      consumer.invoke(df)
  }

}
