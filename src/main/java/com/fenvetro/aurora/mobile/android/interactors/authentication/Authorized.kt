/*
 * Reacts to each new authenticator by running the saved-token login again. Known failure types are
 * logged, tracked, shown through the notifier and then lead to AuthorizationPending, which
 * receives that authenticator. Cancellation and unexpected errors are tracked and rethrown without
 * a state change. activate drops back to NotAuthorized and disconnects the pipes.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.Analytics
import app.core.LoggerFactory
import app.core.PipeFactory
import app.core.ReAuthorizeEvent
import app.core.ReAuthorizeSucceeded
import app.core.ReAuthorizeStarted
import app.core.SessionAuthenticator
import javax.inject.Provider
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.pipes.errors.AuthInterruptedException
import java.util.concurrent.CancellationException

/**
 * Authorized state: on [onAuthRequired] tries to restore authentication with the saved token.
 * If restoring fails, for example there was no valid token to restore, it switches to the
 *  [AuthorizationPending] state with the given authenticator.
 */
class Authorized(
    private val ctx: AuthStateContext,
    private val notAuthorized: Provider<NotAuthorized>,
    private val authPending: Provider<AuthorizationPending>,
    private val loginInteractor: LoginInteractor,
    private val pipes: PipeFactory,
    private val notifier: Notifier,
    private val analytics: Analytics
) : ChromeState {

    private val logger = LoggerFactory.createLogger("Authorized")

    override suspend fun onAuthRequired(authenticator: SessionAuthenticator) {
        logger.debug("Connection has been lost and established again. Restoring authentication...")
        analytics.track(ReAuthorizeStarted)
        try {
            loginInteractor.loginViaSavedToken(authenticator)
            logger.debug("Authentication restored")
            analytics.track(ReAuthorizeSucceeded.INSTANCE)
        } catch (e: LoginInteractor.NoTokenToLoginException) {
            handleRestoreFailure(e, authenticator)
        } catch (e: SessionExpiredException) {
            handleRestoreFailure(e, authenticator)
        } catch (e: ApiException) {
            handleRestoreFailure(e, authenticator)
        } catch (e: AuthInterruptedException) {
            logger.debug("Authentication interrupted - session became unavailable, waiting for new authenticator", e)
            handleRestoreFailure(e, authenticator)
        } catch (e: CancellationException) {
            logger.debug("Authentication restoration cancelled")
            analytics.track(ReAuthorizeEvent("Cancelled"))
            throw e
        } catch (e: Throwable) {
            logger.debug("Failed authentication restoring with unexpected error", e)
            analytics.track(ReAuthorizeEvent(e.message ?: e.javaClass.toString()))
            throw e
        }
    }

    private fun handleRestoreFailure(e: Throwable, authenticator: SessionAuthenticator) {
        logger.debug("Failed authentication restoring", e)
        // Falls back to the class string when the message is null, so such an exception is
        // reported as "class " followed by its fully qualified class name.
        analytics.track(ReAuthorizeEvent(e.message ?: e.javaClass.toString()))
        notifier.error(e)
        // Passing the authenticator on lets the pending state's login calls use it without waiting
        // for another emission.
        ctx.switchState(authPending.get().withAuthenticator(authenticator))
    }

    override fun activate() {
        ctx.switchState(notAuthorized.get())
        pipes.disconnect(true)
    }
}
