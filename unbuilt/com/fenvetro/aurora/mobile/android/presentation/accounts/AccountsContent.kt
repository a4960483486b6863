package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.AccountsComposables
import app.core.AuroraBasicToolbar
import app.core.ErrorView
import app.core.NewsListBody
import app.core.isListScrolledState
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.BackPressed
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.BackPressed.ClickSource.HARD_BUTTON
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.BackPressed.ClickSource.SOFT_BUTTON
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

/**
 * Hardware and toolbar back presses both go through onAction, tagged with their source so the view
 * model can tell them apart.
 */
@Composable
fun AccountsContent(state: ScreenViewModel.State, modifier: Modifier = Modifier, onAction: (AccountsViewModel.Input) -> Unit) {
    // Remembered per onAction so the hardware back handler is not recreated on every
    // recomposition, while still calling the current callback if it changes.
    BackPressHandler(onBack = remember(onAction) { suspend { onAction(BackPressed(HARD_BUTTON)) } })
    // Hoisted above the scaffold so the toolbar can read scroll position from the same list the
    // content renders.
    val listState = rememberLazyListState()
    // Toolbar elevation appears only when the list is scrolled and data is shown, so loading and
    // error screens keep a flat toolbar.
    Scaffold(
        modifier = modifier,
        topBar = {
            AuroraBasicToolbar(
                title = AccountsComposables.title,
                navigationIcon = { IconButton(onClick = remember(onAction) { { onAction(BackPressed(SOFT_BUTTON)) } }, content = AccountsComposables.backIcon) },
                elevated = listState.isListScrolledState().value && state is ScreenViewModel.State.Data
            )
        },
        content = { paddings ->
            NewsListBody(
                state = state,
                modifier = Modifier.padding(paddings),
                loadingLambda = AccountsComposables.loadingLambda,
                errorLambda = { error -> ErrorView(error, onRetry = remember(onAction) { { onAction(Retry) } }) },
                dataLambda = { data -> ContentData(data, onAction = onAction, listState = listState) }
            )
        }
    )
}
