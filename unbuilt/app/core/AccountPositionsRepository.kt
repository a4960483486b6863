/*
 * Serves order-editor data by turning the client's feeds and the account and position streams into
 * lookups. Each emitted list is searched for the first match, and the result is wrapped in
 * AccountOptional and returned as an optional stream. Every new emission runs the search again.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider

class AccountPositionsRepository(
    private val client: ApiClient,
    private val positionsObservables: PositionsSource,
    private val accountObservables: AccountsSource,
) : OrderEditorObservables {

    /**
     * The feed key has the form "oe_<action>_<symbol>". For example, action "buy" with symbol
     * "EURUSD" gives "oe_buy_EURUSD".
     */
    override fun getFeed3(action: String, instrumentSymbol: String): Feed {
        val feed = client.getFeed(FeedRequest(OrderEditorRequestProvider, "oe_${action}_$instrumentSymbol"))

        return feed
    }

    /**
     * A missing id does not fail the stream; findAccountById passes null into AccountOptional.of
     * for that emission.
     */
    override fun getAccount(accountId: Int): Observable {
        val accountData =
            accountObservables.accounts().map { accountDataList ->
                findAccountById(accountId, accountDataList)
            }

        return accountData.asOptionalStream()
    }

    /**
     * Arguments are passed to findPosition in its own order (symbol, account, code), which differs
     * from this method's parameter order.
     */
    override fun getPosition(
        accountId: Int,
        instrumentSymbol: String,
        positionCode: String
    ): Observable {
        val accountData =
            positionsObservables.positions().map { positions ->
                    findPosition(
                        instrumentSymbol,
                        accountId,
                        positionCode,
                        positions,
                    )
                }

        return accountData.asOptionalStream()
    }

    companion object {
        /**
         * If several accounts share a keyId, the first in list order wins. An empty list gives
         * of(null).
         */
        private fun findAccountById(accountId: Int, accounts: List<AccountData>): AccountOptional {
            val accountData = accounts.firstOrNull { it.keyId == accountId }

            return AccountOptional.of(accountData)
        }

        private fun findPosition(
            instrumentSymbol: String,
            accountId: Int,
            positionCode: String,
            positions: List<TransportPositionData>
        ): AccountOptional {
            // All three fields must match, so a position with the same code under another account
            // or symbol is skipped.
            val position = positions.firstOrNull {
                it.instrumentData.symbol == instrumentSymbol && it.accountId == accountId && it.code == positionCode
            }

            return AccountOptional.of(position)
        }
    }
}
