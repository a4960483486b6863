/*
 * Re-logs in a returning user with a saved token and turns UI inputs from onAction into screen
 * changes or navigation effects. One login coroutine at a time runs in loginJob. It checks the
 * shared auth state and then does one of three things: it sends a Success effect, shows a
 * LoginFailed screen that Retry can restart, or routes to LoginRequired. Persistent screen state
 * lives in State, while one-off navigation goes through sendEffect.
 */
package com.fenvetro.aurora.mobile.android.presentation.last_user

import app.core.Analytics
import app.core.AuthStateAware
import javax.inject.Provider
import app.core.LoggerFactory
import app.core.LoginErrorEvent
import app.core.LoginRequiredEvent
import app.core.LoginStartedEvent
import app.core.LoginSuccessEvent
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending
import com.fenvetro.aurora.mobile.android.interactors.authentication.Authorized
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * The LogoutInteractor arrives through a Provider, so it is obtained only when a logout actually
 * runs.
 */
class LastUserLoginViewModel(
	private val auth: AuthStateAware,
	private val notifier: Notifier,
	private val analytics: Analytics,
	private val logoutInteractor: Provider<LogoutInteractor>
) : StateViewModel<LastUserLoginViewModel.State>(LastUserLoginViewModel.State()) {

	/**
	 * Lets loginWithToken refuse a second attempt while one is active; a finished or cancelled job
	 * no longer blocks a new one.
	 */
	private var loginJob: Job? = null

	private val logger: Logger = LoggerFactory.createLogger("LastUserLoginViewModel")

	val onAction = input(::reduce)

	private fun reduce(input: Input) {
		when (input) {
			Input.FromSplash -> updateValue(::showSplashState)
			Input.FromPasscode -> updateValue(::showPasscode)
			Input.CheckLogin -> {
				loginWithToken()
			}
			// Puts the splash screen back over a LoginFailed screen before reattempting; if a
			// login is still active, only the screen changes.
			Input.Retry -> {
				updateValue(::showSplash)
				loginWithToken()
			}
			Input.LogOut -> launchInScope { logout() }
		}
	}

	private fun loginWithToken() {
		if (loginJob?.isActive == true) {
			logger.info("Authorization by token is already in progress, skip")
			return
		}
		loginJob = launchInScope {
			logger.info("Trying to login user with saved token...")
			analytics.track(LoginStartedEvent)
			// The state is read once: an already Authorized user skips the token login entirely.
			when (auth.state.value) {
				is Authorized -> {
					logger.info("Already authorized")
					sendEffect(Navigation.Success)
				}
				else -> {
					try {
						// Suspends until the auth state emits an AuthorizationPending value, the
						// only state here that offers loginViaSavedToken.
						val pendingState = auth.state
							.filterIsInstance<AuthorizationPending>()
							.first()
						pendingState.loginViaSavedToken()
						logger.info("Login user with saved token - Success")
						analytics.track(LoginSuccessEvent)
						sendEffect(Navigation.Success)
					} catch (e: SessionExpiredException) {
						logger.error("Login user with saved token - session expired - Login Required", e)
						analytics.track(LoginRequiredEvent.INSTANCE)
						// logout also sends the LoginRequired effect, so nothing more is needed
						// here.
						logout()
					} catch (e: ApiException) {
						logger.error("Login user with saved token - API exception, Login Failed", e)
						// API and IO failures keep the user on this screen with the error held in
						// state, from which Retry can start again.
						updateValue { it.copy(screenType = ScreenType.LoginFailed(e)) }
						analytics.track(LoginErrorEvent(e.message ?: ApiException::class.java.name))
					} catch (e: IllegalStateException) {
						logger.error("Login user with saved token - no token - Login Required", e)
						analytics.track(LoginRequiredEvent.INSTANCE)
						// Unlike the expired-session case, this navigates to LoginRequired without
						// logging out.
						sendEffect(Navigation.LoginRequired)
					} catch (e: IOException) {
						logger.error("Login user with saved token - Failed. Ask the user if should retry", e)
						updateValue { it.copy(screenType = ScreenType.LoginFailed(e)) }
						analytics.track(LoginErrorEvent(e.message ?: e::class.java.name))
					}
				}
			}
		}
	}

	sealed interface Input {
		data object FromSplash : Input
		data object FromPasscode : Input
		data object CheckLogin : Input
		data object Retry : Input
		data object LogOut : Input
	}

	sealed interface Navigation {
		data object Success : Navigation
		data object LoginRequired : Navigation
	}

	private fun showPasscode(state: State): State {
		return state.copy(screenType = ScreenType.Passcode)
	}

	private fun showSplash(state: State): State {
		return state.copy(screenType = ScreenType.Splash)
	}

	private fun showSplashState(state: State): State {
		return state.copy(screenType = ScreenType.Splash)
	}

	data class State(
		val screenType: ScreenType? = null
	)

	private suspend fun logout() {
		try {
			// Calling get() here is what resolves the interactor.
			logoutInteractor.get().logout()
		} catch (e: Throwable) {
			// cancellation must reach the coroutine, other failures are only reported
			if (e is CancellationException) {
				throw e
			} else {
				notifier.error(e)
			}
		}
		/**
		 * Reached after a successful logout or a reported failure, so both send the user to login.
		 */
		sendEffect(Navigation.LoginRequired)
	}

	sealed interface ScreenType {
		data object Splash : ScreenType
		data object Passcode : ScreenType

		/**
		 * Keeps the failure in state without a wrapper allocation in most uses.
		 */
		@JvmInline
		value class LoginFailed(val throwable: Throwable) : ScreenType
	}
}
