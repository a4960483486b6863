/*
 * Reconnect policy that never gives up: each wait blocks the calling thread for a delay derived
 * from a running attempt count, then always allows another try, and reset starts the count over.
 */
package app.core

import java.util.concurrent.atomic.AtomicLong
import kotlin.time.DurationUnit

class AlwaysReconnectPolicy(private val timeoutCalculator: RetryDelay) : ReconnectPolicy {
    private val logger = LoggerFactory.createLogger("AlwaysReconnectPolicy")
    private val attemptCounter = AtomicLong()

    override fun onStart() {}
    override fun waitBeforeReconnect(): Boolean {
        // The first call after reset passes attempt 0, then 1, 2 and so on, even when calls run on
        // several threads.
        val attemptNumber = attemptCounter.getAndIncrement()

        val delay = timeoutCalculator.nextDelay(attemptNumber, RuntimeException("noop"))
            .toLong(DurationUnit.MILLISECONDS)

        logger.debug("Reconnection attempt: №$attemptNumber in $delay ms")
        Thread.sleep(delay)

        return true
    }

    override fun reset() = attemptCounter.set(0L)
}
