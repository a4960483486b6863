/*
 * Builds close-position order editor parameters for one PositionData and serves size validation,
 * lot-size text and the close request from them. The parameters are created on the first params()
 * call and then reused. closePosition sends an OrderEditorRequest only when the order data is
 * valid; otherwise it emits a single Edit action carrying the validation error.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.data.transport.ordereditor.OrderEditorActions
import com.fenvetro.dxmarket.client.data.transport.ordereditor.toMarkupData
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.presentation.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import kotlin.LazyThreadSafetyMode
import shared.BaseOrderEditorModel
import shared.CloseOrderData
import shared.EventStream
import shared.LotSizeFormatter
import shared.OrderDataFactory
import shared.OrderEditorModelFactory
import shared.OrderEditorObservables
import shared.OrderEditorParams
import shared.OrderErrorStringProvider
import shared.PositionCloseOrderEditorModel

class PositionCloseOrderEditorModelImpl(
    private val position: PositionData,
    private val orderDataFactory: OrderDataFactory,
    private val orderFullErrorStringProvider: OrderErrorStringProvider,
    private val orderShortErrorStringProvider: OrderErrorStringProvider,
    private val lotSizeFormatter: LotSizeFormatter,
    private val orderEditorActions: OrderEditorActions,
    private val orderEditorObservables: OrderEditorObservables,
) : PositionCloseOrderEditorModel, BaseOrderEditorModel(orderEditorObservables) {

    /**
     * The model and its feed are built once, on the first params() call, then cached.
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     * The feed is keyed by the CLOSE_POSITION name and the instrument symbol.
     */
    private val orderEditorParams = lazy(LazyThreadSafetyMode.NONE) {
        OrderEditorModelFactory(
            orderDataFactory,
            orderFullErrorStringProvider,
            orderShortErrorStringProvider
        )
            .newModelForModifyPosition(position.positionTo())
            .let { orderEditorParam ->
                OrderEditorParams(
                    orderEditorParam,
                    OrderEditorActionEnum.CLOSE_POSITION,
                    OrderEntryTypeTO().apply { setValue(OrderEntryTypeEnum.CLOSE_POSITION) },
                    orderEditorObservables.createFeed(OrderEditorActionEnum.CLOSE_POSITION.name, position.instrumentData.symbol)
                )
            }
    }

    /**
     * Fills only the account key (id and code), the position code and the instrument symbol. No
     * other PositionTO fields are set.
     */
    private fun PositionData.positionTo(): PositionTO {
        return PositionTO().also {
            it.setAccountKey(AccountKeyTO(accountId, accountCode))
            it.setCode(code)
            it.setInstrument(InstrumentTO().apply { setSymbol(instrumentData.symbol) })
        }
    }

    override fun params(): OrderEditorParams {
        return orderEditorParams.value
    }

    /**
     * Assumes the modify-position model's order data is a CloseOrderData; any other type throws
     * ClassCastException.
     */
    override fun isPositionSizeValid(positionSize: String): Boolean {
        return (params().orderModel().orderData() as CloseOrderData).isValidSize(positionSize)
    }

    override fun lotSizeText(): CharSequence {
        return lotSizeFormatter.format(params().orderModel().editorData().lotSizeMessage.toMarkupData())
    }

    /**
     * Each call reads params() again, but the lazy cache always returns the same model.
     */
    override fun closePosition(): EventStream<OrderEditorActions.OrderEditorAction> {
        return if (params().orderModel().orderData().isValid()) {
            orderEditorActions.send(
                OrderEditorRequest().also {
                    it.setData(
                        params().orderModel().accountKey(),
                        params().orderModel().orderData().toOrderTO(false),
                        params().orderModel().orderType().toTO()
                    )
                }
            )
        } else {
            // For invalid data, no request reaches orderEditorActions. The caller gets a single
            // Edit action wrapping the CloseOrderData error message in a StringContainer.
            EventStream.just(
                OrderEditorActions.OrderEditorAction.Edit(
                    StringContainer((params().orderModel().orderData() as CloseOrderData).error().message())
                )
            )
        }
    }
}
