/*
 * Renders the net positions screen as a total P&L card above a lazy list of per-instrument
 * aggregate cards, each of which can expand to list its individual positions. Every tap is turned
 * into a NetPositionsViewModel.Input and sent through onAction, and expand state is read from
 * expandableListState by aggregate code. Two launched effects watch data.closePosition and
 * data.closeAllPositions and show or hide the shared global modal bottom sheet, which reports its
 * dismissal back through the same callback. CardHeader summarises one aggregate, CardBody lists
 * its positions, and PositionBlock draws a single position.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

import app.core.ColorRes
import app.core.DecimalFormatter
import app.core.ExpandableToggle
import app.core.IconRes
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.TotalPnlCard
import app.core.formatSize
import app.core.normalizeNumber
import app.core.selectBySign
import com.fenvetro.aurora.mobile.android.presentation.positions.common.PlText
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.SideText
import com.fenvetro.aurora.mobile.android.presentation.views.SlTpText

/**
 * Draws the header card and list, and drives the close sheets from the data's close fields.
 */
@Composable
fun ContentData(
    data: NetPositionsViewModel.Data,
    expandableListState: ExpandableToggle,
    modifier: Modifier = Modifier,
    inspectable: Boolean = LocalInspectionMode.current,
    onAction: (NetPositionsViewModel.Input) -> Unit,
) {
    // Effects and sheet callbacks outlive the composition that started them, so they read onAction
    // through this State and always reach the latest callback instead of the one captured at
    // launch.
    val currentOnActionState = rememberUpdatedState(newValue = onAction)
    val currentOnAction by currentOnActionState

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Tapping the total card asks to close all positions; the view model's answer comes back
        // as data.closeAllPositions, which the second effect below reacts to.
        TotalPnlCard(
            data.netPl,
            modifier = Modifier.screenPadding(top = 12.dp, bottom = 0.dp),
            onClick = { currentOnAction(NetPositionsViewModel.Input.OnCloseAllPositionsClick) },
        )
        // animateContentSize smooths the height change when a card body appears or disappears.
        LazyColumn(
            modifier = Modifier
                .animateContentSize()
                .fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            val positions = data.positions

            // The key joins account id and code, so aggregates with the same code under different
            // accounts stay separate items, while the expand toggle itself is looked up by code
            // alone.
            items(
                positions,
                key = { "${it.accountKey.id}:${it.code}" },
            ) { aggregated ->
                val cardState = expandableListState(aggregated.code)
                Column {
                    CardHeader(
                        data = aggregated,
                        modifier = Modifier.clickable { cardState.toggle() },
                    )
                    // In inspection mode every body is shown, so a preview displays positions
                    // without needing a tap.
                    if (inspectable || cardState.isExpanded) {
                        CardBody(
                            list = aggregated.positions,
                            onAction = currentOnAction,
                        )
                    }
                }
            }
        }

        val globalModalBottomSheetState = LocalGlobalModalBottomSheet.current

        // Keyed on the position itself, so switching from one position to another restarts the
        // effect and shows the sheet again for the new one; null hides it.
        LaunchedEffect(data.closePosition) {
            if (data.closePosition != null) {
                // The dismiss callback reports whether the sheet was closed with its own button or
                // from outside, together with the position it was showing.
                globalModalBottomSheetState.show(
                    onDismissed = { onClickedHard ->
                        currentOnAction(
                            NetPositionsViewModel.Input.OnPositionCloseDismiss(
                                source = if (onClickedHard) {
                                    NetPositionsViewModel.Input.ClickSource.HARD_BUTTON
                                } else {
                                    NetPositionsViewModel.Input.ClickSource.OUTSIDE
                                },
                                position = data.closePosition,
                            )
                        )
                    },
                ) {
                    // The State object is passed instead of its value, so the sheet content always
                    // reads the newest callback while it stays open.
                    ClosePositionsSheetContent(
                        data = data,
                        onAction = currentOnActionState
                    ).content(this, it)
                }
            } else {
                // Both effects show and hide the same global sheet, so a hide here closes whatever
                // that sheet is currently showing.
                globalModalBottomSheetState.hide()
            }
        }

        // Keyed on a Boolean, so the effect restarts only when closeAllPositions switches between
        // null and non-null; new contents arriving while it stays non-null do not reopen the
        // sheet.
        LaunchedEffect(data.closeAllPositions != null) {
            if (data.closeAllPositions != null) {
                globalModalBottomSheetState.show(
                    onDismissed = { onClickedHard ->
                        currentOnAction(
                            NetPositionsViewModel.Input.OnCloseAllPositionsDismiss(
                                source = if (onClickedHard) {
                                    NetPositionsViewModel.Input.ClickSource.HARD_BUTTON
                                } else {
                                    NetPositionsViewModel.Input.ClickSource.OUTSIDE
                                }
                            )
                        )
                    }
                ) {
                    CloseAllSheetContent(
                        data = data,
                        onAction = currentOnActionState
                    ).content(this, it)
                }
            } else {
                globalModalBottomSheetState.hide()
            }
        }
    }
}

