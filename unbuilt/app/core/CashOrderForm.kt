/*
 * Renders the market-order form by handing the view model's Data fields and the content state to
 * CashOrderContent.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState

/**
 * The default requester is remembered, so the same instance survives recomposition unless the
 * caller passes its own.
 */
@Composable
fun MarketOrderForm(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    val placeholderText = stringResource(Res.string.symbol_or_isin_search_hit)
    // Most arguments are positional, so their order must follow CashOrderContent's parameter list.
    // Only the last two are passed by name.
    CashOrderContent(
        contentState,
        false,
        data.priceText,
        data.priceValue,
        data.receiveText,
        data.receiveValue,
        data.metrics,
        false,
        data.expiration,
        modifier,
        placeholderText,
        bringIntoViewRequester = bringIntoViewRequester,
        expirationTime = data.expirationTime
    )
}
