/*
 * Holds the current authentication state as a StateFlow and hands each authenticator emitted by
 * the pipe listener to whichever ChromeState is current at that moment. States change only through
 * switchState, which the states call to move themselves on.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.AuthStateAware
import app.core.ErrorReporter
import app.core.LoggerFactory
import app.core.PipeFactory
import app.core.setCustomKeys
import dagger.Lazy
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AuthStateContext(
    notAuthorized: Lazy<NotAuthorized>,
    val scope: CoroutineScope,
    private val pipes: PipeFactory,
    private val reporter: ErrorReporter
) : AuthStateAware {

    private val logger = LoggerFactory.createLogger("AuthStateContext")

    /**
     * Lazy, so the NotAuthorized instance is only obtained when the flow is first read.
     */
    private val stateFlow by lazy { MutableStateFlow<ChromeState>(notAuthorized.get()) }

    override val state: StateFlow<ChromeState> get() = stateFlow

    init {
        // Every authenticator coming from the pipe is handed to the current state
        scope.launch {
            // collectLatest cancels a still-running onAuthRequired when a newer authenticator
            // arrives.
            pipes.getListener().toFlow().collectLatest { authenticator ->
                stateFlow.value.onAuthRequired(authenticator)
            }
        }
    }

    fun activateCurrentState() {
        state.value.activate()
    }

    fun switchState(state: ChromeState) {
        // Because there is no else branch, every new ChromeState subtype needs its own key here.
        val stateId = when(state) {
            is AuthorizationPending -> "auth_pending"
            is Authorized -> "authorized"
            is NotAuthorized -> "not_authorized"
        }
        logger.debug("Switching auth state to: $stateId")
        stateFlow.value = state
        reporter.setCustomKeys("auth_state" to stateId)
    }
}
