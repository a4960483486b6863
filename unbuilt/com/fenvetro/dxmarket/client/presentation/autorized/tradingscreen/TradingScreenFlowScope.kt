/*
 * Builds the dependency scope for one instrument's trading screen. It forwards client, context and
 * selected-account access to the matching parts of InitialData. It also sets up a chart study
 * holder whose parameters point at the given symbol and use a requester built on a feed keyed by
 * that symbol. The flow model and the positions actions are created lazily on first read, and both
 * draw on the controller context.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.application.DXMarketApplication
import com.fenvetro.dxmarket.client.data.transport.positions.PipestonePositionsActions
import com.fenvetro.dxmarket.client.data.transport.positions.PositionsActions
import com.fenvetro.dxmarket.client.presentation.quote.details.SymbolDetailsChartRequester
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import shared.AccountHelper
import shared.ChartDetailsKey
import shared.ErrorStringProvider
import shared.ErrorStringProviderImpl
import shared.HasClient
import shared.HasContext
import shared.HasPositionsActions
import shared.HasSelectedAccountModel
import shared.StudyDataHolder

internal class TradingScreenFlowScope(
    initialData: InitialData,
    instrumentSymbol: String,
    resources: Resources
) : HasClient by initialData.hasClient,
        HasContext by initialData.hasContext,
        HasSelectedAccountModel by initialData.hasSelectedAccountModel,
        HasPositionsActions {

    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val prefs: SettingsRepo
    )

    val chartController: StudyDataHolder
    /**
     * Declared above the init block so it is already set when init calls getFeed; for the symbol
     * EURUSD the key string is chart_details_EURUSD.
     */
    private val chartDetailsKey = ChartDetailsKey(SymbolDetailProvider.INSTANCE, "chart_details_$instrumentSymbol")
    private val errorStringProvider: ErrorStringProvider by lazy {
        ErrorStringProviderImpl(resources)
    }

    init {
        // The cast throws ClassCastException unless the delegated context is a
        // DXMarketApplication; the holder is initialized before its chart params are configured.
        val studyDataHolder = StudyDataHolder(context as DXMarketApplication)
        studyDataHolder.initialize()
        val chartFeed = getControllerContext().getFeed(chartDetailsKey)
        val requester = SymbolDetailsChartRequester(chartFeed, initialData.prefs)
        val chartParams = studyDataHolder.getChartParams()
        chartParams.setInstrument(InstrumentTO().apply {
            setSymbol(instrumentSymbol)
        })
        chartParams.setMode(2)
        chartParams.setRequester(requester)
        // Assigned only after instrument, mode and requester are set, so readers of
        // chartController get the configured holder.
        chartController = studyDataHolder
    }

    /**
     * Created on first access, with the same key the init block used, so its feed lookup is for
     * the same symbol.
     */
    val model: TradingScreenFlowModel by lazy {
        val chartFeed = getControllerContext().getFeed(chartDetailsKey)
        TradingScreenFlowModelImpl(chartFeed)
    }

    /**
     * Lazy, so errorStringProvider and its Resources are only used once positions actions are
     * first requested.
     */
    private val positionsActions: PositionsActions by lazy {
        PipestonePositionsActions(controllerContext, accountModel, errorStringProvider)
    }

    /**
     * Property initializers run in declaration order, so this runs after init; it has the same
     * cast requirement as the chart holder.
     */
    val accountHelper = AccountHelper(context as DXMarketApplication)

    override fun getPositionsActions(): PositionsActions = positionsActions

}
