package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportLinkProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's account statement endpoint: the link of a statement report for a period.
 */
class AccountStatementApi(private val pipes: PipeFactory) {
    fun reportLink(): AuthAction<AccountStatementReportResponseTO> =
        pipes.createLegacySession(AccountStatementReportLinkProvider.INSTANCE) { it?.error ?: ErrorTO.EMPTY }
}
