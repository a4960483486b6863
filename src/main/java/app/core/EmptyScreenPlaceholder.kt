/*
 * Draws one centred line of text for an empty search result: a Column fills the space it is given
 * and centres its single Text both ways, taking the wording and colour from app resources and the
 * text size from the theme's h6 style.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.fenvetro.aurora.mobile.android.R

@Composable
fun EmptyScreenPlaceholder(
    modifier: Modifier = Modifier,
) {
    // fillMaxSize is chained after the caller's modifier, so the column fills whatever bounds
    // remain after the caller's padding or size.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign.Center matters only when the title wraps onto several lines; a single line is
        // already centred by the column.
        Text(
            text = stringResource(id = R.string.instrument_search_empty_title),
            color = colorResource(id = R.color.empty_screen_text),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
    }
}
