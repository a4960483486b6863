/*
 * Runs a login screen: it keeps a parcelable Data state, turns each UI Action into a state change
 * or a one-off Effect, and tracks clicks and failures in analytics. On creation it starts
 * coroutines that try a biometric login, map the selected environment to DEMO or LIVE, and, while
 * connected, enable the password-reset, signup and agreement buttons when each link exists. Both
 * login paths wait for the auth state to become AuthorizationPending, log in through it, and send
 * LoginSuccess only after that call returns. Empty fields and rejected credentials set loginError
 * and passwordError, and the notifier reports the failure.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.annotation.StringRes
import com.fenvetro.aurora.mobile.android.errors.BiometricException
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import app.core.Analytics
import app.core.AuthStateAware
import app.core.ConnectionStateAware
import app.core.EndUserAgreementClickEvent
import app.core.LoginForgotPasswordClick
import app.core.LoginClickEvent
import app.core.LoginErrorEvent
import app.core.LoginPasswordVisibilityClick
import com.fenvetro.aurora.mobile.android.R
import app.core.SignupClickEvent
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import javax.inject.Provider

class LoginViewModel(
    private val appConfig: AppConfigRepo,
    private val authState: AuthStateAware,
    private val extLinks: ExternalLinksInteractor,
    private val bioInter: Provider<BiometricInteractor>,
    private val envInter: EnvInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
    private val connection: ConnectionStateAware,
) : ScreenViewModel<LoginViewModel.Data>(Data()) {

    /**
     * The single entry point for the UI: input(::reduce) hands each Action to reduce.
     */
    val onAction: (Action) -> Unit = input(::reduce)

    /** The auth state that logs in: the one a new session's authenticator brings. */
    private suspend fun pending() = authState.state.filterIsInstance<AuthorizationPending>().first()

    init {
        // The BiometricInteractor is obtained from the Provider only here, inside runCatching, so
        // a failure to create it, to read isActive or to log in is caught and the screen stays on
        // manual login. bioLogin handles BiometricException itself, and runCatching catches any
        // other exception.
        launch {
            runCatching {
                val bio = bioInter.get()
                val biometricActive = bio.isActive().first()
                if (biometricActive) {
                    bioLogin(bio)
                }
            }
        }
        launch {
            // The selected environment is matched against the full list by position: index 0 is
            // DEMO, index 1 is LIVE, and anything else gives a null platform. For example, with
            // list [a, b] and b selected the platform is LIVE. distinctUntilChanged skips repeated
            // updates with the same result.
            val envData = combine(envInter.observeAll(), envInter.observeSelected()) { environments, selected ->
                    when (selected.env) {
                        environments.elementAtOrNull(0) -> Data.Platform.DEMO
                        environments.elementAtOrNull(1) -> Data.Platform.LIVE
                        else -> null
                    }
                }.distinctUntilChanged()
            envData.collect { platform -> updateState { data -> data.copy(platform = platform) } }
        }
        launch {
            // Only Connected states pass the filter. flatMapLatest restarts the link lookup on
            // every Connected emission and cancels the previous one. The button is enabled exactly
            // when the link is non-null, and it keeps its last value while disconnected.
            val restorePasswordEnabled = connection.flow
                .filter { it is Connected }
                .flatMapLatest { extLinks.passwordResetLinks().map { link -> link != null } }
            restorePasswordEnabled.collect { enabled ->
                updateState { data -> data.copy(isRestorePasswordEnabled = enabled) }
            }
        }
        launch {
            // Same pattern as the reset-password flow, using the signup link.
            val signupEnabled = connection.flow
                .filter { it is Connected }
                .flatMapLatest { extLinks.signUpLinks().map { link -> link != null } }
            signupEnabled.collect { enabled ->
                updateState { data -> data.copy(isSignupEnabled = enabled) }
            }
        }
        launch {
            // Same pattern again, using the end-user agreement link.
            val userAgreementEnabled = connection.flow
                .filter { it is Connected }
                .flatMapLatest { extLinks.endUserAgreementLinks().map { link -> link != null } }
            userAgreementEnabled.collect { enabled ->
                updateState { data -> data.copy(isUserAgreementEnabled = enabled) }
            }
        }
        launch {
            // The stored visibility setting sets isPasswordVisible. collectLatest drops an update
            // still in progress when a newer value arrives.
            appConfig.passwordVisibilityFlow().get().collectLatest {
                updateState { data -> data.copy(isPasswordVisible = it as Boolean) }
            }
        }
    }

    /**
     * Text edits and the visibility toggle change state directly. Clicks start their own
     * coroutine, and SwitchPlatform suspends inside reduce itself.
     */
    private suspend fun reduce(input: Action) {
        when (input) {
            is Action.LoginChanged -> updateState(LoginChangedUpdate(input))
            is Action.PasswordChanged -> updateState(PasswordChangedUpdate(input))
            is Action.SwitchPlatform -> onSwitchPlatform(input.platform)
            Action.LoginClick -> onLogin()
            Action.SignupClick -> onSignup()
            Action.ForgotPasswordClick -> onForgotPasswordClick()
            Action.EndUserAgreementClick -> onEndUserAgreementClick()
            Action.TogglePasswordVisibility -> onTogglePasswordVisibility()
        }
    }

    /**
     * Reads only the current link. A null link raises IllegalStateException through error() inside
     * the launched block.
     */
    private fun onEndUserAgreementClick() {
        launchWithData {
            analytics.track(EndUserAgreementClickEvent)
            extLinks.endUserAgreementLinks().first()?.let {
                sendEffect(LoginViewModel.Effect.EndUserAgreement(it))
            } ?: error("No end-user agreement link provided")
        }
    }

    /**
     * validate() must succeed before the saved-token login runs. BiometricException from either
     * step goes to the notifier instead of ending the screen.
     */
    private suspend fun bioLogin(bio: BiometricInteractor) {
        try {
            bio.validate()
            withData {
                pending().loginViaSavedToken()
                sendEffect(Effect.LoginSuccess)
            }
        } catch (error: BiometricException) {
            notifier.error(error)
        }
    }

    private fun onForgotPasswordClick() {
        launchWithData {
            analytics.track(LoginForgotPasswordClick.INSTANCE)
            extLinks.passwordResetLinks().first()?.let { url ->
                sendEffect(Effect.ForgotPassword(url))
            } ?: error("No forgot password link provided")
        }
    }

    private fun onLogin() {
        launchWithData {
            // A snapshot of the state when the click was handled. Error fields are added to this
            // copy, and showError writes it back with setData, which replaces the whole state.
            var newData = it

            analytics.track(LoginClickEvent.INSTANCE)

            // Non-short-circuit so that both fields get validated
            if (!validateLogin(newData.login) or !validatePassword(newData.password)) return@launchWithData

            // Runs only when both fields are non-empty, and removes errors left by an earlier
            // attempt before the request is sent.
            clearErrors()

            try {
                // Suspends until the auth state is AuthorizationPending. The CharSequence fields
                // are sent as plain strings.
                pending().loginWithCredentials(
                    username = newData.login.toString(),
                    password = newData.password.toString(),
                )
                sendEffect(Effect.LoginSuccess)
            } catch (throwable: ApiException) {
                // Both fields are marked for invalid credentials (matched by errorCode) and for an
                // expired password (matched by message). Other ApiExceptions leave the fields as
                // they are.
                if (throwable.errorCode == "error_invalid_credentials" || throwable.message == "error.password.expired") {
                    val message = StringContainer("error")
                    newData = newData.copy(
                        loginError = message,
                        passwordError = message,
                    )
                }

                // An expired password gets its own string resource. 0 means no resource, so
                // showError falls back to the exception's own message.
                val showSnackbar = if (throwable.message == "error.password.expired") {
                    R.string.error_password_expired
                } else {
                    0
                }
                showError(throwable, newData, showSnackbar)
            } catch (throwable: IOException) {
                // Network failures are reported without marking either field. Other exception
                // types are not caught here.
                showError(throwable, newData)
            }
        }
    }

    /**
     * Analytics receives the exception message, or the class name when the message is null; for
     * example, an IOException without a message is logged as "java.io.IOException". A non-zero
     * showSnackbar resource takes priority over the exception in the notifier. The state is
     * written last.
     */
    private fun showError(
        error: Exception,
        newData: Data,
        @StringRes showSnackbar: Int = 0
    ) {
        val errorMessage = error.message ?: error::class.java.name
        analytics.track(LoginErrorEvent(errorMessage))

        if (showSnackbar != 0) {
            notifier.error(showSnackbar)
        } else {
            notifier.error(error)
        }

        setData(newData)
    }

    /**
     * The click is tracked right away, outside the coroutine. The stored password-visibility flag
     * is reset to false before the signup link is looked up, and a null link raises error().
     */
    private fun onSignup() {
        analytics.track(SignupClickEvent)
        launchWithData {
            appConfig.passwordVisibilityFlag().set(false)
            extLinks.signUpLinks().first()?.let {
                sendEffect(Effect.Signup(it))
            } ?: error("No signup link provided")
        }
    }

    /**
     * Acts only when exactly two environments exist, using the same index mapping as the init
     * block (DEMO is 0, LIVE is 1). The state changes before selectServer, and the new selection
     * then comes back through observeSelected.
     */
    private suspend fun onSwitchPlatform(platform: Data.Platform) {
        val environments = envInter.observeAll().first()
        if (environments.size != 2) return

        updateState { it.copy(platform = platform) }
        val newEnv = when (platform) {
            Data.Platform.DEMO -> environments.elementAt(0)
            Data.Platform.LIVE -> environments.elementAt(1)
        }
        envInter.selectServer(newEnv.name)
    }

    /**
     * Analytics gets the new visibility value, which is the negation of the current one. Only Data
     * changes here; nothing is written back to appConfig.
     */
    private fun onTogglePasswordVisibility() {
        updateState {
            analytics.track(LoginPasswordVisibilityClick(!it.isPasswordVisible))
            it.copy(isPasswordVisible = !it.isPasswordVisible)
        }
    }

    /**
     * Clears both field errors at once, without touching the other fields.
     */
    private fun clearErrors() = updateState { it.copy(loginError = null, passwordError = null) }

    /**
     * Returns true for a non-empty login. It sets the error only when the login is empty and never
     * clears it; clearErrors does that.
     */
    private fun validateLogin(login: CharSequence): Boolean {
        val empty = login.isEmpty()
        if (empty) updateState { it.copy(loginError = StringContainer("error")) }
        return !empty
    }

    /**
     * Same rule as validateLogin, applied to the password field.
     */
    private fun validatePassword(password: CharSequence): Boolean {
        val empty = password.isEmpty()
        if (empty) updateState { it.copy(passwordError = StringContainer("error")) }
        return !empty
    }

    /**
     * Defaults show a blank form with every link button disabled and no platform until the
     * environment flows report one.
     */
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
         * The order of the constants does not matter; the mapping to environments is fixed by
         * index in the init block and in onSwitchPlatform.
         */
        enum class Platform {
            LIVE, DEMO;
        }
    }

    /**
     * Events the screen sends through onAction; reduce handles each one.
     */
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

    /**
     * One-off events for the screen. The link effects carry the link to open, and LoginSuccess
     * carries nothing.
     */
    sealed interface Effect {

        data class Signup(val link: ExternalLinksInteractor.ExternalLink) : Effect
        data class ForgotPassword(val link: ExternalLinksInteractor.ExternalLink) : Effect
        object LoginSuccess : Effect
        data class EndUserAgreement(val link: ExternalLinksInteractor.ExternalLink) : Effect
    }

}
