/*
 * Shows the news list's top bar inside ElevatingToolbar: a back arrow button that calls
 * onBackPressed, followed by the localized news list title.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.views.ElevatingToolbar
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.ToolbarTitle
import app.core.StringRes

@Composable
fun NewsListToolbar(modifier: Modifier = Modifier, elevated: Boolean = false, onBackPressed: () -> Unit) {
    // The elevated flag is passed through unchanged, so the caller decides when the bar appears
    // raised.
    ElevatingToolbar(elevated, modifier) {
        IconButton(onClick = onBackPressed) { Icon(Icons.Rounded.ArrowBack, null) }
        ToolbarTitle(stringResource(StringRes.newsListTitle))
    }
}
