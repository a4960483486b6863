package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.AuthorizedScreen
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsExchange
import io.reactivex.Observable

/**
 * An order details screen's model: its chart header, its state, one-shot messages and the modify
 * and cancel actions. The single order screen reports its state as an [IndicationState], the OCO
 * screen as a [State].
 */
interface WidgetModel {

    sealed class IndicationState {
        /** Nothing new to show: the screen keeps what it has. */
        object Idle : IndicationState()

        /** A request (the cancel) is running; [showOverlay] puts the progress over the content. */
        data class Loading(val showOverlay: Boolean) : IndicationState()

        /** The order's detail rows, and whether it can be modified or cancelled. */
        data class Loaded(val actionsVisible: Boolean, val content: List<Any>) : IndicationState()
    }

    sealed class State {
        object Empty : State()

        data class Overlay(val isOverlayVisible: Boolean) : State()

        data class Content(
            val isActionsEnabled: Boolean,
            val title: CharSequence,
            val ocoIdStates: OcoOrderDetailsExchange.OcoOrderIdStates,
            val statusViewState: CharSequence,
        ) : State()
    }

    fun chartHeaderModel(): AuthorizedScreen<DetailsChartHeader.State>

    fun viewState(): Observable<State>

    fun messages(): Observable<StringContainer>

    fun onModifyClick()

    fun onCancelClick()
}
