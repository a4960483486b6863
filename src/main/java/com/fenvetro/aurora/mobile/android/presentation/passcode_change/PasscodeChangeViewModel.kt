/*
 * Runs a three-step passcode change: the user enters the current passcode (Current), then a new
 * one (New), then repeats the new one (Validation). Each digit, backspace and reset arrives as an
 * Input through reduce. Every step reads the latest Data via lastData and replaces it with
 * setData, so value holds only the digits typed in the active phase and is cleared on each phase
 * change. Analytics events mark each transition. The flow calls sendUnit on cancel or success, and
 * logs out after the last wrong current passcode.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import android.os.Parcelable
import app.core.Analytics
import app.core.PasscodeChangeCancelEvent
import app.core.PasscodeChangeCurrentEvent
import app.core.PasscodeChangeCurrentFailureEvent
import app.core.PasscodeChangeCurrentSuccessEvent
import app.core.PasscodeChangeLogoutEvent
import app.core.PasscodeChangeNewEvent
import app.core.PasscodeChangeSuccessEvent
import app.core.PasscodeChangeValidationFailureEvent
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

// Pause after the last digit is entered, before the passcode is processed
private const val ENTRY_DONE_DELAY = 200L

// Pause after a wrong current passcode, before the next attempt is allowed
private const val PASSCODE_ERROR_DELAY = 500L

/**
 * The initial state starts in Current with attemptsLeft taken from the interactor's attemptLimit.
 * The opening analytics event is tracked while that state is built, so it is tracked once per view
 * model instance.
 */
class PasscodeChangeViewModel(
    private val passcodeInteractor: PasscodeInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val analytics: Analytics,
) : ScreenViewModel<PasscodeChangeViewModel.Data>(
    Data(
        phase = Data.Phase.Current(passcodeInteractor.attemptLimit),
        passcodeLength = passcodeInteractor.passcodeLength
    ).also { analytics.track(PasscodeChangeCurrentEvent.INSTANCE) }
) {

    val onAction = input(this::reduce)

    // Backspace drops only the last character and leaves phase untouched, so an empty value stays
    // empty.
    private suspend fun reduce(input: Input) = when (input) {
        is Input.KeyClick -> onKeyClick(input.key)
        is Input.Backspace -> updateState { it.copy(value = it.value.dropLast(1)) }
        is Input.Reset -> lastData { data -> with(data) {
            // ::class makes the when an expression, so it must be exhaustive
            when (phase) {
                // Cancelling while entering the current or new passcode leaves the flow. From
                // Validation it only steps back to New, discarding the first new entry so it must
                // be typed again.
                Data.Phase.New, is Data.Phase.Current -> {
                    analytics.track(PasscodeChangeCancelEvent)
                    sendUnit()
                }
                is Data.Phase.Validation -> setData(
                    copy(phase = Data.Phase.New, value = "")
                )
            }::class
        } }
    }

    private fun onKeyClick(key: Int) = lastData { data -> with(data) {
        // The key is appended as its decimal text. With passcodeLength 4 and value "123", key 4
        // gives "1234" of length 4 and processing starts. The phase branches act only when the
        // length equals passcodeLength exactly.
        val newListSize = (value + key).length
        val newContent = value + key

        // The value is stored before the delay so the final digit stays visible during the pause.
        setData(
            copy(value = newContent)
        )
        when (val phase = phase) {
            is Data.Phase.Current -> if (newListSize == passcodeLength) {
                delay(ENTRY_DONE_DELAY)
                when (passcodeInteractor.validate(newContent.toByteArray())) {
                    true -> {
                        analytics.track(PasscodeChangeCurrentSuccessEvent)

                        setData(
                            copy(phase = Data.Phase.New, value = "")
                        )
                    }
                    false -> {
                        analytics.track(PasscodeChangeCurrentFailureEvent)

                        delay(PASSCODE_ERROR_DELAY)
                        // attemptsLeft counts the current try. With attemptLimit 3, failures take
                        // it to 2 and then 1, and a failure at 1 logs out instead of decrementing.
                        if (phase.attemptsLeft == 1) {
                            analytics.track(PasscodeChangeLogoutEvent)

                            logoutInteractor.logout()
                        } else {
                            setData(
                                copy(
                                    phase = phase.copy(
                                        attemptsLeft = phase.attemptsLeft - 1,
                                        isMismatch = true
                                    ),
                                    value = ""
                                )
                            )
                        }
                    }
                }
            } else {
                // Typing after a wrong entry clears isMismatch, so the error state lasts only
                // until the next key.
                setData(copy(phase = phase.copy(isMismatch = false), value = newContent))
            }
            // New keeps no error flag, so partial entries need nothing beyond the value already
            // stored.
            Data.Phase.New -> if (newListSize == passcodeLength) {
                delay(ENTRY_DONE_DELAY)
                analytics.track(PasscodeChangeNewEvent)
                setData(
                    copy(phase = Data.Phase.Validation(previous = newContent), value = "")
                )
            } else Unit
            is Data.Phase.Validation -> if (newListSize == passcodeLength) {
                delay(ENTRY_DONE_DELAY)
                // A mismatch keeps the same previous value, so the user retries the confirmation
                // without re-entering the new passcode.
                if (newContent != phase.previous) {
                    analytics.track(PasscodeChangeValidationFailureEvent)
                    setData(
                        copy(phase = phase.copy(isMismatch = true), value = "")
                    )
                } else {
                    analytics.track(PasscodeChangeSuccessEvent)
                    // Stores the confirmed digits as the string's UTF-8 bytes, the same conversion
                    // used for validate in Current.
                    passcodeInteractor.set(newContent.toByteArray())
                    sendUnit()
                }
            } else {
                setData(
                    copy(phase = phase.copy(isMismatch = false), value = newContent)
                )
            }
        }::class
    } }

    sealed interface Input {
        object Backspace : Input
        data class KeyClick(val key: Int) : Input
        object Reset : Input
    }

    @Parcelize
    data class Data(
        val phase: Phase,
        val passcodeLength: Int,
        val value: String = ""
    ) : ScreenViewModel.DataState {
        /**
         * Phase is Parcelable so the whole Data, including previous, can be written to a Parcel.
         */
        sealed interface Phase : Parcelable {
            @Parcelize
            data class Current(
                val attemptsLeft: Int,
                val isMismatch: Boolean = false
            ) : Phase

            @Parcelize
            object New : Phase

            @Parcelize
            data class Validation(
                val previous: String,
                val isMismatch: Boolean = false
            ) : Phase
        }

        /**
         * True once at least one digit is in the active phase's entry.
         */
        val hasValue get() = value.isNotEmpty()
    }
}
