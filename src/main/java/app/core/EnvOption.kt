/*
 * Draws one tappable row for an environment name. A selected row gets recolored text and a check
 * icon at its trailing end. The caller owns the selection state and handles taps through onClick.
 * The row only reflects the selected flag it is given.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun EnvOption(
    envName: String, selected: Boolean,
    onClick: () -> Unit, modifier: Modifier = Modifier
) {
    // The click handler comes first, so the whole row responds to taps, including the caller's
    // modifier and the vertical padding added after it.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .then(modifier)
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The text and the check icon share this color, so a selected row differs from the others
        // in both.
        val color = if (selected) {
            MaterialTheme.colors.getBackgroundColor()
        } else {
            MaterialTheme.colors.onSurface
        }
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .semantics(mergeDescendants = false) {
                    this.contentDescription = "currency_type"
                },
            text = envName,
            style = MaterialTheme.typography.h6,
            color = color,
            fontWeight = FontWeight.Normal
        )
        // Taking all the leftover width pushes the check icon to the trailing edge, even though
        // the row is arranged from the start.
        Spacer(Modifier.weight(1f))
        if (selected) {
            Icon(
                Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp)
                    .semantics(mergeDescendants = false) {
                        this.contentDescription = "ic_check"
                    },
                tint = color
            )
        }
    }
}
