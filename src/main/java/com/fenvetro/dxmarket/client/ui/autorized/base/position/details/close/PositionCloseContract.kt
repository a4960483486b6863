/*
 * Defines what the close-position screen reads and calls: a screen state stream, a stream of
 * input-error events, the size and block models, a chart module and a close request.
 * PositionCloseFragment subscribes to each stream for the life of its view and calls requestClose
 * from its close button.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import app.core.PositionDetailsExchange.BlocksExchange
import io.reactivex.Observable
import app.core.StyledText
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.AuthorizedScreen
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader

interface PositionCloseContract {

    val state: Observable<ExchangeState>
    val orderEvents: Observable<ExchangeFactory>
    val positionDetails: PositionSizeContract
    val positionSizeModel: BlocksExchange
    val chartModule: AuthorizedScreen<DetailsChartHeader.State>

    fun requestClose()

    /**
     * Content shows both views, HiddenState hides only the indication, and Loading
     * hides only the content layout.
     */
    sealed class ExchangeState {
        // The hint is kept by the fragment and only displayed while the size input has focus.
        data class Content(
            val margin: StyledText,
            val positionQuantity: String,
            val hint: String,
        ) : ExchangeState()

        object HiddenState : ExchangeState()

        object Loading : ExchangeState()
    }

    /**
     * Input feedback: Error marks the size input with a message, and Nothing clears any error
     * already shown.
     */
    sealed class ExchangeFactory {
        data class Error(
            val errorText: StringContainer,
        ) : ExchangeFactory()

        data object Nothing : ExchangeFactory()
    }
}
