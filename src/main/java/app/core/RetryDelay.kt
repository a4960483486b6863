/*
 * Decides how long to wait before each retry, with factories for fixed delays and capped
 * exponential delays.
 */
package app.core

import kotlin.math.min
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

/**
 * Strategy for calculating the delay before a retry attempt.
 */
fun interface RetryDelay {
    fun nextDelay(attempt: Long, error: Throwable): Duration

    companion object {
        fun constantMillis(millis: Long): RetryDelay =
            constantDelay(millis.milliseconds)

        fun constantDelay(delay: Duration): RetryDelay =
            RetryDelay { _, _ -> delay }

        /**
         * Delay is base times factor to the power of attempt, capped at maxMillis. With base 100,
         * factor 2 and max 1000, attempt 3 gives 800 ms and attempt 4 gives 1000 ms instead of
         * 1600. Huge products saturate on conversion to Long before the cap applies.
         */
        fun exponentialBackoff(baseMillis: Long, factor: Double, maxMillis: Long): RetryDelay =
            RetryDelay { attempt, _ ->
                val delayMillis =
                    if (attempt == 0L) baseMillis else (baseMillis * factor.pow(attempt.toDouble())).toLong()
                min(maxMillis, delayMillis).milliseconds
            }

        /**
         * Converts both durations to whole milliseconds before delegating.
         */
        fun exponentialBackoffMillis(base: Duration, factor: Double, max: Duration): RetryDelay {
            val unit = DurationUnit.MILLISECONDS
            return exponentialBackoff(base.toLong(unit), factor, max.toLong(unit))
        }
    }
}
