/*
 * Lays out the body of one order-history card as a two-column grid inside a ConstraintLayout. A
 * narrow centered spacer divides the columns. The left column stacks the open price, the close
 * price and the last status change time. The right column holds the closed profit or loss and the
 * order id. Two bottom barriers separate the rows, so the last row always starts below whichever
 * of the middle-row items is taller.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.DateTime
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Priority
import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Price

import app.core.AppColors
import app.core.toDisplayString
import app.core.StringRes

@Composable
fun OrdersCardBody(
    item: HistoryViewModel.Data.OrderHistoryItem,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier
            .fillMaxWidth()
        .padding(8.dp)) {
        // The ref named barrier belongs to the spacer Box, not to a ConstraintLayout barrier; the
        // actual barriers are topPR and bottomPR.
        val (barrier, openPriceRef, closePriceRef, profitRef, date, pendingRef) = createRefs()
        val topPR = createBottomBarrier(openPriceRef)
        // Sits 8dp below the lower of the close price and the profit, so the date and order-id row
        // never overlap either of them if one wraps taller.
        val bottomPR = createBottomBarrier(closePriceRef, profitRef, margin = 8.dp)

        // Fixed-width spacer splitting the card into left and right columns
        Box(
            modifier = Modifier
                .width(8.dp)
                .constrainAs(barrier) {
                    // Centering the 8dp box splits the card width evenly. For example, a 360dp
                    // card loses 16dp to padding and 8dp to the spacer, leaving two 168dp columns;
                    // the fillToConstraints height makes the spacer span the full card.
                    centerTo(parent)
                    height = Dimension.fillToConstraints
                }
        )

        Price(
                priceValue = item.price,
                fallbackString = stringResource(StringRes.noValue),
                title = stringResource(StringRes.openPrice),
                modifier = Modifier.constrainAs(openPriceRef) {
                    start.linkTo(parent.start)
                    end.linkTo(barrier.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(topPR)
                    width = Dimension.fillToConstraints
                }
            )



        // Positional arguments follow the same order as the named call above: value, fallback
        // text, title, modifier. This price is held between the two barriers.
        Price(item.fillPrice,
            stringResource(StringRes.noValue), stringResource(StringRes.closePrice),
            Modifier
                .constrainAs(closePriceRef) {
                    start.linkTo(parent.start)
                    end.linkTo(barrier.start)
                    top.linkTo(topPR)
                    bottom.linkTo(bottomPR)
                    width = Dimension.fillToConstraints
                })

        // Profit has no top link; its bottom is pinned to topPR, which lines it up with the bottom
        // of the open price row in the left column.
        ValueWithTitle(
            value = item.closedPL.toDisplayString(),
            title = stringResource(StringRes.profit),
            Modifier
                .constrainAs(profitRef) {
                    start.linkTo(barrier.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(topPR)
                    width = Dimension.fillToConstraints
                })

        // Fills the left column's last row, below bottomPR.
        DateTime(
            item.lastStatusChange, priority = Priority.TIME_DATE,
            Modifier
                .constrainAs(date) {
                    start.linkTo(parent.start)
                    end.linkTo(barrier.start)
                    top.linkTo(bottomPR)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                })

        // Label and id share the right column's last row, across from the date.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.constrainAs(pendingRef) {
            start.linkTo(barrier.end)
            end.linkTo(parent.end)
            top.linkTo(bottomPR)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
        ) {
            // The 2dp end padding separates the label from the id, and the lighter W400 weight
            // with the label color sets it apart from the value.
            Text(
                modifier = Modifier.padding(end = 2.dp),
                text = stringResource(StringRes.orderId),
                fontSize = 12.sp,
                color = colorResource(AppColors.labelText),
                fontWeight = FontWeight.W400,
            )
            Text(
                text = item.id,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
