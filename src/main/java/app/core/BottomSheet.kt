package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content of a modal bottom sheet: its header above its body, both given the sheet's side
 * padding.
 */
@Composable
fun BottomSheet(
    header: @Composable (PaddingValues) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit,
) {
    val padding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    Column(modifier = modifier) {
        header(padding)
        content(padding)
    }
}

/** A bottom sheet's title with the button that closes the sheet. */
@Composable
fun BottomSheetHeaderText(text: String, onClose: () -> Unit, contentPadding: PaddingValues) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, style = AppTheme.typography.body, modifier = Modifier.weight(1f))
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}
