/*
 * Connects the position details screen for one position, identified by account id, code and
 * instrument symbol, to its client feeds and to navigation. Client, context and positions
 * observables come from InitialData by delegation, and most collaborators are built lazily on
 * first access. Position, account and mini chart feeds are turned into observables and handed to
 * PositionDetailsExchangeImpl, together with callbacks that fill shared holders or a subject and
 * then ask the PositionDetailsCoordinator to navigate. The close flow depends on call order:
 * openPositionClose passes the position to positionCloseSubject before navigating, and
 * positionCloseOrderEditorModel reads it from that subject when it is first built.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details

import android.content.res.Resources
import com.fenvetro.dxmarket.client.common.extensions.asObservable
import com.fenvetro.dxmarket.client.common.extensions.shareLatest
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.data.transport.accounts.PipestoneAccountObservablesApi
import com.fenvetro.dxmarket.client.data.transport.chart.toData
import com.fenvetro.dxmarket.client.data.transport.ordereditor.OrderEditorActions
import com.fenvetro.dxmarket.client.data.transport.ordereditor.PipestoneOrderEditorActions
import com.fenvetro.dxmarket.client.data.transport.ordereditor.PipestoneOrderEditorObservables
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.PositionDetailsExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close.PositionCloseExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close.PositionCloseExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close.PositionCloseOrderEditorModelImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import core.DXMarketApplication
import core.ErrorStringProvider
import core.FeedType
import core.HasClient
import core.HasContext
import core.HasPositionsObservables
import core.MiniChartPoint
import core.NullableValue
import core.OrderDataFactory
import core.OrderDataFactoryImpl
import core.OrderEditorDataHolder
import core.OrderEditorErrorHandler
import core.OrderEditorObservables
import core.OrderFullErrorStringProvider
import core.OrderShortErrorStringProvider
import core.PositionCloseOrderEditorModel
import core.PositionCloseSelectorExchange
import core.PositionCloseSelectorExchangeImpl
import core.PositionCloseValidator
import core.PositionDetailsCoordinator
import core.PositionDetailsDataHolder
import core.PositionDetailsExchange
import core.TradeHelper
import core.TradeHelperImpl
import core.TradeParamsFactory
import q.lq
import q.y9

/**
 * Scope of position details screen feature logic.
 */
