/*
 * Connects biometric interactor actions to the screen and reports the results of each prompt. Once
 * a non-null user is seen, each new user value switches collection to the interactor's action
 * stream. Each action is tracked in analytics, mapped to a fresh Outcome and sent through Effects,
 * which the screen reads as state. UI events arrive through onAction and reach reduce: Start asks
 * the interactor to notify, and PromptFinish logs the result before handing it back to the
 * interactor.
 */
package com.fenvetro.aurora.mobile.android.presentation.biometric_prompt

import app.core.Analytics
import app.core.BioAuthCanceled
import app.core.BioAuthEnrollScreen
import app.core.BioAuthEnterScreen
import app.core.BioAuthFailed
import app.core.BioAuthFinished
import app.core.BioAuthSucceeded
import dagger.Lazy
import com.fenvetro.aurora.mobile.android.errors.BiometricCanceledException
import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.Effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class BiometricPromptViewModel(
    private val user: CurrentUserInteractor,
    private val inter: Lazy<BiometricInteractor>,
    private val analytics: Analytics
) : StateViewModel<Unit>(Unit) {


    sealed interface Input {
        object Start : Input
        data class PromptFinish(val result: Result<Unit>) : Input
    }

    sealed interface Outcome {
        /**
         * Identity equality and hash make every Enroll or Prompt instance distinct, so two ENROLL
         * actions in a row still count as separate outcomes to any equality-based deduplication
         * downstream.
         */
        class Enroll : Outcome {
            override fun hashCode(): Int = System.identityHashCode(this)

            override fun equals(other: Any?): Boolean = this === other
        }

        class Prompt : Outcome {
            override fun hashCode(): Int = System.identityHashCode(this)

            override fun equals(other: Any?): Boolean = this === other
        }
    }

    private val outcomes = Effects()
    /**
     * Effects may carry other values, and filterIsInstance passes only Outcome instances to the
     * screen.
     */
    val state = outcomes.flow().filterIsInstance<Outcome>()

    val onAction = input(::reduce)

    init {
        launchInScope {
            // flatMapLatest cancels the previous user's action collection when the user changes,
            // and distinctUntilChanged stops an equal user value from restarting it.
            user.observeUser()
                .filterNotNull()
                .distinctUntilChanged()
                .flatMapLatest { _ ->
                    inter.get()
                        .actions()
                        .map { action ->
                            when (action) {
                                BiometricInteractor.Action.ENROLL -> {
                                    analytics.track(BioAuthEnrollScreen)
                                    Outcome.Enroll()
                                }
                                BiometricInteractor.Action.PROMPT -> {
                                    analytics.track(BioAuthEnterScreen.INSTANCE)
                                    Outcome.Prompt()
                                }
                            }
                        }
                }.collect(outcomes::send)
        }
    }

    /**
     * Success tracks only BioAuthSucceeded, and cancellation tracks only BioAuthCanceled with no
     * BioAuthFinished. Any other failure tracks BioAuthFailed followed by BioAuthFinished.
     */
    private fun reportResult(input: Input.PromptFinish) {
        if (input.result.isSuccess) {
            analytics.track(BioAuthSucceeded)
            return
        }

        when (val error = input.result.exceptionOrNull()) {
            is BiometricCanceledException -> {
                analytics.track(BioAuthCanceled)
            }
            is BiometricException -> {
                // For example, a BiometricException with code 7 and message "x" is tracked as
                // "Code: 7 Message: x".
                analytics.track(BioAuthFailed("Code: ${error.code} Message: ${error.message}"))
                analytics.track(BioAuthFinished)
            }
            null -> {}
            else -> {
                // orEmpty sends an empty string when the exception has no message.
                analytics.track(BioAuthFailed(error.message.orEmpty()))
                analytics.track(BioAuthFinished)
            }
        }
    }

    // IMPLEMENTATION

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.PromptFinish -> {
                // Analytics is recorded before the result is forwarded, so tracking happens even
                // if sendResult suspends or throws.
                reportResult(input)

                inter.get().sendResult(input.result)
            }
            Input.Start -> inter.get().notifyChanged()
        }
    }
}
