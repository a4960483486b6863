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
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.positions.common.PlText
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * The positions list's header: the total profit or loss of the listed positions, and the button
 * that asks to close them all ([onClick]).
 */
@Composable
fun TotalPnlCard(pl: ClientDecimal, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(StringResources.totalPlLabel))
        PlText(pl, modifier = Modifier.weight(1f))
        TextButton(onClick = onClick) { Text(text = stringResource(StringRes.closeAllPositionsButton)) }
    }
}
