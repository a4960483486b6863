/*
 * Drives a passcode entry screen. Inputs arrive through onAction and reduce dispatches them, while
 * the Data state gathers typed digits until they reach the interactor's passcode length, when the
 * code is validated. A correct code or a successful biometric check sets the loading state and,
 * after a short pause, emits BiometricResult.Success. Running out of attempts or choosing
 * forgot-passcode resets the stored passcode and emits Fail. On creation it checks biometric
 * availability and, when it is available, starts the biometric check at once.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import app.core.Analytics
import app.core.ForgotPasscodeEvent
import javax.inject.Provider
import app.core.LoggerFactory
import app.core.PasscodeEnterFinishEvent
import app.core.WrongPasscodeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import org.koin.core.error.InstanceCreationException

/**
 * bioInter is a Provider, so the biometric interactor is only built when get() is called, and that
 * build can fail.
 */
class PasscodeEnterViewModel(
    private val pinInter: PasscodeInteractor,
    private val bioInter: Provider<BiometricInteractor>,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<PasscodeEnterViewModel.Data>(
    Data(passcodeLength = pinInter.passcodeLength)
) {

    private val logger = LoggerFactory.createLogger("PasscodeEnterViewModel")

    val onAction = input(::reduce)

    init {
        // Falls back to "biometrics unavailable" when the interactor cannot be created
        launchInScope {
            // Both branches of the try yield a Flow, so first() takes one availability value
            // whether or not the interactor could be created.
            val bio = try {
                bioInter.get().isAvailable()
            } catch (e: InstanceCreationException) {
                logger.error(message = "InstanceCreationException: PasscodeEnterViewModel", e = e)
                flowOf(false)
            }.first()

            updateState { it.copy(isBiometricActive = bio) }
            if (bio) onBiometricLoginClick()
        }
    }

    private fun Data.setLoadingState() = copy(
        isBiometricActive = false,
        passcodeLoading = true,
    )

    private fun Data.removeLastDigit() = copy(code = code.dropLast(1))

    /**
     * Appends the key's decimal text, so key 3 on "12" gives "123". Validation runs only when the
     * length equals passcodeLength exactly.
     */
    private fun onKeyClick(key: Int) {
        lastData { data ->

            val newCode = data.code + key
            setData(data.copy(code = newCode))

            if (newCode.length != pinInter.passcodeLength) return@lastData

            val pass = pinInter.validate(newCode.toByteArray())

            if (pass) {
                updateState { it.setLoadingState() }
                delay(200)
                sendValue(BiometricResult.Success)
            } else {
                analytics.track(WrongPasscodeEvent)
                // A null attemptsLeft means no wrong try has been made yet, so counting starts
                // from attemptLimit: with a limit of 5, the first miss stores 4. The same copy
                // clears the code for the next try.
                val newAttempts: Int = (data.attemptsLeft ?: pinInter.attemptLimit) - 1
                setData(data.copy(attemptsLeft = newAttempts, code = ""))

                // No attempts left: the stored passcode is reset
                if (newAttempts <= 0) {
                    pinInter.reset()
                    delay(500)
                    sendValue(BiometricResult.Fail)
                }
            }
        }
    }

    /**
     * A BiometricException is passed to the notifier before any state change, so the screen stays
     * usable for typing the passcode.
     */
    private suspend fun onBiometricLoginClick() = try {
        bioInter.get().validate()
        updateState { it.setLoadingState() }
        delay(200)
        sendValue(BiometricResult.Success)
    } catch (e: BiometricException) {
        notifier.error(e)
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.KeyClick -> onKeyClick(input.key)
            Input.BiometricClick -> onBiometricLoginClick()
            Input.BackspaceClick -> {
                analytics.track(PasscodeEnterFinishEvent.INSTANCE)
                updateState { it.removeLastDigit() }
            }
            Input.ForgotPasscode -> run {
                analytics.track(ForgotPasscodeEvent)
                pinInter.reset()
                sendValue(BiometricResult.Fail)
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
         * True only when at least one digit is typed and the loading state has not been set.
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
