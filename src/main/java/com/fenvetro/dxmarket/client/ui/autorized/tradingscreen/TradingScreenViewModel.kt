/*
 * Gathers the trading screen's dependencies. Client, context and selected-account access are
 * forwarded to the InitialData holders. The chart presenter and order editor holder are built as
 * soon as the view model is constructed, while the state source, account provider and error
 * resolver are created lazily on first use. The chart presenter and the state source read the same
 * per-symbol feed key.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.content.res.Resources
import app.core.AccountProvider
import app.core.AccountProviderFactory
import app.core.HasSelectedAccountModel
import app.core.FeedKey
import app.core.ChartStudyPresenter
import app.core.DataHost
import app.core.HasClientModel
import app.core.HasContext
import app.core.ErrorMessageProvider
import app.core.ErrorMessageResolver
import app.core.OrderEditorDataHolder
import app.core.HasPositionsActions
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.quote.details.SymbolDetailsChartRequester
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider

class TradingScreenViewModel(
    initialData: InitialData,
    instrumentSymbol: String,
    resources: Resources
): HasClientModel by initialData.hasClient,
    HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasPositionsActions
{
    // The key name embeds the symbol, so symbol ABC reads the feed "chart_details_ABC" and each
    // instrument gets its own feed.
    private val chartDetailsId = FeedKey(
        SymbolDetailProvider.instance,
        "chart_details_$instrumentSymbol"
    )

    private val errorResolverLazy = lazy { ErrorMessageResolver(resources) }

    // Context must implement DataHost; otherwise construction fails with a ClassCastException here
    // and again for orderEditorDataHolder.
    val chartStudyPresenter: ChartStudyPresenter = ChartStudyPresenter(context as DataHost)
        .also {
            it.restoreSavedState()

            // The feed goes to the chart requester, and stateSource later fetches the same key for
            // order submit states.
            val json = apiClient().getFeed(chartDetailsId)
            val requester = SymbolDetailsChartRequester(json, initialData.prefs)
            it.chartParams.instrument = InstrumentTO().apply {
                symbol = instrumentSymbol
            }
            it.chartParams.protectionsViewMode = ChartParams.ProtectionsViewMode.HIDE_PROTECTIONS
            it.chartParams.state = 2
            it.chartParams.setDataConsumer(requester)
        }

    val orderEditorDataHolder: OrderEditorDataHolder = OrderEditorDataHolder(context as DataHost)

    // The state source is created only when the coordinator first subscribes, not during
    // construction.
    private val stateSourceLazy = lazy {
        TradingScreenStateImpl(
            apiClient().getFeed(chartDetailsId)
        )
    }
    val stateSource: TradingScreenStateSource
        get() = stateSourceLazy.value

    // errorMessageProvider is declared further down but is a getter over a lazy, so it is ready
    // when this lambda first runs.
    private val accountProviderLazy = lazy {
        AccountProviderFactory(apiClient(), selectedAccountModel, errorMessageProvider)
    }

    // The provider is cached by the lazy, so repeated getSource calls return the same instance.
    override fun getSource(): AccountProvider = accountProviderLazy.value

    val errorMessageProvider: ErrorMessageProvider
        get() = errorResolverLazy.value

    data class InitialData(
        val hasClient: HasClientModel,
        val hasContext: HasContext,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val prefs: SettingsRepo
    )
}
