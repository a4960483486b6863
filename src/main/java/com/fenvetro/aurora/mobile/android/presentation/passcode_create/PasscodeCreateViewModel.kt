/*
 * Drives two-step passcode creation. Digits are appended to current until it reaches the
 * interactor's length, and the first complete entry then moves into previous. A second complete
 * entry is compared against previous: a match stores its bytes through the interactor and sends a
 * unit event, while a mismatch clears current and sets isMismatch. Analytics events mark start,
 * validate, mismatch, submit and finish.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import android.os.Parcel
import android.os.Parcelable
import app.core.Analytics
import app.core.PasscodeCreateFinishEvent
import app.core.PasscodeMismatchEvent
import app.core.PasscodeCreateStartEvent
import app.core.PasscodeSubmitEvent
import app.core.PasscodeValidateEvent
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import kotlinx.coroutines.delay

/**
 * The start event is tracked once, while the initial state is built, and passcodeLength is copied
 * from the interactor.
 */
class PasscodeCreateViewModel(
    private val inter: PasscodeInteractor,
    private val analytics: Analytics
) : ScreenViewModel<PasscodeCreateViewModel.Data>(
    PasscodeCreateViewModel.Data(passcodeLength = inter.passcodeLength)
        .also { analytics.track(PasscodeCreateStartEvent) }
) {
    // The screen calls this with each Input, which is handed to reduce.
    val onAction = input(::reduce)

    data class Data(
        val current: String = "",
        val previous: String = "",
        val isMismatch: Boolean = false,
        val passcodeLength: Int = 0
    ) : ScreenViewModel.DataState {
        fun hasCurrent() = current.isNotEmpty()
        fun hasPrevious() = previous.isNotEmpty()

        override fun describeContents() = 0

        // Fields are written in this order, and createFromParcel must read them back in the same
        // order; isMismatch is stored as 1 or 0.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(current)
            dest.writeString(previous)
            dest.writeInt(if (isMismatch) 1 else 0)
            dest.writeInt(passcodeLength)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * The non-null assertions hold because current and previous are non-null Strings when
             * written.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    current = parcel.readString()!!,
                    previous = parcel.readString()!!,
                    isMismatch = parcel.readInt() != 0,
                    passcodeLength = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed interface Input {
        object Submit : Input
        object Backspace : Input
        data class KeyClick(val key: Int) : Input
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.KeyClick -> onKeyClick(input.key)
            // dropLast on an empty current leaves it empty, and isMismatch is left as it was.
            Input.Backspace -> updateState { it.copy(current = it.current.dropLast(1)) }
            Input.Submit -> {
                analytics.track(PasscodeSubmitEvent)
                sendUnit()
            }
        }
    }

    // The new digit is appended to the snapshot's current. For example, with length 4, "123" plus
    // key 4 gives "1234", which takes the complete-entry branch.
    private fun onKeyClick(key: Int) = lastData { data ->
        val current = data.current + key.toString()
        when {
            current.length == inter.passcodeLength -> {
                // The full entry is shown briefly before the state moves on
                when {
                    data.previous.isEmpty() -> {
                        setData(
                            data.copy(
                                current = current
                            )
                        )
                        delay(200)
                        // This copy is built from the same pre-delay snapshot, so it clears
                        // current and stores the full entry as previous.
                        setData(
                            data.copy(
                                current = "",
                                previous = current
                            )
                        )
                        analytics.track(PasscodeValidateEvent.INSTANCE)
                    }
                    // previous is kept, so later complete entries are still compared against the
                    // first one.
                    data.previous != current -> {
                        setData(
                            data.copy(
                                current = current
                            )
                        )
                        delay(200)
                        setData(
                            data.copy(
                                current = "",
                                isMismatch = true
                            )
                        )
                        analytics.track(PasscodeMismatchEvent)
                    }
                    else -> {
                        setData(
                            data.copy(
                                current = current
                            )
                        )
                        delay(200)
                        // join waits for the store to finish before the finish event is tracked
                        // and the unit is sent.
                        inter.set(current.toByteArray()).join()
                        analytics.track(PasscodeCreateFinishEvent.INSTANCE)
                        sendUnit()
                    }
                }
            }
            // A partial entry also clears isMismatch, so the error message disappears once typing
            // resumes. An entry longer than the length matches neither branch and changes nothing.
            current.length < inter.passcodeLength -> setData(data.copy(current = current, isMismatch = false))
        }
    }
}
