/*
 * Draws the top bar with a fixed title, back and search icons, and theme colours. It passes the
 * current scrolled flag as the toolbar's collapse condition.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import app.core.AuroraBasicToolbar
import app.core.onPrimaryColor

/**
 * Keeps the State itself rather than a Boolean, so the value is read later, inside invoke.
 */
internal class ToolbarTopBarLambda(
    private val isScrolled: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading isScrolled.value during composition subscribes this bar to that State, so it
        // recomposes whenever the flag changes.
        AuroraBasicToolbar(
            title = { Text(text = "Title") },
            navigationContent = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) },
            searchContent = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
            backgroundColor = MaterialTheme.colors.onPrimaryColor,
            dividerColor = MaterialTheme.colors.onSurface,
            collapseCondition = isScrolled.value
        )
    }
}
