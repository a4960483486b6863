/*
 * Draws one row of a single-choice theme list. The name and an optional caption fill the width,
 * and a check mark sits at the end for the chosen option. Tapping anywhere on the row calls
 * action.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One choice of the theme list: its name, an optional description under it, and a check mark
 * when it is the chosen one. A tap calls action.
 */
@Composable
fun ThemeOption(
    mainText: String,
    subText: String?,
    isChosen: Boolean,
    modifier: Modifier = Modifier,
    action: () -> Unit,
) {
    // selectable makes the whole padded row the tap target and reports isChosen as its selected
    // state to accessibility services.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(selected = isChosen, onClick = action)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the text all the width that is left, which keeps the check mark at the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = mainText, style = MaterialTheme.typography.subtitle1)
            if (subText != null) {
                Text(text = subText, style = MaterialTheme.typography.caption)
            }
        }
        if (isChosen) {
            // The icon is decorative; the selected state already comes from selectable.
            Icon(Icons.Rounded.Check, contentDescription = null, tint = MaterialTheme.colors.secondary)
        }
    }
}
