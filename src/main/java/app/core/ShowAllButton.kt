package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The positions summary's header: its caption and the link to all the positions. Held by no file in the first
 * commit; written from its caller (position_summary/view/ContentData.kt), in the manner of the orders summary's
 * caption.
 */
@Composable
fun ShowAllButton(onClick: () -> Unit) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = stringResource(StringResources.positionsSummaryTitle),
        color = AppThemeTokens.colors.text.secondary,
        style = AppThemeTokens.typography.body1
    )
    TextButton(onClick = onClick) { Text(stringResource(StringResources.positionsSummaryShowAll)) }
}
