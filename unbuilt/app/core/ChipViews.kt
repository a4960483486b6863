/*
 * Draws a small rounded pill. Chip puts one line of styled text inside ChipContainer, which clips,
 * fills and pads a centered Box around any composable content.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun Chip(
    text: String,
    color: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = AppThemeTokens.typography.caption.regular,
) {
    ChipContainer(
        color,
        modifier,
    ) {
        Text(
            text = text,
            color = textColor,
            style = style
        )
    }
}

@Composable
fun ChipContainer(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Clipping comes before the background so the fill stays inside the rounded corners. The
    // caller's modifier is applied after the built-in padding, so any size or padding it adds acts
    // inside that padding.
    Box(
        Modifier
            .clip(RoundedCornerShape(37.dp))
            .background(color = color)
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