/**
 * Shows an aggregate's positions as a non-scrolling list placed inside an item of the outer list.
 */
@Composable
private fun CardBody(
    list: List<PositionData>,
    modifier: Modifier = Modifier,
    onAction: (NetPositionsViewModel.Input) -> Unit,
) {
    // A vertical lazy list nested in another needs a finite maximum height, so heightIn caps it at
    // 10,000 dp; with its own scrolling turned off, only the outer list scrolls.
    LazyColumn(
        modifier = modifier
            .heightIn(min = 0.dp, max = 10_000.dp)
            .animateContentSize(),
        userScrollEnabled = false,
    ) {
        items(
            list,
            key = { "position_${it.instrument.symbol}_${it.code}" },
        ) { position ->
            PositionBlock(
                position = position,
                modifier = Modifier.clickable {
                    // Tapping a position sends that exact PositionData to the view model.
                    onAction(NetPositionsViewModel.Input.OnPositionClick(position))
                },
            )
        }
    }
}

/**
 * Summarises an aggregate with its symbol and a badge showing its position count, then its
 * direction icon, side and net size, and places the net P&L at the right.
 */
@Composable
private fun CardHeader(
    data: AggregatedPositionData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(top = 8.dp, bottom = 8.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = data.symbol,
                    color = colorResource(ColorRes.instrumentText),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.semantics { contentDescription = "instrument_symbol" },
                )
                // The first padding leaves a 4 dp gap outside the badge background; the padding
                // after background adds 6 dp of inner space on each side.
                Text(
                    text = data.positions.size.toString(),
                    color = colorResource(ColorRes.countBadgeText),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(
                            color = colorResource(ColorRes.countBadgeBackground),
                            shape = MaterialTheme.shapes.small,
                        )
                        .padding(start = 6.dp, end = 6.dp)
                        .semantics { contentDescription = "positions_count" },
                )
            }

            Row(
                modifier = Modifier.padding(top = 1.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Direction icon chosen by the sign of the net size; none when it is zero
                val icon = data.size.selectBySign(null, IconRes.sideBuy, IconRes.sideSell)
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                }
                with(MaterialTheme.typography.caption) {
                    CompositionLocalProvider(LocalTextStyle provides this) {
                        // selectBySign(0, 1, -1) maps the net size to a side. For example, a size
                        // of -2.5 gives -1, so the sell icon and sell side appear with a 4 dp gap;
                        // a zero size has no icon, so the padding drops to 0 to avoid an empty
                        // leading gap.
                        SideText(
                            side = data.size.selectBySign(0, 1, -1),
                            modifier = Modifier
                                .padding(start = (if (data.size.selectBySign(0, 1, -1) == 0) 0 else 4).dp)
                                .semantics { contentDescription = "position_side" },
                        )
                        // The size text uses the same sign test for its leading padding as the
                        // side text, so both line up whether or not an icon is shown.
                        Text(
                            text = data.size.formatSize().toString(),
                            modifier = Modifier
                                .padding(start = (if (data.size.selectBySign(0, 1, -1) == 0) 0 else 4).dp)
                                .semantics { contentDescription = "position_size" },
                        )
                    }
                }
            }
        }

        // weight(1f) takes the width left over after the symbol column, and End alignment pushes
        // the P&L to the card's right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            PlText(
                pl = data.fpl,
                modifier = Modifier.semantics { contentDescription = "net_pl" },
            )
        }
    }
}

/**
 * Draws one position in two rows: side and P&L on top, then size, price and stop-loss/take-profit
 * below.
 */
@Composable
private fun PositionBlock(
    position: PositionData,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            with(MaterialTheme.typography.body1) {
                CompositionLocalProvider(LocalTextStyle provides this) {
                    SideText(side = position.size.selectBySign(0, 1, -1))
                    // This spacer takes the free width, so the P&L sits at the right edge.
                    Spacer(Modifier.weight(1f))
                    PlText(position.fpl)
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            with(MaterialTheme.typography.caption) {
                CompositionLocalProvider(LocalTextStyle provides this) {
                    Text(position.size.formatSize().toString(), color = colorResource(ColorRes.sizeText))
                    // The price is formatted with DecimalFormatter and then passed through
                    // normalizeNumber before it is shown.
                    Text(
                        text = DecimalFormatter.format(position.price).normalizeNumber(),
                        color = colorResource(ColorRes.priceText)
                    )
                    Spacer(Modifier.weight(1f))
                    // A missing stop-loss or take-profit price stays null through the safe calls,
                    // so SlTpText receives null for that level.
                    SlTpText(
                        sl = position.slPrice?.let(DecimalFormatter::format)?.normalizeNumber(),
                        tp = position.tpPrice?.let(DecimalFormatter::format)?.normalizeNumber(),
                    )
                }
            }
        }
    }
}
