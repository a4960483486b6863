/*
 * Ties the app lifecycle to the connection context. onStop launches a job in the app scope that
 * calls onAppPaused after a delay, and onStart cancels that job before calling onAppResumed.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
class TransportLifecycleObserver(
    private val connectionStateContext: ConnectionStateContext,
    private val appScope: CoroutineScope,
) : DefaultLifecycleObserver {
    private val logger = LoggerFactory.createLogger("TransportLifecycleObserver")

    private var stopJob: Job? = null

    companion object {}

    override fun onStart(owner: LifecycleOwner) {
        logger.debug("onStart: stop job: $stopJob, ${stopJob?.isActive}")
        // Cancelling a pause that has not run yet means a stop quickly followed by a start does
        // not deliver onAppPaused after onAppResumed.
        stopJob?.cancel()
        stopJob = null
        connectionStateContext.onAppResumed()
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.debug("onStop: transport will be stopped in ${0} ms")
        stopJob = appScope.launch {
            delay(0)
            connectionStateContext.onAppPaused()
        }
    }
}
