/*
 * Supplies the order editor's live data: an editor feed keyed per name and symbol from the quote
 * source's client, positions filtered out of each positions emission, and matching accounts
 * converted from each accounts response. Each stream emits for every match found in each upstream
 * emission.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider

/**
 * The order editor's streams over the session's client: the editor feed from the client, the
 * position from the positions source, the account from the accounts feed (from its current result).
 */
class DefaultOrderEditorObservables(
    private val client: ApiClient,
    private val positionsSource: PositionsSource,
    private val quoteSource: ClientQuoteSource
) : OrderEditorObservables {

    /**
     * The key text joins both arguments, so each pair gets its own feed; for example, name "buy"
     * with symbol "EURUSD" gives "oe_buy_EURUSD".
     */
    override fun feed(name: String, symbol: String): Feed =
        quoteSource.client.getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, "oe_${name}_$symbol"))

    /**
     * concatMapIterable flattens each list into its matches, so an update with no match emits
     * nothing and one with several matches emits each of them.
     */
    override fun forPosition(accountId: Int, symbol: String, positionId: String): Observable<PositionData> =
        positionsSource.observePositions().concatMapIterable { positions ->
            positions.filterIsInstance<PositionData>()
                .filter { it.accountKey.id == accountId && it.code == positionId && it.instrument.symbol == symbol }
        }

    /**
     * ofType drops feed results that are not AccountsResponseTO.
     */
    override fun forAccount(accountId: Int): Observable<AccountData> =
        client.getFeed(ConfigKeys.ACCOUNTS).asObservable().ofType(AccountsResponseTO::class.java).concatMapIterable { response ->
            response.accounts.filterIsInstance<AccountTO>().filter { it.key.id == accountId }.map { it.toAccountData() }
        }
}
