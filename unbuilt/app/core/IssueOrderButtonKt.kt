/*
 * Renders the full-width primary button that submits a cash order. It is labelled with the buy or
 * sell text and is enabled only while the order data is valid.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel

@Composable
internal fun IssueOrderButton(
    data: CreateCashOrderViewModel.Data,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The resource string is a format pattern that takes amount and then symbol, so its
    // placeholders must stay in that order.
    PrimaryButton(
        text = String.format(
            stringResource(if (data.isBuy) StringResources.issue_buy_order else StringResources.issue_sell_order),
            data.amount,
            data.symbol
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        enabled = data.isValid,
        onClick = onClick
    )
}
