package app.core

import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksProvider
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's authentication endpoints.
 */
class AuthApi(private val pipes: PipeFactory) {
    /** The login action (provider 18); a refused login ends it with the ApiException of its error. */
    fun login(): AuthAction<LoginResultTO> = pipes.createLegacySession(LoginProvider.INSTANCE) { it?.error ?: ErrorTO.EMPTY }

    /** The portal links (provider 47): sign-in, sign-up, password reset and end-user agreement. */
    fun links(): ResultSource<PortalLinksResponseTO> =
        pipes.createSession(PortalLinksProvider.INSTANCE, PortalLinksRequestTO.INSTANCE) { ErrorTO.EMPTY }
}
