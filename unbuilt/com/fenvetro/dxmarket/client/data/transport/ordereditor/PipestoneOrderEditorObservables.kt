/*
 * Supplies the streams an order editor screen watches: the order editor feed, one account, one
 * position, and a mini chart joined with the editor's quote. The account and position streams pick
 * the matching item out of each emitted list and drop emissions where nothing matches. Feeds come
 * from the controller context by subscription id. The mini chart stream and getOrderEditorFeed
 * build the same order editor id from action and symbol.
 */
package com.fenvetro.dxmarket.client.data.transport.ordereditor

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.common.extensions.asDataObservable
import com.fenvetro.dxmarket.client.common.extensions.filterPresent
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.data.transport.positions.PositionsObservables
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.pipestone.api.util.StringListTO
import q.AccountObservables
import q.ControllerContext
import q.Feed
import q.FeedRequest
import q.Flow
import q.MiniChartData
import q.OptionalValue
import com.fenvetro.dxmarket.client.data.transport.ordereditor.OrderEditorObservables

class PipestoneOrderEditorObservables(
    private val client: ControllerContext,
    private val positionsObservables: PositionsObservables,
    private val accountObservables: AccountObservables
) : OrderEditorObservables {

    /**
     * The id joins action and symbol. For example, action "buy" with symbol "EURUSD" gives
     * "oe_buy_EURUSD".
     */
    override fun getOrderEditorFeed(action: String, instrumentSymbol: String): Feed =
        client.getFeed(
            FeedRequest(
                provider = OrderEditorRequestProvider.INSTANCE,
                subscriptionId = "oe_${action}_$instrumentSymbol"
            )
        )

    /**
     * Each accounts list is searched for the first account with this id. Lists without that
     * account are dropped by filterPresent, so nothing is emitted until the account appears.
     */
    override fun accountObservable(accountId: Int): Flow<AccountData> =
        accountObservables.accounts
            .map { OptionalValue.of(it.firstOrNull { it.accountId == accountId }) }
            .filterPresent()

    override fun positionObservable(
        accountId: Int,
        instrumentSymbol: String,
        positionCode: String
    ): Flow<PositionData> =
        positionsObservables.positions
            .map {
                // A position matches only if its symbol, account id and code all equal the
                // arguments. The first match in list order wins.
                OptionalValue.of(
                    it.firstOrNull {
                        it.instrumentData.symbol == instrumentSymbol &&
                                it.accountId == accountId &&
                                it.code == positionCode
                    }
                )
            }
            .filterPresent()

    override fun miniChartObservable(action: String, instrumentSymbol: String): Flow<MiniChartData> {
        // The mini chart id holds only the symbol, so it is the same for every action, unlike the
        // order editor id below.
        val miniChartFeed = client.getFeed(
            FeedRequest(
                provider = MiniChartProvider.INSTANCE,
                subscriptionId = "oe_$instrumentSymbol"
            )
        )
        val orderEditorFeed = client.getFeed(
            FeedRequest(
                provider = OrderEditorRequestProvider.INSTANCE,
                subscriptionId = "oe_${action}_$instrumentSymbol"
            )
        )

        // combineLatest pairs the newest chart response with the newest editor response. A new
        // value from either feed then yields a fresh MiniChartData.
        val miniChartFlow = Flow.combineLatest(
            miniChartFeed.asDataObservable(),
            orderEditorFeed.asDataObservable()
        ) { miniChartResponse: MiniChartResponseTO, orderEditorResponse: OrderEditorResponse ->
            combineMiniChartAndQuote(miniChartResponse, orderEditorResponse)
        }

        // The mini chart is requested only once per feed
        return miniChartFlow.doOnSubscribe {
            // This check runs on each subscription. A feed that already carries a request keeps
            // it, and any new request lists just this one symbol.
            if (miniChartFeed.request == null) {
                miniChartFeed.setRequest(
                    MiniChartRequestTO(StringListTO(listOf(instrumentSymbol)))
                )
            }
        }
    }

    /**
     * Takes the optimized chart of the first mini chart and falls back to ChartTO.EMPTY when the
     * list is empty or either link is null. The quote comes from the editor response.
     */
    private fun combineMiniChartAndQuote(
        miniChartResponse: MiniChartResponseTO,
        orderEditorResponse: OrderEditorResponse
    ): MiniChartData =
        MiniChartData(
            miniChart = miniChartResponse.miniCharts.firstOrNull()
                ?.optimizedChart?.chart
                ?: ChartTO.EMPTY,
            quoteTO = orderEditorResponse.quoteResponse.quote
        )
}
