/*
 * Draws a short label as uppercase text inside a rounded-corner box whose text color, style and
 * background default to the app theme's badge values. The box is at least 20 dp tall and centers
 * its text; with 3 dp padding on top but 1 dp at the bottom, the text sits 1 dp lower than even
 * padding would place it.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

@Composable
fun Badge(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.badge,
    style: TextStyle = AppTheme.typography.label.badge,
    backgroundColor: Color = AppTheme.colors.background.badge
) {
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .heightIn(min = 20.dp)
            .padding(start = 6.dp, top = 3.dp, end = 6.dp, bottom = 1.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text.toUpperCase(LocaleList.current),
            modifier = Modifier.heightIn(min = 16.dp),
            color = color,
            style = style
        )
    }
}
