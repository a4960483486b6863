/*
 * Bridges biometric requests and device status between callers and a UI-side handler. enroll and
 * validate send an Action through a shared channel; whoever collects actions() must run it and
 * answer through notifyChanged or sendResult. Status comes fresh from BiometricManager each time
 * the signal flow emits. The channels and signal flow live in the companion object, so every
 * instance shares them.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.content.Context
import androidx.biometric.BiometricManager
import com.fenvetro.aurora.mobile.android.errors.BiometricCanceledException
import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.android.repos.BiometricRepo
import com.fenvetro.aurora.mobile.android.repos.OnboardRepo
import com.fenvetro.easyprefs.Value
import com.fenvetro.aurora.mobile.android.utils.and
import com.fenvetro.aurora.mobile.android.utils.isNotNull
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class BiometricInteractor(
    private val repository: BiometricRepo,
    private val auth: AuthRepo,
    private val onboard: OnboardRepo,
    private val context: Context,
) {

    /**
     * Suspends until someone calls notifyChanged after the ENROLL action is sent. If no collector
     * handles the action, it never returns.
     */
    suspend fun enroll(): Status {
        actionChannel.send(Action.ENROLL)
        // Skip the replayed signal and read the status at the next one, so an unchanged status
        // (enrollment backed out of) is returned too.
        return signalFlow.drop(1).map { checkStatus(context) }.first()
    }

    fun actions(): Flow<Action> {
        // Each action sent is received by only one collector of this flow, not broadcast to all of
        // them.
        return actionChannel.receiveAsFlow()
    }

    fun statusFlow(): Flow<Status> {
        return signalFlow.map { checkStatus(context) }.distinctUntilChanged()
    }

    fun isActive(): Flow<Boolean> {
        // Joins the stored flag, ENROLLED status and the auth token presence with the and helper.
        // The cast throws if the store holds a non-Boolean.
        return getStore().get().map { it as Boolean }.and(statusFlow().map { it == Status.ENROLLED }).and(auth.authToken.get().isNotNull())
            .distinctUntilChanged()
    }

    fun isAvailable(): Flow<Boolean> {
        return statusFlow().map { it != Status.UNAVAILABLE }
    }

    fun getStore(): Value {
        return repository.biometricEnabled
    }

    /**
     * Makes each statusFlow collector recheck the device and lets a pending enroll return.
     */
    suspend fun notifyChanged() {
        signalFlow.emit(Unit)
    }

    suspend fun sendResult(result: Result<Unit>) {
        resultChannel.send(result)
    }

    /**
     * Suspends until sendResult delivers an outcome. Returns on success and throws on failure.
     */
    suspend fun validate() {
        actionChannel.send(Action.PROMPT)
        resultChannel.receiveAsFlow().first().handleResult()
    }

    /**
     * A BiometricCanceledException becomes a CancellationException, with the original kept as its
     * cause, so coroutine callers treat a user cancel as cancellation.
     */
    fun Result<Unit>.handleResult() {
        fold(
            { },
            { when (it) {
                is BiometricCanceledException -> {
                    throw CancellationException(it.toString()).apply { initCause(it) }
                }
                else -> throw it
            } }
        )
    }

    enum class Status { ENROLLED, NOT_ENROLLED, UNAVAILABLE }

    enum class Action { ENROLL, PROMPT }

    companion object {

        private val actionChannel: Channel<Action> = Channel(Channel.BUFFERED)
        private val resultChannel: Channel<Result<Unit>> = Channel(Channel.BUFFERED)

        /**
         * The replay of one, with an initial emit, makes new collectors compute status at once.
         */
        private val signalFlow: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

        fun checkStatus(ctx: Context): Status {
            // Any result other than the two matched codes, for example missing hardware, maps to
            // UNAVAILABLE.
            return when (BiometricManager.from(ctx).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_SUCCESS -> Status.ENROLLED
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Status.NOT_ENROLLED
                else -> Status.UNAVAILABLE
            }
        }
    }

}
