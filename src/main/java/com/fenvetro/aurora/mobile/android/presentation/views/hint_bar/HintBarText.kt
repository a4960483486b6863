/*
 * Draws the whole bar as a single Text, with its width, colour and padding all set as modifiers on
 * that text.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.hint_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width bar with one hint text, drawn on the theme's surface colour.
 */
@Composable
fun HintBarText(text: String, modifier: Modifier = Modifier) {
    // Background comes before padding, so the colour also fills the 16 by 12 dp inset.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.body2
    )
}
