/*
 * Shows a toolbar title as one line of h6 text in the theme's onBackground color, ending in an
 * ellipsis when too long.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ToolbarTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The padding is chained after the caller's modifier, so the 8dp sits inside it.
    Text(
        text = title,
        modifier = modifier.padding(horizontal = 8.dp),
        color = MaterialTheme.colors.onBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h6,
    )
}
