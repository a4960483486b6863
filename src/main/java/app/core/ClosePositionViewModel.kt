/*
 * Drives a close-position editor for one position. It lazily builds an editor controller around a
 * model made from a PositionTO that holds a few of the position's fields. The UI then sets and
 * checks the close size, and the code submits a modify request only when the editor state is
 * valid. isCloseSizeValid writes the quantity into the same state that submitOrder checks, so the
 * size has to be set first for submission to see it.
 */
package app.core

import app.core.OrderEditorResolver.OrderEditorResult
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

import kotlin.LazyThreadSafetyMode

class ClosePositionViewModel(
    private val position: PositionData,
    private val orderDataFactory: OrderDataFactory,
    private val orderFullErrorStringProvider: ErrorStringProvider,
    private val orderShortErrorStringProvider: ErrorStringProvider,
    private val lotSizeFormatter: TextFormatter,
    private val orderEditorActions: OrderEditorResolver,
    private val orderEditorObservables: OrderEditorObservables
) : OrderEditorBroadcaster(orderEditorObservables), ClosePositionEditor {
    /**
     * Built on first access, with no locking because of LazyThreadSafetyMode.NONE. The model comes
     * from newModelForModifyPosition, applied to the transfer object made by createPositionTO.
     */
    override val editorController: OrderEditorController by lazy(LazyThreadSafetyMode.NONE) {
        OrderEditorController(
            model = OrderEditorFactory(
                orderDataFactory,
                orderFullErrorStringProvider,
                orderShortErrorStringProvider
            ).newModelForModifyPosition(
                createPositionTO(position)
            ),
            action = OrderEditorActionEnum.CLOSE_POSITION,
            orderEntryType = OrderEntryTypeTO().apply {
                // Closing is fixed to the close entry type.
                type = OrderEntryTypeEnum.CLOSE
            }
        )
    }

    /**
     * Casts the state to CloseOrderData, which throws ClassCastException for any other state type.
     * It returns whatever setQuantity reports for the typed size.
     */
    override fun isCloseSizeValid(positionSize: String): Boolean {
        return (editorController.model.state as CloseOrderData).setQuantity(positionSize)
    }

    override fun submitOrder(): Observable<OrderEditorResult> {
        val model = editorController.model
        // When the state is valid, it sends a modify request built from the model's context, the
        // state's template (with false passed to toTemplate) and the order's parameters.
        return if (model.state.isValid) {
            orderEditorActions.submit(
                OrderEditorRequest().apply {
                    modifyOrder(
                        model.context,
                        model.state.toTemplate(false),
                        model.order.buildParameters()
                    )
                }
            )
        } else {
            // When the state is invalid, it emits a single Failure without calling the resolver. A
            // null quantity error gives an empty message.
            Observable.just(
                OrderEditorResult.Failure(
                    StringContainer((model.state as CloseOrderData).quantityError?.message.orEmpty()) // no size typed yet: no error either
                )
            )
        }
    }

    /**
     * Only the account key id and code, the position code and the instrument symbol are set. Every
     * other PositionTO field keeps its default.
     */
    private fun createPositionTO(position: PositionData): PositionTO {
        return PositionTO().apply {
            accountKey =
                AccountKeyTO(position.accountKey.id, position.accountKey.code)
            code = position.code
            instrument = InstrumentTO().apply {
                symbol = position.instrument.symbol
            }
        }
    }

    override fun getLotSizeText(): CharSequence {
        return lotSizeFormatter.format(
            editorController.model.validationDetails.lotSizeMessage
        )
    }
}
