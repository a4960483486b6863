/*
 * Turns one close-position request into a stream of CloseStatus results. It waits for a selected
 * account, builds that account's AccountKeyTO and sends one ClosePositionRequestTO. Each request
 * state it gets back is mapped to a result.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable

/**
 * Closes positions of the account selected when the close is asked for, through the server's
 * close-position action; a refusal is told with the error's text.
 */
class AccountProviderFactory(
    private val apiClient: ApiClient,
    private val selectedAccountModel: SelectedAccountModel,
    private val errorMessageProvider: ErrorMessageProvider
) : AccountProvider {

    /**
     * take(1) fixes the account at the first present emission, so a later account switch does not
     * send the request again. If no account is ever present, nothing is emitted.
     */
    override fun closePosition(symbol: String, code: String): Observable<CloseStatus.Result> =
        selectedAccountModel.observeSelectedAccount()
            .filter { it.isPresent }
            .take(1)
            .flatMap { account ->
                val key = AccountKeyTO(account.get().keyId, account.get().keyCode)
                // Initial becomes InProgress and Performed is judged by its errorTO. Lost is
                // passed on as a null error, which ends as Failed.
                apiClient.getAction(ClosePositionActionProvider.INSTANCE)
                    .requestObservable(ClosePositionRequestTO(key, symbol, code))
                    .map { state ->
                        when (state) {
                            is RequestState.Performed<*, *> -> toResult((state.response as ClosePositionResponseTO).errorTO)
                            is RequestState.Lost<*> -> toResult(null)
                            is RequestState.Initial -> CloseStatus.Result.InProgress
                        }
                    }
            }

    /**
     * Only an error equal to ErrorTO.EMPTY counts as Completed. A null error fails too and is read
     * as ErrorTO.EMPTY only to get the message text.
     */
    private fun toResult(error: ErrorTO?): CloseStatus.Result =
        if (error == ErrorTO.EMPTY) CloseStatus.Result.Completed
        else CloseStatus.Result.Failed(StringContainer(errorMessageProvider.getMessage(error ?: ErrorTO.EMPTY)))
}
