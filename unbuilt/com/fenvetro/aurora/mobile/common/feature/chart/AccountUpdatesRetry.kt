/*
 * Decides whether a failed collection is retried, and waits out the next delay before returning
 * true.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.RetryDelay
import app.core.RetryListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.NoSuchElementException

internal class AccountUpdatesRetry(
  private val timeout: Long,
  private val retryDelay: RetryDelay,
  private val retryListener: RetryListener,
) {
  // Retries only on NoSuchElementException while the attempt count stays below the limit.
  suspend fun createRetry(
    collector: FlowCollector<*>, error: Throwable, delayMs: Long,
  ): Boolean {
    return when {
      // The current delay is compared, not a count: with timeout 5000, delayMs 4999 retries, but
      // 5000 returns false at once.
      error !is NoSuchElementException || delayMs >= timeout -> false
      else -> {
        val nextDelay = retryDelay.nextDelay(delayMs, error)
        retryListener.onRetry(delayMs, nextDelay, error)
        delay(nextDelay)
        true
      }
    }
  }
}
