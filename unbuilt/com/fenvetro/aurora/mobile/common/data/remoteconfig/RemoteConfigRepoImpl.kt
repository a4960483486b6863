/*
 * Exposes remote config values as flows that refresh whenever the remote config source reports
 * changed keys. A single upstream flow fetches and activates once, retries failures, activates on
 * every update and is shared eagerly in appScope with the last key set replayed. Each exposed
 * property maps that shared flow to one key's current value. The retry policies and the logger are
 * set up before the shared flow because its initializer uses them.
 */
package com.fenvetro.aurora.mobile.common.data.remoteconfig

import app.core.CrashReporter
import app.core.LoggerFactory
import app.core.RemoteConfigApi
import app.core.RemoteConfigRepo
import app.core.RetryDelay
import app.core.RetryListener
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.FetchThrottledRemoteConfigException
import com.fenvetro.aurora.mobile.common.data.remoteconfig.exceptions.RemoteConfigException
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Default implementation of [RemoteConfigRepo] backed by [RemoteConfigApi].
 *
 * Config updates are retried without limit: a throttled fetch waits until the throttling end time
 * carried by the exception, or falls back to the exponential backoff once that time has passed;
 * other failures use the exponential backoff ([Companion.INITIAL_BACKOFF_DELAY],
 * [Companion.BACKOFF_MULTIPLIER], [Companion.MAX_BACKOFF_DELAY]).
 */
@Suppress("MagicNumber")
internal class RemoteConfigRepoImpl(
    private val remoteConfigApi: RemoteConfigApi,
    appScope: CoroutineScope,
    nowMs: () -> Long,
    reporter: CrashReporter,
    log: Logger = LoggerFactory.create("RemoteConfigRepo"),
) : RemoteConfigRepo {

    companion object {
        private val INITIAL_BACKOFF_DELAY = 2.seconds
        private val BACKOFF_MULTIPLIER = 2.0
        private val MAX_BACKOFF_DELAY = 30.seconds

        // Maps every config update to the current value of the given key, read with the getter matching T
        private inline fun <reified T : Any> Flow<Set<String>>.value(
            remoteConfigApi: RemoteConfigApi,
            key: String
        ): Flow<T> = map {
            // T is reified, so the getter is chosen at runtime and the result is cast back to T.
            // An unsupported T throws inside map, downstream of shareIn, so the error reaches the
            // collector and not the catch above.
            when (T::class) {
                Boolean::class -> remoteConfigApi.getBoolean(key)
                Double::class -> remoteConfigApi.getDouble(key)
                Long::class -> remoteConfigApi.getLong(key)
                String::class -> remoteConfigApi.getString(key)
                else -> throw IllegalStateException("Unsupported type")
            } as T
        }
    }

    private val retryBackoff: RetryDelay = RetryDelay.exponentialBackoffMillis(
        INITIAL_BACKOFF_DELAY,
        BACKOFF_MULTIPLIER,
        MAX_BACKOFF_DELAY
    )
    /**
     * Declared as an inner class so it can fall back to retryBackoff without taking it as a
     * parameter.
     */
    private val throttleBackoff: RetryDelay = ThrottleBackoffPolicy(nowMs)
    private val retryFailureLogger: RetryListener = RetryFailureLogger(log)

    /**
     * Properties initialize in declaration order, and SharingStarted.Eagerly starts collecting
     * during construction. This initializer must therefore stay below the three retry fields, or
     * it would read them before they are set.
     */
    private val configUpdates = configUpdates(remoteConfigApi)
        .onStart {
            // Fetch and activate once on start
            remoteConfigApi.fetchAndActivate()
            // The empty set is an initial tick: it lets onEach activate and subscribers read
            // values right after the first fetch, before any change arrives.
            emit(emptySet())
        }
        .retryOn<FetchThrottledRemoteConfigException>(
            maxRetries = Long.MAX_VALUE,
            backoff = throttleBackoff,
            listener = retryFailureLogger
        )
        .retryOn<RemoteConfigException>(
            maxRetries = Long.MAX_VALUE,
            backoff = retryBackoff,
            listener = retryFailureLogger
        )
        .catch { e ->
            log.e("Firebase Remote Config update failed", e)
            // Once an error gets here the upstream has ended and no further updates are emitted.
            // Late subscribers still receive the replayed last key set.
            reporter.processException(e)
        }
        .onEach { changedKeys ->
            log.info("Firebase Remote Config update received: ${changedKeys.joinToString()}")
            // This runs upstream of shareIn, so fetched values are active before any value()
            // mapping reads them.
            remoteConfigApi.activate()
        }
        .shareIn(appScope, SharingStarted.Eagerly, replay = 1)

    private inner class ThrottleBackoffPolicy(
        private val nowProvider: () -> Long
    ) : RetryDelay {

        // The cast requires this policy to be used only by the retry stage for
        // FetchThrottledRemoteConfigException.
        override fun nextDelay(
            currentAttempt: Long,
            triggeringException: Throwable
        ): Duration = computeThrottleDelay(
            currentAttempt,
            triggeringException as FetchThrottledRemoteConfigException
        )

        private fun computeThrottleDelay(
            currentAttempt: Long,
            triggeringException: FetchThrottledRemoteConfigException
        ): Duration {
            // Wait until the throttling period reported with the exception ends
            val now = nowProvider()
            // Example: an end time of 10_500 ms with now at 10_000 gives a 500 ms wait. When the
            // end time is equal to or earlier than now, the exponential backoff is used instead.
            return if (triggeringException.endTimestampMs > now) {
                (triggeringException.endTimestampMs - now).milliseconds
            } else {
                retryBackoff.nextDelay(currentAttempt, triggeringException)
            }
        }
    }

    private class RetryFailureLogger(private val logger: Logger) : RetryListener {

        /**
         * One listener serves both retry stages, so every exception it receives must be a
         * RemoteConfigException for the cast to succeed.
         */
        override suspend fun onRetry(
            currentAttempt: Long,
            delay: Duration,
            triggeringException: Throwable
        ) = logRetryFailure(
            currentAttempt,
            delay,
            triggeringException as RemoteConfigException
        )

        private suspend fun logRetryFailure(
            currentAttempt: Long,
            delay: Duration,
            triggeringException: RemoteConfigException
        ) {
            logger.d(
                "Firebase Remote Config update failed. Attempt: $currentAttempt. Next attempt in: $delay",
                triggeringException
            )
        }
    }

    /**
     * value() re-reads the key on every update, including updates to other keys.
     * distinctUntilChanged drops the repeats so collectors see only real changes.
     */
    override val demoBalancerAddress: Flow<String> =
        configUpdates.value<String>(remoteConfigApi, "DEMO_BALANCER_ADDRESS").distinctUntilChanged()
    override val liveBalancerAddress: Flow<String> =
        configUpdates.value<String>(remoteConfigApi, "LIVE_BALANCER_ADDRESS").distinctUntilChanged()
}
