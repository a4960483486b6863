/*
 * Wraps PipeFactory to build a request handle for each user endpoint. Each method asks pipes for a
 * new handle on every call and supplies an error mapper that turns a response into an ErrorTO.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsProvider
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsResponseTO
import com.fenvetro.mobile.dxplatform.api.menu.MenuProvider
import com.fenvetro.mobile.dxplatform.api.menu.MenuResponseTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsActionProvider
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserActionProvider
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserResponseTO
import com.fenvetro.mobile.dxplatform.api.user.UserInfoProvider
import com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's user endpoints: user info, menu, settings and profile deletion.
 */
class UserApi(private val pipes: PipeFactory) {
    /**
     * User info runs as a session with a new empty request; its error mapper ignores the response
     * and yields ErrorTO.EMPTY.
     */
    fun info(): ResultSource<UserInfoResponseTO> =
        pipes.createSession(UserInfoProvider.defaultInstance, UserInfoRequestTO()) { ErrorTO.EMPTY }

    /**
     * The menu goes over a connection handle rather than a session, and its errors also map to
     * EMPTY.
     */
    fun menu(): DetailsFlow<MenuResponseTO> = pipes.createConnectionHandle(MenuProvider.INSTANCE) { ErrorTO.EMPTY }

    /**
     * Settings updates and user deletion use legacy sessions whose mapper takes the response's own
     * error, falling back to EMPTY when the response or its error is null.
     */
    fun updateSettings(): AuthAction<UpdateUserSettingsResponseTO> =
        pipes.createLegacySession(UpdateUserSettingsActionProvider.INSTANCE) { it?.error ?: ErrorTO.EMPTY }

    fun deleteUser(): AuthAction<DeleteUserResponseTO> =
        pipes.createLegacySession(DeleteUserActionProvider.DEFAULT_INSTANCE) { it?.error ?: ErrorTO.EMPTY }

    /** A menu or shortcut link with its parameters filled in by the server. */
    fun urlParams(): AuthAction<UrlParamsResponseTO> =
        pipes.createLegacySession(UrlParamsProvider.INSTANCE) { ErrorTO.EMPTY }
}
