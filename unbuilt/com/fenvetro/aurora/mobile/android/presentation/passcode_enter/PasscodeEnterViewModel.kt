package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import app.core.Analytics
import app.core.ForgotPasscodeEvent
import app.core.Lazy2
import app.core.LoggerFactory
import app.core.PasscodeEnterFinishEvent
import app.core.WrongPasscodeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import org.koin.core.error.InstanceCreationException

class PasscodeEnterViewModel(
    private val pinInter: PasscodeInteractor,
    private val bioInter: Lazy2<BiometricInteractor>,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<PasscodeEnterViewModel.Data, PasscodeEnterViewModel.BiometricResult, PasscodeEnterViewModel.Input>(
    initialState = Data(passcodeLength = pinInter.passcodeLength)
) {

    private val logger = LoggerFactory.getLogger("PasscodeEnterViewModel")

    val onAction = input(::reduce)

    init {
        // Falls back to "biometrics unavailable" when the interactor cannot be created
        launch {
            val bio = try {
                bioInter.get().isAvailable()
            } catch (e: InstanceCreationException) {
                logger.e(message = "InstanceCreationException: PasscodeEnterViewModel", cause = e)
                flowOf(false)
            }.first()

            updateState { copy(isBiometricActive = bio) }
            // Biometric prompt is started automatically only when biometrics are reported
            // available.
            if (bio) onBiometricLoginClick()
        }
    }

    private fun Data.setLoadingState() = copy(
        isBiometricActive = false,
        passcodeLoading = true,
    )

    private fun Data.removeLastDigit() = copy(code = code.dropLast(1))

    private fun onKeyClick(key: Int) {
        launchWithState { data ->

            val newCode = data.code + key
            setState(data.copy(code = newCode))

            // Validation runs only once the code reaches exactly passcodeLength; shorter codes
            // just update the displayed digits.
            if (newCode.length != pinInter.passcodeLength) return@launchWithState

            val pass = pinInter.validate(newCode.toByteArray())

            if (pass) {
                // Loading state turns biometrics off and marks the passcode as loading, so
                // isSubmittable becomes false before Success is emitted.
                updateState { setLoadingState() }
                delay(200)
                emitResult(BiometricResult.Success)
            } else {
                analytics.track(WrongPasscodeEvent)
                // attemptsLeft is null until the first wrong entry, so the count starts from
                // attemptLimit; with a limit of 5 the first failure leaves 4.
                val newAttempts: Int = (data.attemptsLeft ?: pinInter.attemptLimit) - 1
                // The entered code is cleared on every failure so the next digit starts a fresh
                // attempt instead of growing past passcodeLength.
                setState(data.copy(attemptsLeft = newAttempts, code = ""))

                // No attempts left: the stored passcode is reset
                if (newAttempts <= 0) {
                    pinInter.reset()
                    delay(500)
                    emitResult(BiometricResult.Fail)
                }
            }
        }
    }

    /**
     * A failed or cancelled biometric check only shows an error; the user stays on the screen and
     * can still enter the passcode.
     */
    private suspend fun onBiometricLoginClick() = try {
        bioInter.get().authenticate()
        updateState { setLoadingState() }
        delay(200)
        emitResult(BiometricResult.Success)
    } catch (e: BiometricException) {
        notifier.showError(e)
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.KeyClick -> onKeyClick(input.key)
            Input.BiometricClick -> onBiometricLoginClick()
            Input.BackspaceClick -> {
                analytics.track(PasscodeEnterFinishEvent)
                updateState { removeLastDigit() }
            }
            // Forgetting the passcode resets it and ends the screen with Fail, the same outcome as
            // running out of attempts.
            Input.ForgotPasscode -> run {
                analytics.track(ForgotPasscodeEvent)
                pinInter.reset()
                emitResult(BiometricResult.Fail)
            }
        }
    }

    @Parcelize
    data class Data(
        val code: String = "",
        val attemptsLeft: Int? = null,
        val passcodeLength: Int = 0,
        val isBiometricActive: Boolean = false,
        val passcodeLoading: Boolean = false,
    ) : ScreenViewModel.DataState {
        /**
         * Submittable needs at least one digit and no success already in progress.
         */
        val isSubmittable: Boolean get() = code.isNotEmpty() && !passcodeLoading
    }

    sealed interface Input {
        data class KeyClick(val key: Int) : Input

        data object BiometricClick : Input

        data object BackspaceClick : Input

        data object ForgotPasscode : Input
    }

    sealed interface BiometricResult {
        data object Success : BiometricResult
        data object Fail : BiometricResult
    }
}
