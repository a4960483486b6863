package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Preview data with three positions under one symbol; amounts and prices are raw Amount strings,
 * not formatted decimals.
 */
val samplePosition = AggregatedPosition(
    symbol = "EUR/AUD",
    instrumentInfo = InstrumentInfo(
        symbol = "EUR/AUD",
        displayName = "EUR/AUD",
        digits = 2
    ),
    amount = Amount("122342343"),
    averagePrice = Amount("902213"),
    pendingOrdersCount = 0,
    positions = listOf(
        Position(
            positionId = "0233",
            instrument = InstrumentInfo(
                symbol = "EUR/AUD",
                displayName = "EUR/AUD",
                digits = 2
            ),
            amount = Amount("1223453433423"),
            fpl = Amount("50032742340"),
            openPrice = Amount("902260"),
            sl = Protection("23", Amount("32001")),
            tp = Protection("23", Amount("3334434")),
            timestamp = 0
        ),
        Position(
            positionId = "0233",
            instrument = InstrumentInfo(
                symbol = "EUR/AUD",
                displayName = "EUR/AUD",
                digits = 2
            ),
            amount = Amount("1223456433423"),
            fpl = Amount("5004242340"),
            openPrice = Amount("902340"),
            sl = Protection("23", Amount("30001")),
            tp = Protection("23", Amount("3434434")),
            timestamp = 0
        ),
        Position(
            positionId = "0233",
            instrument = InstrumentInfo(
                symbol = "EUR/AUD",
                displayName = "EUR/AUD",
                digits = 2
            ),
            amount = Amount("1223423433423"),
            fpl = Amount("5003242340"),
            openPrice = Amount("902200"),
            sl = Protection("23", Amount("30001")),
            tp = Protection("23", Amount("3434434")),
            timestamp = 0
        )
    )
)

@Composable
fun PositionsSummaryItem(
    position: AggregatedPosition,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole card is the click target; the caller's modifier goes on the Surface so sizing and
    // padding apply outside the rounded shape.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = AppTheme.theme.surface.primary
    ) {
        PositionsSummaryItemContent(position)
    }
}

@Composable
private fun PositionsSummaryItemContent(position: AggregatedPosition) {
    // The count is the number of positions shown, which may differ from pendingOrdersCount; an
    // empty list shows 0.
    val positionsCount = position.positions.size
    // Side is derived from the aggregated amount only, not from the individual positions, so the
    // badge reflects the net direction.
    val side = mapAggregated(position.amount)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight with fill = false lets this column shrink under pressure but never grow past its
        // content, leaving spare width to the profit/loss column.
        Column(
            Modifier.wrapContentWidth().weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // One line with ellipsis keeps long instrument symbols from pushing the count
                // badge onto a new line.
                Text(
                    text = position.instrumentInfo.symbol,
                    style = AppTheme.typography.body.regular,
                    color = AppTheme.theme.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(Modifier.width(4.dp))

                Text(
                    text = positionsCount.toString(),
                    style = AppTheme.typography.caption.regular,
                    color = AppTheme.theme.text.primary,
                    modifier = Modifier
                        .background(
                            color = AppTheme.theme.surface.secondary,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(horizontal = 4.5.dp, vertical = 1.5.dp)
                        .semantics {
                            // Fixed, non-localized description so UI tests and accessibility
                            // tooling can locate the count badge by a stable key rather than by
                            // its changing number.
                            contentDescription = "positions_count"
                        }
                )
            }

            Row(
                Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                PositionSideBadge(
                    side,
                    Modifier.padding(end = 4.dp),
                    AppTheme.typography.caption.regular
                )

                Text(
                    text = position.amount.toDecimal().formatFractionalAmount()
                        ?: stringResource(StringResources.valuePlaceholder),
                    style = AppTheme.typography.caption.regular,
                    color = AppTheme.theme.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Fill = true makes this column take all remaining width, so the end-aligned value hugs
        // the right edge however short the symbol side is.
        Column(
            Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            PositionSideText(
                positionFpl = position.fpl,
                style = AppTheme.typography.body.emphasized
            )
        }

    }
}
