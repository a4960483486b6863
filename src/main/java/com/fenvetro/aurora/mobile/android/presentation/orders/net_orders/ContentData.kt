/*
 * Renders the net orders screen as a lazy list of expandable cards, one for each labelled entry of
 * data.groups. Each card's header shows the label and a count of its order groups. Its body lists
 * each group as either a single order or an OCO pair, with a cancel button on every row. Taps are
 * passed to the view model as Input events through onAction. A separate effect watches
 * data.cancellation and shows the shared modal bottom sheet while it is non-null, hiding the sheet
 * when it becomes null again.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalInspectionMode

import com.fenvetro.aurora.mobile.android.presentation.orders.common.CancelOrdersBottomSheet
import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData

import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import app.core.rememberExpandableToggle
import app.core.ExpandableToggle
import app.core.ColorRes
import app.core.IconRes
import app.core.toDisplayString
import app.core.selectBySign
import app.core.describeGroup
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText
import com.fenvetro.aurora.mobile.android.presentation.orders.common.TypeAndExpirationText
import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet

/**
 * Entry composable for the loaded state. The default toggle is remembered here, so card expansion
 * survives recomposition unless the caller supplies its own toggle.
 */
@Composable
internal fun ContentData(
    data: NetOrdersViewModel.Data,
    modifier: Modifier = Modifier,
    toggle: ExpandableToggle = rememberExpandableToggle(),
    onAction: (NetOrdersViewModel.Input) -> Unit
) {
    // The sheet callbacks are created inside a LaunchedEffect and can outlive the current
    // composition. Reading onAction through this state means they always call the newest lambda
    // instead of the one captured when the effect started.
    val currentOnAction by rememberUpdatedState(onAction)
    LazyColumn(
        modifier = modifier
            .animateContentSize()
            .fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 12.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each element destructures into (label, orders), and label becomes the item key. Labels
        // must therefore be unique, because duplicate keys in a LazyColumn throw at runtime.
        val aggregatedOrders = data.groups.toList()
        // Expansion state is looked up by "aggregated_order_" plus the label. A card therefore
        // keeps its expanded or collapsed state when the list reorders or animateItem moves it.
        items(
            aggregatedOrders,
            key = { (label, _) -> label }
        ) { (label, orders) ->
            ExpandableCard(
                state = toggle(
                    key = "aggregated_order_$label",
                    allowInspection = LocalInspectionMode.current,
                ),
                headerContent = { modifier ->
                    CardHeader(
                        label = label,
                        orderGroups = orders,
                        modifier = modifier,
                    )
                },
                bodyContent = { modifier ->
                    CardBody(
                        orderGroups = orders,
                        onAction = currentOnAction,
                        modifier = modifier,
                    )
                },
                modifier = Modifier.animateItem(),
            )
        }
    }
    // This is the screen-wide sheet host taken from the composition. ContentData only asks it to
    // show or hide, and it owns the sheet's lifetime.
    val cancelSheetState = LocalGlobalModalBottomSheet.current
    // Keyed on the cancellation value, the effect restarts whenever a different group is set or
    // the value is cleared. Each new non-null value replaces the sheet content.
    LaunchedEffect(data.cancellation) {
        // The smart cast from this check lets the lambdas below use data.cancellation as non-null.
        if (data.cancellation != null) {
            // The bottom sheet content takes orders.first() for the instrument name. The
            // cancellation group must hold at least one order, otherwise opening the sheet throws.
            cancelSheetState.show(
                onDismissed = { byButton ->
                    val source = if (byButton) {
                        // A dismissal is reported either as the sheet's hard button or as a tap
                        // outside, so the view model can tell them apart. The sheet's own dismiss
                        // action is reported separately as SOFT_BUTTON.
                        NetOrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.HARD_BUTTON
                    } else {
                        NetOrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.OUTSIDE
                    }
                    currentOnAction(NetOrdersViewModel.Input.OnOrderCancelDismiss(source, data.cancellation))
                },
                content = {
                    CancelOrdersBottomSheet(
                        cancellationGroup = CancellationOrderGroupData(data.cancellation, data.cancellation.orders.first().instrument.name),
                        onDismissClick = {
                            currentOnAction(
                                NetOrdersViewModel.Input.OnOrderCancelDismiss(
                                    source = NetOrdersViewModel.Input.OnOrderCancelDismiss.ClickSource.SOFT_BUTTON,
                                    order = data.cancellation
                                )
                            )
                        },
                        onCancelClick = {
                            currentOnAction(
                                NetOrdersViewModel.Input.OnOrderCancelConfirm(
                                    order = data.cancellation
                                )
                            )
                        }
                    )
                }
            )
        } else {
            // Clearing data.cancellation is the only way this code closes the sheet after a
            // confirm or a dismissal.
            cancelSheetState.hide()
        }
    }
}

