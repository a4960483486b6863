/*
 * Closes a position for the selected account and reports the outcome as a stream of
 * ClosePositionContract.Result. closePosition waits for the first non-null selected account.
 * closePositionForAccount then sends a close request through the API client and maps each request
 * state to Initial, Error or Empty, with mapError turning a server error into a message.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO

class ClosePositionUseCase(
    private val client: ApiClient,
    private val accountModel: SelectedAccountModel,
    private val errorStringProvider: ErrorMessageProvider
) : ClosePositionContract {
    override fun closePosition(positionSymbol: String, positionCode: String): Observable<ClosePositionContract.Result> {
        // take(1) ends the account subscription after the first account, so a later account switch
        // does not send a second close request.
        return accountModel.selectedAccount()
            .filterNotNull()
            .take(1)
            .flatMap { accountData ->
                closePositionForAccount(positionSymbol, positionCode, accountData)
            }
    }

    private fun closePositionForAccount(positionSymbol: String, positionCode: String, account: AccountData): Observable<ClosePositionContract.Result> {
        val performer = client.getPerformer(ClosePositionActionProvider)
        return ClientObservables.requestObservable(
            performer,
            ClosePositionRequestTO(
                AccountKeyTO(account.keyId, account.keyCode),
                positionSymbol,
                positionCode
            )
        ).map {
            when (it) {
                is RequestState.Initial -> ClosePositionContract.Result.Initial
                is RequestState.Lost -> ClosePositionContract.Result.Error(StringContainer(StringResources.requestLostMessage))
                is RequestState.Performed<*> -> {
                    // A Performed state here is expected to carry a ClosePositionResponseTO; any
                    // other response type makes this cast throw.
                    val response: ClosePositionResponseTO = (it.response as ClosePositionResponseTO)
                    mapError(response.errorTO)
                }
            }
        }
    }

    /**
     * ErrorTO.EMPTY marks success and gives Result.Empty; any other error becomes an Error holding
     * the provider's message.
     */
    private fun mapError(errorTO: ErrorTO): ClosePositionContract.Result = if (errorTO != ErrorTO.EMPTY) {
        ClosePositionContract.Result.Error(StringContainer(errorStringProvider.getMessage2(errorTO)))
    } else {
        ClosePositionContract.Result.Empty
    }
}
