/*
 * Switches the auth state context into an AuthorizationPending state that carries each emitted
 * authenticator, fetching that state from Lazy2 only when emit runs; clear does nothing.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthStateContext
import com.fenvetro.aurora.mobile.android.interactors.authentication.AuthorizationPending

class AuthStateCollector(
    private val ctx: AuthStateContext,
    private val authPending: Lazy2<AuthorizationPending>
) : ChromeState {
    override suspend fun emit(authenticator: SessionAuthenticator) {
        ctx.switchState(authPending.get().withAuthenticator(authenticator))
    }

    override fun clear() {}
}
