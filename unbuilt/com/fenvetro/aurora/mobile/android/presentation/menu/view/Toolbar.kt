/*
 * Builds a toolbar with a title and a settings action on top of AuroraBasicToolbar. The caller
 * supplies the title text, a flag passed on as shouldDisplayNavigateBack, and the callback the
 * settings button runs when tapped.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

/**
 * Kept at top level so every recomposition passes the same lambda instance to semantics.
 */
private val settingsDescriptionSetter: (SemanticsPropertyReceiver.() -> Unit) =
    { contentDescription = "menu_settings" }

@Composable
internal fun Toolbar(
    name: String,
    hasNavigation: Boolean,
    modifier: Modifier = Modifier,
    onGoToSettings: () -> Unit,
) {
    // The title stays on one line, and a long name is cut off with an ellipsis instead of
    // wrapping.
    AuroraBasicToolbar(
        title = {
            Text(
                text = name,
                color = MaterialTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.h6,
            )
        },
        modifier = modifier,
        actions = {
            IconButton(
                onClick = onGoToSettings,
                modifier = Modifier.semantics(properties = settingsDescriptionSetter),
            ) {
                // The description is null so the icon adds no second label, because the enclosing
                // button's semantics already carries one.
                Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
            }
        },
        shouldDisplayNavigateBack = hasNavigation,
    )
}
