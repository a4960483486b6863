/*
 * Renders the portfolio screen by passing the view model's screen state to StateCrossfade with two
 * lambdas: an error view whose button sends Retry through onAction, and a data view that hands the
 * loaded data to ContentData. The four content slots, the list state and onAction all pass through
 * unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.StateCrossfade
import app.core.PortfolioListState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError

/**
 * The orders and positions slots are built by the caller and only forwarded here, so changing what
 * a tab shows happens at the call site.
 */
@Composable
internal fun PortfolioContent(
    state: ScreenViewModel.State<PortfolioViewModel.Data>,
    ordersContent: @Composable () -> Unit,
    netOrdersContent: @Composable () -> Unit,
    positionsContent: @Composable () -> Unit,
    netPositionsContent: @Composable () -> Unit,
    onAction: (PortfolioViewModel.Input) -> Unit,
    portfolioState: PortfolioListState,
    modifier: Modifier = Modifier
) {
    // Inside errorContent, this is the receiver StateCrossfade gives that lambda, passed to
    // AuroraContentError as is. The retry button only emits PortfolioViewModel.Input.Retry; any
    // reload is left to whoever handles onAction.
    StateCrossfade(
        state = state,
        modifier = modifier,
        errorContent = {
            AuroraContentError(
                this,
                onButtonClick = { onAction(PortfolioViewModel.Input.Retry) }
            )
        },
        contentData = { data ->
            ContentData(
                data = data,
                portfolioState = portfolioState,
                ordersContent = ordersContent,
                netOrdersContent = netOrdersContent,
                positionsContent = positionsContent,
                netPositionsContent = netPositionsContent,
                onAction = onAction
            )
        }
    )
}
