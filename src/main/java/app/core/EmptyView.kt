/*
 * Draws a padded, full-screen column that centres a title above a message and runs the given
 * callback when tapped anywhere in it.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding

/**
 * An empty list's view: a title over a message, centred; a tap on it runs [onClick].
 */
@Composable
fun EmptyView(title: String, message: String, onClick: () -> Unit) {
    // fillMaxSize comes before clickable, so the tap target spans the whole available area, not
    // just the two texts.
    Column(
        modifier = Modifier.fillMaxSize().clickable(onClick = onClick).screenPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each text is also centred line by line, so wrapped lines stay centred under the column's
        // alignment.
        Text(text = title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        Text(text = message, style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
    }
}
