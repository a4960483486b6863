/*
 * Keeps the current ConnectionState object in a StateFlow and routes every outside event to
 * whichever state is current. Pipe events become onConnected, onError or onTransportDisconnected
 * calls, environment changes after the first become onEnvironmentChanged, and app pause and resume
 * become onDisconnected and onStartSafely. States move the machine on by calling switchState,
 * which publishes the new state and then launches its onStart.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import app.core.ErrorReporter
import app.core.LoggerFactory
import app.core.PipeFactory
import app.core.ConnectionStateAware
import app.core.logEvent
import com.fenvetro.aurora.mobile.pipes.ConnectionState.Connected as PipeConnected
import com.fenvetro.aurora.mobile.pipes.ConnectionState.Disconnected as PipeDisconnected
import com.fenvetro.aurora.mobile.pipes.ConnectionState.Error as PipeError
import dagger.Lazy
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConnectionStateContext(
    private val scope: CoroutineScope,
    private val disconnected: Lazy<Disconnected>,
    private val pipes: PipeFactory,
    private val envs: EnvInteractor,
    private val reporter: ErrorReporter,
) : ConnectionStateAware {
    private val logger = LoggerFactory.createLogger("ConnectionStateContext")

    override val flow: StateFlow<ConnectionState>
        get() = stateFlow

    /**
     * Created on first access, so disconnected.get() runs only then; Disconnected itself takes
     * this context in its constructor.
     */
    private val stateFlow by lazy {
        MutableStateFlow<ConnectionState>(disconnected.get())
    }

    init {
        scope.launch {
            // collectLatest cancels the handler for the previous pipe event if it is still
            // suspended when a new event arrives.
            pipes.getPipe().toFlow().collectLatest { event ->
                when (event) {
                    PipeConnected -> {
                        stateFlow.value.onConnected()
                    }

                    is PipeError -> {
                        stateFlow.value.onError(event.error)
                    }

                    PipeDisconnected -> {
                        stateFlow.value.onTransportDisconnected()
                    }

                }
            }
        }
        scope.launch {
            envs.observeSelected()
                .onEach {
                    reporter.logEvent(
                        "selected_env_address" to it.address,
                        "selected_env_api_version" to it.api.toString(),
                    )
                }
                .drop(1)
                .collectLatest {
                    // onEach logs every selected environment, including the one already selected
                    // at subscription, but drop(1) skips that first value, so only later
                    // selections reach the current state.
                    stateFlow.value.onEnvironmentChanged()
                }
        }
    }

    fun onAppPaused() {
        scope.launch {
            stateFlow.value.onDisconnected()
        }
    }

    fun onAppResumed() {
        scope.launch {
            stateFlow.value.onStartSafely()
        }
    }

    fun switchState(state: ConnectionState) {
        // This when has no else branch, so any new ConnectionState type needs its own branch here.
        val stateStr = when(state) {
            is Connected -> "connected"
            is Connecting -> "connecting"
            is Disconnected -> "disconnected"
        }
        logger.debug("Switching connection state to: $stateStr")
        // The value is set before onStart is launched, so anything onStart triggers reads the new
        // state as current.
        stateFlow.value = state
        // onStart runs in its own coroutine, so switchState returns before it finishes and does
        // not suspend the calling state.
        scope.launch { state.onStart() }

        reporter.logEvent("connection_state" to stateStr)
    }
}
