/*
 * Decides which sign-in screen the splash should open once the device is connected and launch
 * params have arrived. On creation it starts `retrieveResult`, which waits for a `Connected` state
 * and then for the first `Params` passed through `onAction`. It then sends one `SplashEffect`
 * chosen by `getAuthOption`. Any failure becomes a `NoConnectionException` screen error plus an
 * analytics event, and a `Retry` input runs the same sequence again.
 */
package com.fenvetro.aurora.mobile.android.presentation.splash

import com.fenvetro.aurora.mobile.android.errors.NoConnectionException
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LoginInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import app.core.Analytics
import app.core.ConnectionStateAware
import javax.inject.Provider
import app.core.SplashErrorEvent
import app.core.SplashRetryEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize

class SplashViewModel(
    private val user: CurrentUserInteractor,
    private val passcode: Provider<PasscodeInteractor>,
    private val extLinks: ExternalLinksInteractor,
    private val appConfig: AppConfigRepo,
    private val analytics: Analytics,
    private val connection: ConnectionStateAware,
    private val loginInteractor: Provider<LoginInteractor>,
) : ScreenViewModel<SplashViewModel.Data>() {

    sealed interface Input {
        data class Params(val isSkipSignup: Boolean) : Input

        data object Retry : Input
    }

    sealed interface SplashEffect {
        data object LoginLastUser : SplashEffect
        data object Passcode : SplashEffect
        data object Signup : SplashEffect
        data object Login : SplashEffect

        data class WebViewLogin(val link: String) : SplashEffect
    }

    @Parcelize
    object Data : ScreenViewModel.DataState

    val onAction = input<Input>(this::reduce)

    // Keeps the latest params so a retry can read them again
    private val inputs = MutableSharedFlow<Input.Params>(replay = 1)

    init {
        // Starting here is safe before any input arrives, because `retrieveResult` suspends on
        // `inputs.first()` until `Params` is emitted.
        launch {
            retrieveResult()
        }
    }

    private suspend fun reduce(input: Input) {

        when (input) {
            is Input.Params -> inputs.emit(input)
            Input.Retry -> {
                analytics.track(SplashRetryEvent.INSTANCE)
                // Because `inputs` replays the last `Params`, a retry reuses them instead of
                // waiting for a new `Params` input.
                retrieveResult()
            }
        }
    }

    private suspend fun retrieveResult() {
        // Every exception thrown inside this block, including those from the config and link
        // lookups, is reported as a `NoConnectionException`.
        runCatching {
            connection.flow.filterIsInstance<Connected>().first()
            val params = inputs.first()
            sendEffect(getAuthOption(params))
        }.onFailure { exc ->
            setError(NoConnectionException(exc))
            // This falls back to the exception class name when the exception has no message.
            val message = exc.message ?: exc::class.java.name
            analytics.track(SplashErrorEvent(message))
        }
    }

    // Picks the first sign-in route allowed by the stored user and the app config
    private suspend fun getAuthOption(params: Input.Params): SplashEffect {
        val currentUser = user.observeUser().first()
        // With `lazy`, the passcode and login providers are only resolved when a branch reads
        // them, so a missing user never touches either one.
        val hasPasscode by lazy { passcode.get().observeState() }
        val hasLoginToken by lazy { loginInteractor.get().hasToken() }
        return when {
            // Branch order sets priority: a stored user with a token goes to passcode first, then
            // to last-user login.
            currentUser != null && hasLoginToken.first() && hasPasscode.first() -> SplashEffect.Passcode
            currentUser != null && hasLoginToken.first() && (appConfig.lastUserLoginEnabled().get().first() as Boolean) -> SplashEffect.LoginLastUser
            // A user who has a token but neither passcode nor last-user login enabled skips this
            // branch, because it needs no current user.
            currentUser == null && params.isSkipSignup.not() && (appConfig.signupEnabled().get().first() as Boolean)
                    && extLinks.signUpLinks().first() != null -> SplashEffect.Signup
            (appConfig.webLoginEnabled().get().first() as Boolean).not() -> SplashEffect.Login
            else -> extLinks.signInLinks().first()?.url?.let(SplashEffect::WebViewLogin) ?: SplashEffect.Login
        }
    }
}
