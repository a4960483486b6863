/*
 * Renders the limit-order variant of the cash order form by passing fields of
 * ModifyCashOrderViewModel.Data into CashOrderContent, with quantity required, the limit interface
 * shown and a limit-order total label.
 */
package app.core

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState

@Composable
fun LimitOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    dateRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
) {
    // Here date is always null and dateRequester is handed on as the quantity requester; when the
    // caller passes no requester, a new one is remembered for this composition.
    CashOrderContent(
        state = contentState,
        quantityRequired = true,
        fromCurrency = data.spendCurrency,
        availableFromAmount = data.spendAvailable,
        toCurrency = data.receiveCurrency,
        convertedAmount = data.receiveAvailable,
        enabled = data.orderEntryMetrics,
        showLimitInterface = true,
        expiration = data.expiration,
        modifier = modifier,
        date = null,
        totalLabel = stringResource(StringResources.limit_order_label),
        quantityRequester = dateRequester,
        attemptToChange = data.expireAt
    )
}
