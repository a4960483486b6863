/*
 * Builds the menu screen as a Scaffold with the account toolbar on top and MenuContent below. Both
 * are backed by Hilt-provided view models. One scroll state is shared between them, so the toolbar
 * is drawn elevated once the menu content has been scrolled.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarWidget
import com.fenvetro.aurora.mobile.android.presentation.menu.view.MenuContent
import app.core.isScrolledState

@Composable
fun MenuWidget(
    modifier: Modifier = Modifier,
    model: MenuViewModel = hiltViewModel(),
    accountToolbarModel: AccountToolbarViewModel = hiltViewModel()
) {
    val scrollState = rememberScrollState()
    Scaffold(
        modifier = modifier,
        topBar = {
            AccountToolbarWidget(model = accountToolbarModel, elevated = scrollState.isScrolledState().value)
        },
        content = { paddingValues -> MenuContent(model.getState().collectAsState().value, model.onAction, Modifier.padding(paddingValues), scrollState) }
    )

}
