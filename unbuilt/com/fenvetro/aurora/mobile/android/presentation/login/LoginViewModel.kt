package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.annotation.StringRes
import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.ConnectionInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.LoginInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.createInputHandler
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import app.core.AnalyticsTracker
import common.AppConfig
import common.EndUserAgreementClickEvent
import common.ErrorNotifier
import common.ForgotPasswordClickEvent
import common.LoginClickEvent
import common.LoginErrorEvent
import common.PasswordVisibilityEvent
import com.fenvetro.aurora.mobile.android.R
import common.SignupClickEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import javax.inject.Provider

class LoginViewModel(
    private val appConfig: AppConfig,
    private val interactor: LoginInteractor,
    private val extLinks: ExternalLinksInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val bioInter: Provider<BiometricInteractor>,
    private val envInter: EnvInteractor,
    private val notifier: ErrorNotifier,
    private val analytics: AnalyticsTracker,
) : ScreenViewModel<LoginViewModel.Data, LoginViewModel.Effect>(Data()) {

    val onAction: (Action) -> Unit = createInputHandler(::reduce)

    init {
        launch {
            // Any failure while getting or checking biometrics is swallowed here, so the screen
            // falls back to manual login without an error.
            runCatching {
                val bio = bioInter.get()
                // Only the first emission matters: biometric login is attempted once at start-up,
                // not on later changes.
                val biometricActive = bio.observeActive().first()
                if (biometricActive) {
                    bioLogin(bio)
                }
            }
        }
        launch {
            val envData = envInter.observeEnvironment()
                .distinctUntilChanged()
                .map { envState ->
                    when (envState.current) {
                        // The current environment is matched by position, so the order of the
                        // configured environments decides which one counts as DEMO and which as
                        // LIVE; any other position yields no platform.
                        envState.config.environments.elementAtOrNull(0) -> Data.Platform.DEMO
                        envState.config.environments.elementAtOrNull(1) -> Data.Platform.LIVE
                        else -> null
                    }
                }
            collectAndUpdate(envData, Data()) { data, platform -> data.copy(platform = platform) }
        }
        launch {
            // Link availability is checked only while connected; each new connected event restarts
            // the lookup, and disconnection leaves the last known flag in place.
            val restorePasswordEnabled = connectionInteractor.connectionFlow()
                .filter { it.isConnected }
                .flatMapLatest { extLinks.passwordResetLinks().map { link -> link != null } }
            collectAndUpdate(restorePasswordEnabled, Data()) { data, enabled ->
                data.copy(isRestorePasswordEnabled = enabled)
            }
        }
        launch {
            val signupEnabled = connectionInteractor.connectionFlow()
                .filter { it.isConnected }
                .flatMapLatest { extLinks.signUpLinks().map { link -> link != null } }
            collectAndUpdate(signupEnabled, Data()) { data, enabled ->
                data.copy(isSignupEnabled = enabled)
            }
        }
        launch {
            val userAgreementEnabled = connectionInteractor.connectionFlow()
                .filter { it.isConnected }
                .flatMapLatest { extLinks.endUserAgreementLinks().map { link -> link != null } }
            collectAndUpdate(userAgreementEnabled, Data()) { data, enabled ->
                data.copy(isUserAgreementEnabled = enabled)
            }
        }
        launch {
            appConfig.passwordVisibilityFlow().get().collectLatest {
                updateState { data -> data.copy(isPasswordVisible = it) }
            }
        }
    }

    private suspend fun reduce(input: Action) {
        when (input) {
            is Action.LoginChanged -> updateState { it.copy(login = input.value) }
            is Action.PasswordChanged -> updateState { it.copy(password = input.value) }
            is Action.SwitchPlatform -> onSwitchPlatform(input.platform)
            Action.LoginClick -> onLogin()
            Action.SignupClick -> onSignup()
            Action.ForgotPasswordClick -> onForgotPasswordClick()
            Action.EndUserAgreementClick -> onEndUserAgreementClick()
            Action.TogglePasswordVisibility -> onTogglePasswordVisibility()
        }
    }

    private fun onEndUserAgreementClick() {
        withData {
            analytics.track(EndUserAgreementClickEvent)
            // The first emitted link is used; a null link throws, which the surrounding withData
            // handling receives.
            extLinks.endUserAgreementLinks().first()?.let {
                sendEffect(LoginViewModel.Effect.EndUserAgreement(it))
            } ?: error("No end-user agreement link provided")
        }
    }

    private suspend fun bioLogin(bio: BiometricInteractor) {
        try {
            bio.validate()
            withData {
                interactor.loginWithBiometrics(bio)
                sendEffect(Effect.LoginSuccess)
            }
        } catch (error: BiometricException) {
            notifier.showError(error)
        }
    }

    private fun onForgotPasswordClick() {
        withData {
            analytics.track(ForgotPasswordClickEvent)
            extLinks.passwordResetLinks().first()?.let { url ->
                sendEffect(Effect.ForgotPassword(url))
            } ?: error("No forgot password link provided")
        }
    }

    private fun onLogin() {
        withData {
            // The snapshot taken here is what the catch blocks republish, so login and password
            // edits made while the request runs are overwritten by it when an error is shown.
            var newData = it

            analytics.track(LoginClickEvent)

            // Non-short-circuit so that both fields get validated
            if (!validateLogin(newData.login) or !validatePassword(newData.password)) return@withData

            // Errors from the previous attempt are cleared only after both fields pass validation,
            // so a failed validation keeps the errors it just set.
            clearErrors()

            try {
                interactor.loginWithCredentials(
                    login = newData.login.toString(),
                    password = newData.password.toString(),
                )
                sendEffect(Effect.LoginSuccess)
            } catch (throwable: PipeErrorException) {
                // Invalid credentials and an expired password both mark the login and password
                // fields with the same error text, so both inputs show as invalid together.
                if (throwable.code == "error_invalid_credentials" || throwable.message == "error.password.expired") {
                    val message = StringContainer("error")
                    newData = newData.copy(
                        loginError = message,
                        passwordError = message,
                    )
                }

                // Only an expired password gets its own snackbar text; every other pipe error
                // passes 0 and falls through to the notifier's generic error display.
                val showSnackbar = if (throwable.message == "error.password.expired") {
                    R.string.error_password_expired
                } else {
                    0
                }
                showError(throwable, newData, showSnackbar)
            } catch (throwable: PipeException) {
                showError(throwable, newData)
            }
        }
    }

    private fun showError(
        error: PipeException,
        newData: Data,
        @StringRes showSnackbar: Int = 0
    ) {
        // Analytics falls back to the exception class name when the message is null, so the event
        // never carries an empty reason.
        val errorMessage = error.message ?: error::class.java.name
        analytics.track(LoginErrorEvent(errorMessage))

        if (showSnackbar != 0) {
            notifier.showMessage(showSnackbar)
        } else {
            notifier.showError(error)
        }

        // State is published only after notifying, carrying the field errors built by the caller.
        publishState(newData)
    }

    private fun onSignup() {
        analytics.track(SignupClickEvent)
        withData {
            // Password visibility is reset to hidden before leaving for signup.
            appConfig.passwordVisibilityFlag().set(false)
            extLinks.signUpLinks().first()?.let {
                sendEffect(Effect.Signup(it))
            } ?: error("No signup link provided")
        }
    }

    private suspend fun onSwitchPlatform(platform: Data.Platform) {
        val envState = envInter.observeEnvironment().first()
        // Switching is supported only when exactly two environments exist; index 0 is treated as
        // DEMO and index 1 as LIVE, matching the mapping in init.
        if (envState.config.environments.size != 2) return

        // The platform in state changes before the environment switch, so the toggle reflects the
        // choice at once; the observer in init then confirms it from the environment flow.
        updateState { it.copy(platform = platform) }
        val key = envState.config.key
        val newEnv = when (platform) {
            Data.Platform.DEMO -> envState.config.environments.elementAt(0)
            Data.Platform.LIVE -> envState.config.environments.elementAt(1)
        }
        envInter.switchEnvironment(key, newEnv)
    }

    private fun onTogglePasswordVisibility() {
        updateState {
            // The event records the new visibility, that is, the negation of the current value.
            analytics.track(PasswordVisibilityEvent(!it.isPasswordVisible))
            it.copy(isPasswordVisible = !it.isPasswordVisible)
        }
    }

    private fun validateLogin(login: CharSequence): Boolean {
        val empty = login.isEmpty()
        // An empty value sets the field error, but a non-empty value leaves an existing error
        // untouched; clearing happens in clearErrors.
        if (empty) updateState { it.copy(loginError = StringContainer("error")) }
        return !empty
    }

    private fun validatePassword(password: CharSequence): Boolean {
        val empty = password.isEmpty()
        if (empty) updateState { it.copy(passwordError = StringContainer("error")) }
        return !empty
    }

    @Parcelize
    data class Data(
        val isRestorePasswordEnabled: Boolean = false,
        val isSignupEnabled: Boolean = false,
        val isUserAgreementEnabled: Boolean = false,
        val login: CharSequence = "",
        val password: CharSequence = "",
        val isPasswordVisible: Boolean = false,
        val loginError: StringContainer? = null,
        val passwordError: StringContainer? = null,
        val platform: Platform? = null,
        val isDebugModeEnabled: Boolean = false,
    ) : ScreenViewModel.DataState {

        /**
         * The order here does not decide the environment index; the mapping in init and
         * onSwitchPlatform does that.
         */
        enum class Platform {
            LIVE, DEMO;
        }
    }

    sealed interface Action {

        data class LoginChanged(val value: CharSequence) : Action
        data class PasswordChanged(val value: CharSequence) : Action
        data class SwitchPlatform(val platform: Data.Platform) : Action
        object LoginClick : Action
        object SignupClick : Action
        object ForgotPasswordClick : Action
        object TogglePasswordVisibility : Action
        object EndUserAgreementClick : Action
    }

    sealed interface Effect {

        data class Signup(val link: ExternalLinksInteractor.ExternalLink) : Effect
        data class ForgotPassword(val link: ExternalLinksInteractor.ExternalLink) : Effect
        object LoginSuccess : Effect
        data class EndUserAgreement(val link: ExternalLinksInteractor.ExternalLink) : Effect
    }

}
