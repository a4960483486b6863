package com.fenvetro.aurora.mobile.android.presentation.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.ComposableSlot
import app.core.ErrorView
import app.core.NewsListBody
import app.core.PortfolioDefaults
import app.core.PortfolioListState
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

/**
 * Screen body for the portfolio tab. It hands the screen state to NewsListBody, which picks the
 * empty, error or data view. The four content slots and portfolioState are passed straight through
 * to ContentData.
 */
@Composable
internal fun PortfolioContent(
    state: ScreenViewModel.State,
    ordersContent: @Composable () -> Unit,
    netOrdersContent: ComposableSlot,
    positionsContent: @Composable () -> Unit,
    netPositionsContent: ComposableSlot,
    onAction: (PortfolioViewModel.Input) -> Unit,
    portfolioState: PortfolioListState,
    modifier: Modifier = Modifier
) {
    // The error view's retry sends PortfolioViewModel.Input.Retry through onAction, so retrying
    // goes through the view model rather than reloading here.
    NewsListBody(
        state = state,
        modifier = modifier,
        emptyView = {
            PortfolioDefaults.Empty()
        },
        errorView = { error ->
            ErrorView(
                error = error,
                onRetry = { onAction(PortfolioViewModel.Input.Retry) }
            )
        },
        dataView = { data ->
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
