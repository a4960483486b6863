/*
 * Builds a modal toolbar from ElevatingToolbar, passing through the elevated flag, modifier and
 * background color. Inside it, a close icon button comes first and the title follows. Clicking the
 * button calls onBackPressed, and contentColor is used only to tint the icon.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.ToolbarTitle
import app.core.StringRes

@Composable
fun ModalToolbar(
    title: String,
    modifier: Modifier = Modifier,
    elevated: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    onBackPressed: () -> Unit,
) {
    ElevatingToolbar(
        elevated = elevated,
        modifier = modifier,
        backgroundColor = backgroundColor,
    ) {
        IconButton(
            onClick = onBackPressed,
            modifier = Modifier.semantics { contentDescription = "ic_cancel" },
        ) {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = stringResource(StringRes.closeDescription),
                tint = contentColor,
            )
        }
        // contentColor is not passed here, so only the close icon uses it.
        ToolbarTitle(title = title)
    }
}
