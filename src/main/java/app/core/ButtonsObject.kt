package app.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The design system's buttons as the home widgets call them (Buttons.secondaryButton); held by no file in the
 * first commit, written from its caller (the orders summary's "watchlists" button): an outlined button with an
 * optional leading icon before its text.
 */
object Buttons {
    @Composable
    fun secondaryButton(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        leadingIcon: ImageVector? = null,
    ) {
        OutlinedButton(onClick = onClick, modifier = modifier) {
            if (leadingIcon != null) {
                Icon(leadingIcon, contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(text = text, style = MaterialTheme.typography.button, maxLines = 1)
        }
    }
}
