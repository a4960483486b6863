/*
 * Shows a currency code followed by an up/down chevron icon in a single left-aligned, vertically
 * centred row. The code and the icon both use the theme's content colour. Only the code field of
 * the given currency info is read.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CurrencyLabel(metricCurrency: CurrencyInfo, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 2dp end padding is the only gap between text and icon, since the row adds no
        // spacing.
        Text(
            text = metricCurrency.code,
            modifier = Modifier.padding(end = 2.dp),
            color = AppTheme.colors.uiColors.content,
            style = AppTheme.typography.ui.baseMedium,
        )
        // With a null content description, accessibility services skip the icon and announce only
        // the code.
        Icon(
            imageVector = Auro.ChevronUpDown.toImageVector(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.uiColors.content,
        )
    }
}
