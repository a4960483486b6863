/*
 * Renders one news entry as a full-width clickable row on the primary color: a title of up to two
 * lines with a date caption below it. The title is dimmed once the item is marked visited.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.textColor
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData
import app.core.captionOf

@Composable
fun NewsListItem(
    item: NewsData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters: clickable and background come before padding, so the whole padded
    // area reacts to taps and is filled with the primary color. The caller's modifier is applied
    // first.
    Column(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(MaterialTheme.colors.primary)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Visited items use onPrimary at half alpha and unvisited ones use the theme's textColor;
        // only the title takes this color.
        val color = if (item.visited) MaterialTheme.colors.onPrimary.copy(alpha = 0.5f) else MaterialTheme.colors.textColor
        Text(
            text = item.title,
            color = color,
            fontWeight = FontWeight.W400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.h6
        )
        // The date is turned into caption text by captionOf.
        Text(
            text = captionOf(item.date),
            style = MaterialTheme.typography.caption
        )
    }
}
