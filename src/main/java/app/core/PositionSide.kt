package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor
import com.fenvetro.dxmarket.client.transport.positions.Side
import java.text.DecimalFormat

/**
 * The side and profit/loss pieces of the positions summary's rows (PositionsSummaryItem.kt); held by no file in the
 * first commit, written from its calls: an aggregated size's side (buy above zero, sell below), its badge, its
 * amount without sign, and the profit or loss signed and coloured as PlText does.
 */
internal fun mapAggregated(size: DecimalValue): Side = when {
    size.asDouble() > 0 -> Side.BUY
    size.asDouble() < 0 -> Side.SELL
    else -> Side.NEUTRAL
}

@Composable
internal fun PositionSideBadge(side: Side, modifier: Modifier = Modifier, style: TextStyle) =
    Text(text = side.name, modifier = modifier, style = style, color = AppTheme.colors.onSurfaceAccent)

internal fun DecimalValue.formatFractionalAmount(): String? = valueOrNull()?.abs()?.stripTrailingZeros()?.toPlainString()

@Composable
internal fun PositionSideText(positionFpl: DecimalValue, style: TextStyle) = Text(
    text = positionFpl.valueOrNull()?.let { DecimalFormat("+###,##0.00;-###,##0.00").format(it) }
        ?: stringResource(StringResources.valuePlaceholder),
    style = style,
    color = when {
        positionFpl.asDouble() > 0 -> MaterialTheme.colors.hintColor
        positionFpl.asDouble() < 0 -> MaterialTheme.colors.borderColor
        else -> MaterialTheme.colors.onSurface
    }
)
