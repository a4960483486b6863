/*
 * Renders one aggregated trading position as a rounded, clickable card row and supplies a fixed
 * sample aggregate. PositionsSummaryItem wraps the card in a clickable Surface, and the private
 * content composable lays it out in two weighted columns. The left column shows the instrument
 * symbol, a badge with the number of nested positions, a side badge and the formatted aggregate
 * size. The right column shows the aggregate fpl. The side value is derived once per composition
 * from the aggregate size and feeds only the side badge.
 */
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
 * Fixed aggregate with three nested positions that share the code "0233" and the same instrument.
 * Its own size and fpl are set directly and are not computed from the nested entries, so the badge
 * here reads 3 while the size shown comes from the aggregate value "122342343".
 */
val samplePosition = AggregatedPosition(
    code = "EUR/AUD",
    instrumentInfo = InstrumentInfo(
        symbol = "EUR/AUD",
        name = "EUR/AUD",
        precision = 2
    ),
    size = DecimalValue("122342343"),
    fpl = DecimalValue("902213"),
    lastModified = 0,
    positions = listOf(
        Position(
            code = "0233",
            instrumentInfo = InstrumentInfo(
                symbol = "EUR/AUD",
                name = "EUR/AUD",
                precision = 2
            ),
            size = DecimalValue("1223453433423"),
            price = DecimalValue("902260"),
            fpl = DecimalValue("50032742340"),
            stopLoss = ProtectionOrder("23", DecimalValue("32001")),
            takeProfit = ProtectionOrder("23", DecimalValue("3334434")),
            lastModified = 0
        ),
        Position(
            code = "0233",
            instrumentInfo = InstrumentInfo(
                symbol = "EUR/AUD",
                name = "EUR/AUD",
                precision = 2
            ),
            size = DecimalValue("1223456433423"),
            price = DecimalValue("902340"),
            fpl = DecimalValue("5004242340"),
            stopLoss = ProtectionOrder("23", DecimalValue("30001")),
            takeProfit = ProtectionOrder("23", DecimalValue("3434434")),
            lastModified = 0
        ),
        Position(
            code = "0233",
            instrumentInfo = InstrumentInfo(
                symbol = "EUR/AUD",
                name = "EUR/AUD",
                precision = 2
            ),
            size = DecimalValue("1223423433423"),
            price = DecimalValue("902200"),
            fpl = DecimalValue("5003242340"),
            stopLoss = ProtectionOrder("23", DecimalValue("30001")),
            takeProfit = ProtectionOrder("23", DecimalValue("3434434")),
            lastModified = 0
        )
    )
)

/**
 * The opt-in is needed because the Material Surface overload that takes onClick is marked
 * experimental; the caller's modifier reaches only the Surface, not the inner layout.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun PositionsSummaryItem(
    position: AggregatedPosition,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Passing onClick to Surface makes the whole 8dp rounded card one click target, so inner
    // elements need no click handling of their own.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = AppTheme.colors.surface
    ) {
        PositionsSummaryItemContent(position)
    }
}

@Composable
private fun PositionsSummaryItemContent(position: AggregatedPosition) {
    // The count is the number of positions in the aggregate; an empty list shows 0.
    val positionsCount = position.positions.size
    // The side is computed from the aggregate size, not from the nested positions, and is used
    // only by PositionSideBadge below.
    val side = mapAggregated(position.size)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Both columns have weight 1, so each is offered half the row's inner width. With fill
        // false this column may measure narrower than its half. For example, a 320dp row minus
        // 32dp of padding leaves two 144dp shares, and this column takes at most 144dp.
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
                // A single line with an ellipsis keeps a long symbol from wrapping or pushing the
                // count badge onto a new line.
                Text(
                    text = position.instrumentInfo.symbol,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(Modifier.width(4.dp))

                // The background is applied before the padding, so the small-shaped fill also
                // covers the padded area. The semantics description is the constant
                // "positions_count", not the number shown.
                Text(
                    text = positionsCount.toString(),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.onSurface,
                    modifier = Modifier
                        .background(
                            color = AppTheme.colors.border,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(horizontal = 4.5.dp, vertical = 1.5.dp)
                        .semantics {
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
                    AppTheme.typography.caption
                )

                // A null result from formatFractionalAmount falls back to the placeholder string
                // resource, so the row never shows an empty size.
                Text(
                    text = position.size.formatFractionalAmount()
                        ?: stringResource(StringResources.valuePlaceholder),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.onSurfaceSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // With fill true this column always takes its full half-width share, and its content is
        // end-aligned against the right edge.
        Column(
            Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            PositionSideText(
                positionFpl = position.fpl,
                style = AppTheme.typography.body
            )
        }

    }
}