/**
 * Lists one card's order groups as clickable rows, each followed by a thin divider.
 */
@Composable
private fun CardBody(
    orderGroups: List<OrderGroupData>,
    onAction: (NetOrdersViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    // This LazyColumn is nested inside the outer vertical LazyColumn, and nested lists scrolling
    // the same way need a bounded height. The 10000.dp maximum gives a finite constraint while
    // still letting the list grow to fit its content.
    LazyColumn(
        modifier = modifier
            .heightIn(min = 0.dp, max = 10000.dp)
            .animateContentSize(),
    ) {
        // describeGroup() is the item key, so it must differ for every group in the list.
        items(orderGroups, key = { it.describeGroup() }) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A row tap sends the whole group, not a single order. For an OCO pair, both legs
                // are passed together.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onAction(NetOrdersViewModel.Input.OnOrderClick(it))
                        }
                        .padding(
                            start = 12.dp,
                            top = 8.dp,
                            end = 0.dp,
                            bottom = 8.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // weight(1f) gives the order content all the width the cancel button does not
                    // take, which pins the button to the row's end.
                    when (it) {
                        is OcoGroupData -> OcoGroup(data = it, modifier = Modifier.weight(1f))
                        is SingleOrderData -> SingleOrder(data = it, modifier = Modifier.weight(1f))
                    }
                    // This only reports the request. The confirmation sheet appears once the view
                    // model sets data.cancellation, as handled in ContentData.
                    IconButton(onClick = { onAction(NetOrdersViewModel.Input.OnOrderCancelClick(it)) }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                Divider(thickness = 0.5.dp)
            }
        }
    }
}

/**
 * Card header: the label followed by a badge. The badge counts groups, not orders, so a card
 * holding one OCO pair and two single orders shows 3.
 */
@Composable
private fun CardHeader(
    label: String,
    orderGroups: List<OrderGroupData>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium)
        ) {
            Text(text = label)
            // The count uses the medium-weight body1 style provided above, with its own badge text
            // and background colours.
            Text(
                text = orderGroups.size.toString(),
                color = colorResource(id = ColorRes.countBadgeText),
                modifier = Modifier
                    .background(
                        color = colorResource(id = ColorRes.countBadgeBackground),
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 6.dp)
            )
        }
    }
}

/**
 * Shows the OCO icon next to the pair's two orders stacked vertically.
 */
@Composable
private fun OcoGroup(data: OcoGroupData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = IconRes.ocoGroup),
            contentDescription = null,
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OrderBlock(order = data.order1)
            // The vertical padding of 7.dp spaces the two legs apart, and the 0.5.dp divider
            // between them matches the row dividers in CardBody.
            Divider(
                modifier = Modifier.padding(
                    vertical = 7.dp
                ),
                thickness = 0.5.dp
            )
            OrderBlock(order = data.order2)
        }
    }
}

/**
 * Two-line summary of one order, shared by single orders and both OCO legs. The first line shows
 * size and price, the second shows side, type, expiration and SL/TP.
 */
@Composable
private fun OrderBlock(order: OrderData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                Text(
                    text = order.size.toDisplayString(),
                    fontWeight = FontWeight.Normal,
                )
                // The weighted spacer pushes the price to the far right of the full-width row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = order.price.toDisplayString(),
                    color = colorResource(id = ColorRes.priceText),
                )
            }
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Medium)
            ) {
                // The side label comes from the sign of the size, using one of three integer codes
                // for zero, positive and negative.
                SideText(
                    order.size.selectBySign(0, 1, -1),
                )
                TypeAndExpirationText(order.type, order.expiration)
                Spacer(modifier = Modifier.weight(1f))
                // SL and TP are optional. A missing price is passed as null rather than as
                // formatted text.
                SlTpText(
                    sl = order.slPrice?.toDisplayString(),
                    tp = order.tpPrice?.toDisplayString(),
                )
            }
        }
    }
}

/**
 * Shows a single order with an icon chosen by the sign of its size, next to its OrderBlock.
 */
@Composable
private fun SingleOrder(data: SingleOrderData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A zero size gets the neutral icon. Positive and negative sizes share the same icon, so
        // direction is shown only by SideText.
        Image(
            painter = painterResource(id = data.order.size.selectBySign(
                zero = IconRes.singleOrderNeutral,
                positive = IconRes.singleOrder,
                negative = IconRes.singleOrder,
            )),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )
        // weight(1f) lets the block fill the width left after the 32.dp icon and spacing, so its
        // SpaceBetween row reaches the end.
        OrderBlock(order = data.order, modifier = Modifier.weight(1f))
    }
}
