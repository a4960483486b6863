/*
 * Shows a profit-and-loss value as one line whose prefix and color follow the side derived from
 * that value. PlTextContent asks PositionSideMapper for the side, then pickBySide chooses the buy,
 * sell or fallback prefix resource and the matching color. The formatted value, or a missing-value
 * string when formatting gives null, follows the prefix.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.presentation.components.TextItem
import com.fenvetro.aurora.mobile.android.presentation.position_summary.view.position_cell.PositionSide

@Composable
fun PlTextContent(pl: DecimalValue,
modifier: Modifier = Modifier,style: TextStyle= AppThemeTokens.typography().positionCell().plText()) {
    val positionSide = PositionSideMapper.sideOf(pl)

    val prefix = stringResource(pickBySide(positionSide, StringResources.fallback_text,StringResources.pl_prefix_buy,StringResources.pl_prefix_sell))
    val suffix = PositionTextFormatter.format(PositionTypeMapper.map(pl))
                 ?: stringResource(StringResources.pl_value_missing)

    val text= StringBuilder().run {
        append(prefix)
        append(suffix)
    }.toString()

    TextItem(text=text,
        modifier=modifier,
        color = pickBySide(positionSide, AppThemeTokens.colors().positionSide().neutral(), AppThemeTokens.colors().positionSide().buy(),AppThemeTokens.colors().positionSide().sell()),
        fontSize = 10.sp,
        maxFontSize = AppThemeTokens.typography().positionCell().plText().fontSize,
        maxLines = 1,
        minLines = 1,
        style=style)
}

/**
 * Any side other than SELL or BUY gets initial.
 */
fun <T>pickBySide(side: PositionSide,initial:T,buy:T,sell:T):T
= when(side) {
    PositionSide.SELL -> sell
    PositionSide.BUY -> buy
    else -> initial
}
