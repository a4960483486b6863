/*
 * Renders the body of an order-history card from one OrderHistoryItem as a two-column Grid of
 * labeled cells. Values go straight from the item's fields into the cells: price and executed
 * quantity through TradeAmountText with the instrument's currency, executed value, fee and rebate
 * through LabeledValue, then the date and a row holding the order id. The order of the calls in
 * the lambda is the order the Grid receives its children, with groupBreak between the quantity
 * cell and the fee cell. No state is kept, so each recomposition reads the item again.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Priority

@Composable
fun OrdersCardBody(item: HistoryViewModel.Data.OrderHistoryItem, modifier: Modifier = Modifier) {
    Grid(
        columns = 2,
        modifier = modifier.padding(horizontal = 8.dp).padding(top = 6.dp, bottom = 8.dp),
        spacing = 8.dp
    ) {
        // The orders_price string goes here as notionalValueCurrency; the later cells look up the
        // same resource again inline.
        val price = stringResource(R.string.orders_price)
        TradeAmountText(
            quantity = item.price,
            currency = item.instrument.currency,
            notionalValueCurrency = price,
            label = stringResource(R.string.price)
        )
        LabeledValue(
            value = formatCurrency(item.executedValue, stringResource(R.string.orders_price)),
            label = stringResource(R.string.orders_exec_value)
        )
        TradeAmountText(
            quantity = item.executedQuantity,
            currency = item.instrument.currency,
            notionalValueCurrency = stringResource(R.string.orders_price),
            label = stringResource(R.string.orders_exec_quantity)
        )
        groupBreak()
        // Fee and rebate go through formatCurrencyOrFallback, while executed value uses
        // formatCurrency; both receive orders_price as the second argument.
        LabeledValue(
            value = formatCurrencyOrFallback(item.fee, stringResource(R.string.orders_price)),
            label = stringResource(R.string.orders_fee)
        )
        LabeledValue(
            value = formatCurrencyOrFallback(item.rebate, stringResource(R.string.orders_price)),
            label = stringResource(R.string.orders_rebate)
        )
        DateTime(date = item.date, priority = Priority.DATE_TIME)
        // Order id row: a secondary-colored label in weight 400 with a 2dp gap, then the id in
        // onSurface at weight 500, both at 12sp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.orders_id),
                modifier = Modifier.padding(end = 2.dp),
                color = colorResource(id = R.color.text_secondary),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
            Text(
                text = item.id.toString(),
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
