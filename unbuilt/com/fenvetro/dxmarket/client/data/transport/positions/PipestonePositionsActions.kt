/*
 * Closes a position by taking the first account value emitted, building a close request from that
 * account's id and code plus the given symbol and code, and sending it through the client's
 * close-position performer. Each feed result becomes a state. An empty result maps to Pending, and
 * a transport failure maps to a fixed close-failed message. A success passes the response's error
 * value to toErrorResult, which turns the no-error value into Done and any other value into an
 * Error holding text from the error string provider.
 */
package com.fenvetro.dxmarket.client.data.transport.positions

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.common.extensions.FeedResult
import com.fenvetro.dxmarket.client.common.extensions.performAsObservable
import com.fenvetro.dxmarket.client.common.extensions.toFlow
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO
import shared.AccountModel
import shared.ErrorStringProvider
import shared.PipestoneClient
import app.core.StringRes

/**
 * Closes a position for the current account and reports progress as Pending, then Done or Error.
 */
class PipestonePositionsActions(
    private val client: PipestoneClient,
    private val accountModel: AccountModel,
    private val errorStringProvider: ErrorStringProvider
) : SearchInstrumentState {

    /**
     * take(1) uses the account snapshot at call time, so later account updates never resend the
     * close request.
     */
    override fun closePosition(
        positionSymbol: String,
        positionCode: String
    ) = accountModel.accountData()
        .toFlow()
        .take(1)
        .flatMap { account ->
            client.getPerformer(ClosePositionActionProvider.INSTANCE)
                .performAsObservable(
                    ClosePositionRequestTO(
                        AccountKeyTO(account.accountId(), account.accountCode()),
                        positionSymbol,
                        positionCode
                    )
                )
                .map { result ->
                    when (result) {
                        is FeedResult.Empty -> SearchInstrumentState.Result.Pending
                        is FeedResult.Failure -> SearchInstrumentState.Result.Error(
                            StringContainer(
                                StringRes.closePositionFailed
                            )
                        )
                        is FeedResult.Success -> (result.response() as ClosePositionResponseTO)
                            .getErrorTO()
                            .toErrorResult()
                    }
                }
        }

    // The "no error" value means the position was closed; anything else becomes an error message.
    private fun ErrorTO.toErrorResult(): SearchInstrumentState.Result {
        // Only the NO_ERROR constant is matched, so any other error value reaches the else branch
        // and gets its text from the provider without a change here.
        return when(this) {
            // Done is produced only on this branch, so a Success feed result whose response
            // carries an error still ends as Error, not Done.
            ErrorTO.NO_ERROR -> SearchInstrumentState.Result.Done
            else -> SearchInstrumentState.Result.Error(
                StringContainer(errorStringProvider.errorMessage(this))
            )
        }
    }
}