class PositionDetailsFlowScope(
    private val initialData: InitialData,
    private val accountId: Int,
    private val code: String,
    private val instrumentSymbol: String,
    private val resources: Resources,
    private val coordinator: PositionDetailsCoordinator
) : HasPositionsObservables by initialData.hasPositionsObservables,
    HasClient by initialData.hasClient,
    HasContext by initialData.context {

    /**
     * Bundles the three objects that the class delegates HasPositionsObservables, HasClient and
     * HasContext to, so every positionsObservables(), client() and context() call in this scope
     * goes to one of them.
     */
    data class InitialData(
        val hasClient: HasClient,
        val context: HasContext,
        val hasPositionsObservables: HasPositionsObservables
    )

    /**
     * One instance serves both tradeHelper and positionCloseOrderEditorModel, since both lazies
     * read this same property.
     */
    private val orderDataFactory: OrderDataFactory by lazy { OrderDataFactoryImpl() }

    /**
     * Both providers are built from the same resources and are passed together to
     * TradeParamsFactory and to the close order editor model.
     */
    private val orderFullErrorStringProvider: ErrorStringProvider by lazy { OrderFullErrorStringProvider(resources) }
    private val orderShortErrorStringProvider: ErrorStringProvider by lazy { OrderShortErrorStringProvider(resources) }

    val tradeHelper: TradeHelper by lazy {
        TradeHelperImpl(TradeParamsFactory(orderDataFactory, orderFullErrorStringProvider, orderShortErrorStringProvider))
    }

    /**
     * Unlike most members, this is built eagerly at construction from the positions list, using
     * getPositionData to match account id, code and symbol. It feeds
     * positionCloseSelectorExchange.
     */
    private val positionData = positionsObservables().positions()
        .P { getPositionData(it) }
        .shareLatest()

    /**
     * Observable of the position found in the position feed.
     */
    private val positionObservable by lazy {
        // Unlike positionData, this reads the raw POSITION feed from the client and picks entries
        // through findPositionData, which compares only symbol and code.
        position.asObservable()
            .P { findPositionData(it) }
            .shareLatest()
    }

    private val accountObservable by lazy {
        // Each feed response goes through findAccount, which throws if the response has no account
        // with this scope's id.
        client().getFeed(FeedType.ACCOUNTS).asObservable()
            .P { findAccount(it) }
    }

    /**
     * Both feeds are fetched from client() on first use and cached by lazy.
     */
    private val position by lazy { client().getFeed(FeedType.POSITION) }
    private val miniChart by lazy { client().getFeed(FeedType.MINI_CHART) }

    /**
     * NONE mode skips locking, so the first access to these lazies must come from a single thread.
     * The members declared with plain by lazy use Kotlin's default synchronized mode.
     */
    private val orderEditorObservables: OrderEditorObservables by lazy(LazyThreadSafetyMode.NONE) {
        PipestoneOrderEditorObservables(client(), positionsObservables(), PipestoneAccountObservablesApi(client()))
    }

    private val orderEditorActions: OrderEditorActions by lazy(LazyThreadSafetyMode.NONE) {
        PipestoneOrderEditorActions(client(), OrderEditorErrorHandler(resources))
    }

    /**
     * Carries the position chosen in openPositionClose over to positionCloseOrderEditorModel.
     */
    private val positionCloseSubject = y9.i0<PositionData>()

    private val positionCloseOrderEditorModel: PositionCloseOrderEditorModel by lazy(LazyThreadSafetyMode.NONE) {
        // The !! throws NullPointerException if k0() yields null, so the model must first be
        // accessed after openPositionClose has given the subject a position. Later positions do
        // not rebuild it, because lazy keeps the first instance.
        PositionCloseOrderEditorModelImpl(
            positionCloseSubject.k0()!!,
            orderDataFactory,
            orderFullErrorStringProvider,
            orderShortErrorStringProvider,
            PositionCloseValidator(),
            orderEditorActions,
            orderEditorObservables
        )
    }

    /**
     * Emits when the position is no longer present in the positions list.
     */
    val positionDetailsCloseObservable = positionsObservables().positions()
        .P { getPositionData(it) }
        .D { !it.isPresent() }

    val positionCloseExchange: PositionCloseExchange by lazy(LazyThreadSafetyMode.NONE) {
        // Gets coordinator::closePositionDetailsFlow as a callback, so the close exchange can end
        // the whole details flow.
        PositionCloseExchangeImpl(
            positionCloseOrderEditorModel,
            accountModelDataHolder,
            resources,
            coordinator::closePositionDetailsFlow
        )
    }

    val positionDetailsDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        // The cast throws ClassCastException when context() is not a DXMarketApplication, and all
        // three holders rely on the same cast.
        PositionDetailsDataHolder(context() as DXMarketApplication)
    }
    val accountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(context() as DXMarketApplication)
    }
    val orderEditorDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        OrderEditorDataHolder(context() as DXMarketApplication)
    }

    /**
     * Position close entry on position details screen.
     */
    val positionCloseSelectorExchange: PositionCloseSelectorExchange by lazy {
        // The trailing lambda calls coordinator.openPositionsClose with this scope's account id,
        // code and symbol, while ::openPositionClose handles a single position.
        PositionCloseSelectorExchangeImpl(
            positionData,
            resources,
            ::openPositionClose
        ) { coordinator.openPositionsClose(accountId, code, instrumentSymbol) }
    }

    /**
     * Main exchange model for position details screen.
     */
    val positionDetailsExchange: PositionDetailsExchange by lazy {
        // The mini chart stream takes the first point of each feed update, or
        // MiniChartPoint.empty() when the update holds no points, and passes requestMiniChart to
        // z.
        PositionDetailsExchangeImpl(
            ::openModify,
            ::openPositionClose,
            ::openPositionCloseSelectorDialog,
            resources,
            accountObservable,
            positionObservable,
            miniChart.asObservable()
                .P { it.toData().firstOrNull() ?: MiniChartPoint.empty() }
                .z { requestMiniChart(it) }
        )
    }

    private fun openModify(positionData: PositionData) {
        // createTradeParams supplies the instrument, account and order data copied into the holder
        // below.
        val tradeParams = tradeHelper.createTradeParams(positionData)

        orderEditorDataHolder.setInstrument(tradeParams.getInstrument())
        orderEditorDataHolder.setAccount(tradeParams.getAccount())
        // Builds a fresh entry type object marked MODIFY on every call.
        orderEditorDataHolder.setOrderEntryType(OrderEntryTypeTO().also { it.setType(OrderEntryTypeEnum.MODIFY) })
        orderEditorDataHolder.setOrderData(tradeParams.getOrderData())
        // The holder is filled before navigation is requested.
        coordinator.openModify(positionData)
    }

    private fun openPositionClose(positionData: PositionData) {
        // The subject gets the position before the close screen is opened, which
        // positionCloseOrderEditorModel's !! depends on.
        positionCloseSubject.c(positionData)
        coordinator.openPositionClose()
    }

    private fun openPositionCloseSelectorDialog() {
        coordinator.openPositionCloseSelectorDialog()
    }

    private fun requestMiniChart(disposable: lq) {
        miniChart.run {
            // Replaces the request unless it already asks for exactly this one symbol. With symbol
            // "ABC", a current request of ["ABC"] is kept, while a null request or ["ABC", "XYZ"]
            // becomes ["ABC"].
            if (!(getRequest() != null && getRequest()!!.symbols.size == 1 && getRequest()!!.symbols[0] == instrumentSymbol)
            ) {
                setRequest(MiniChartRequestTO(StringListTO(listOf(instrumentSymbol))))
            }
        }
    }

    /**
     * All three fields must match. An empty list or no match gives NullableValue of null, which
     * positionDetailsCloseObservable detects through isPresent.
     */
    private fun getPositionData(positionData: List<PositionData>) =
        NullableValue.of(
            positionData.firstOrNull {
                it.accountId == accountId &&
                    it.code == code &&
                    it.instrumentData.symbol == instrumentSymbol
            }
        )

    private fun findPositionData(response: PositionResponseTO) =
        NullableValue.of(
            response.positions.firstOrNull {
                it.instrument.symbol == instrumentSymbol && it.code == code
            }
        )

    /**
     * first throws NoSuchElementException when no account key has accountId, and that error
     * reaches accountObservable.
     */
    private fun findAccount(response: AccountsResponseTO): AccountTO =
        response.accounts.first { it.accountKey.id == accountId }
}
