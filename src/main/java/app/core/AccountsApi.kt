package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeActionProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's account endpoints.
 */
class AccountsApi(private val pipes: PipeFactory) {
    /** The accounts feed; each AccountsRequestTO published names the metrics' display currency. */
    fun accounts(): DetailsFlow<AccountsResponseTO> = pipes.createConnectionHandle(AccountProvider.INSTANCE) { ErrorTO.EMPTY }

    /** Switches the session's current account. */
    fun setCurrent(): AuthAction<AccountChangeResponseTO> =
        pipes.createLegacySession(AccountChangeActionProvider.INSTANCE) { it?.errorTO ?: ErrorTO.EMPTY }
}
