/*
 * Draws a full-width row with an icon, a net profit/loss title and amount, and a close-all button
 * whose click goes to the caller's onCloseAll. The amount takes all leftover width, so the button
 * always sits at the right end. The button is a rounded, clickable grey pill with uppercase
 * caption text.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

@Composable
fun NetPlRow(
    pl: ClientDecimal,
    modifier: Modifier = Modifier,
    onCloseAll: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description keeps the icon silent for accessibility; Color.Unspecified keeps the
        // vector's own colors instead of tinting it.
        Icon(ImageVector.vectorResource(R.drawable.icon_net), null, tint = Color.Unspecified)
        // Title and amount share subtitle1, so both render at the same size.
        val textStyle = MaterialTheme.typography.subtitle1
        Text(stringResource(R.string.positions_net_pl_title), Modifier.padding(start = 12.dp), colorResource(R.color.primary_dax), style = textStyle)
        // weight(1f) gives PlText all the width left after the fixed items, which pushes the
        // button to the right edge.
        PlText(
            pl, Modifier
                .padding(start = 3.dp)
                .weight(1f), textStyle
        )
        CloseAllButton(onClick = onCloseAll)
    }
}

@Composable
private fun CloseAllButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clip comes before clickable and background, so the touch area, ripple and grey fill all
    // follow the 10dp corners; padding comes last so it sits inside the fill.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick, role = Role.Button)
            .background(colorResource(R.color.gainsboro))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The fixed contentDescription gives the label an identifier that stays the same whatever
        // the localized text is.
        Text(
            stringResource(R.string.positions_button_close_all).uppercase(),
            color = colorResource(R.color.dove_gray),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.caption,
            modifier = Modifier.semantics(
                properties = { contentDescription = "close_all_button" },
                mergeDescendants = false
            ),
        )
    }
}
