package app.core

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Plain text that runs onClick when tapped (written from its caller, the passcode screen's
 * "forgot passcode" link).
 */
@Composable
fun ClickableTextPlain(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Text(text = text, modifier = modifier.clickable(onClick = onClick))
}
