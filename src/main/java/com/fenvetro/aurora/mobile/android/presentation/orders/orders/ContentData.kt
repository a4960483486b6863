/*
 * Renders a scrollable list of order groups and drives a shared bottom sheet for cancelling one.
 * ContentData lays out each group from the view model data, sending single orders to SingleOrder
 * and OCO pairs to OcoGroup. Both draw every order through OrderBlock: a symbol and price line
 * above a side, size, type and protection line. Separately, an effect keyed on the pending
 * cancellation shows or hides the global modal sheet and turns its dismissal into a view model
 * input through the latest onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.ColorRes
import app.core.IconRes
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.formatSize
import app.core.selectBySign
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.presentation.orders.common.TypeAndExpirationText
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText
import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData

/**
 * Everything drawn comes from data; onAction reaches the view model only through onActionState,
 * which feeds the sheet's dismissal callback and its content.
 */
@Composable
fun ContentData(
    data: OrdersViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (OrdersViewModel.Input) -> Unit
) {
    // Lets the effect and sheet callbacks call the lambda from the latest recomposition without
    // restarting the effect when only the lambda changes.
    val onActionState = rememberUpdatedState(onAction)
    LazyColumn(
        modifier = modifier.animateContentSize().fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each group is keyed by its first order's id, so a group must hold at least one order
        // (first() throws on an empty list), and first ids must be unique across groups because
        // LazyColumn rejects duplicate keys.
        items(
            items = data.groups,
            key = { order -> order.orders.first().id }
        ) { order ->
            when (order) {
                is SingleOrderData -> SingleOrder(
                    data = order,
                )

                is OcoGroupData -> OcoGroup(
                    data = order
                )
            }
        }
    }
    // Read here during composition, since a CompositionLocal's current value cannot be read inside
    // the effect's coroutine.
    val modalSheetState = LocalGlobalModalBottomSheet.current
    // The cancellation sheet is shown while a cancellation is pending and hidden otherwise
    LaunchedEffect(data.cancellation) {
        // The effect restarts whenever cancellation changes, so switching from one pending order
        // to another shows the sheet again with content built from the new data.
        if (data.cancellation != null) {
            // The order reported on dismissal is the cancellation captured when this effect run
            // started.
            modalSheetState.show(
                onDismissed = {
                    onActionState.value.invoke(
                        OrdersViewModel.Input.OnOrderCancelDismiss(
                            source = if (it) {
                                // The dismissal callback's Boolean picks the source: true is
                                // reported as HARD_BUTTON, false as OUTSIDE.
                                OrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.HARD_BUTTON
                            } else {
                                OrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.OUTSIDE
                            },
                            order = data.cancellation
                        )
                    )
                },
                content = cancelOrderSheetContent(data, onActionState)
            )
        } else {
            // Runs both on the first composition with no cancellation and whenever a pending
            // cancellation is cleared.
            modalSheetState.hide()
        }
    }
}

@Composable
private fun SingleOrder(
    data: SingleOrderData,
    modifier: Modifier = Modifier,
) {
    // Draws the single order with no extra decoration, forwarding the caller's modifier.
    OrderBlock(
        order = data.order,
        modifier = modifier
    )
}

@Composable
private fun OcoGroup(
    data: OcoGroupData,
    modifier: Modifier = Modifier
) {
    // The group icon sits left of a column holding both legs, vertically centred against them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(IconRes.ocoGroup),
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OrderBlock(order = data.order1)
            // A 0.5 dp line with 7 dp above and below separates the legs; order1 is drawn on top.
            Divider(
                modifier = Modifier.padding(vertical = 7.dp),
                thickness = 0.5.dp,
            )
            OrderBlock(order = data.order2)
        }
    }
}

@Composable
private fun OrderBlock(order: OrderData, modifier: Modifier = Modifier) {
    // Two rows 2 dp apart: symbol and price first, then side, size, type with expiration, and
    // protection prices.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both texts in this row default to the body1 style.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                Text(
                    modifier = Modifier.semantics {
                        // Fixed semantics labels like this one identify each field's node
                        // independently of the value shown.
                        contentDescription = "instrument_symbol"
                    },
                    text = order.instrument.symbol,
                    fontWeight = FontWeight.Medium
                )
                // The weighted spacer takes all free width, pushing the price to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    modifier = Modifier.semantics {
                        contentDescription = "order_price"
                    },
                    text = order.price.toDisplayString(),
                    color = colorResource(id = ColorRes.priceText)
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The side icon is picked from the order size
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(
                    order.size.selectBySign(
                        IconRes.sideBuy,
                        IconRes.sideBuy,
                        IconRes.sideSell
                    )
                ),
                contentDescription = null
            )
            // Every text in the second row defaults to caption style at Medium weight.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
            ) {
                // Options are passed in the same sign order as for the icon, so the two buy icon
                // cases pair with 0 and 1 and the sell icon case with -1.
                SideText(
                    modifier = Modifier.semantics {
                        contentDescription = "order_side"
                    },
                    side = order.size.selectBySign(0, 1, -1)
                )
                Text(
                    modifier = Modifier.semantics {
                        contentDescription = "order_size"
                    },
                    text = order.size.formatSize().toString(),
                    color = colorResource(id = ColorRes.sizeText)
                )
                TypeAndExpirationText(
                    modifier = Modifier.semantics {
                        contentDescription = "type_and_expiration"
                    },
                    type = order.type,
                    expiration = order.expiration
                )
                // Takes the remaining width so the protection prices end up at the row's right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                SlTpText(
                    modifier = Modifier.semantics {
                        contentDescription = "protections_prices"
                    },
                    sl = order.slPrice?.let {
                        // A missing stop-loss stays null instead of becoming a display string,
                        // leaving SlTpText to decide how absence is shown.
                        it.toDisplayString()
                    },
                    tp = order.tpPrice?.let {
                        // The take-profit price follows the same rule: null in, null out.
                        it.toDisplayString()
                    }
                )
            }
        }
    }
}
