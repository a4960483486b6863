/*
 * Builds the accounts screen as a Scaffold: a toolbar with a close icon, and a body that
 * crossfades between loading, error and data states. This code turns system back, the close icon
 * and the error retry button into AccountsViewModel inputs sent through onAction, and keeps no
 * other logic. One lazy list state is created here and shared by the toolbar, which reads it for
 * elevation, and by the data list, which it scrolls.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar
import app.core.isListScrolledState
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.BackPressed
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.BackPressed.ClickSource.HARD_BUTTON
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.BackPressed.ClickSource.SOFT_BUTTON
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel.Input.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.utils.BackPressHandler

@Composable
fun AccountsContent(state: ScreenViewModel.State<AccountsViewModel.Data>, modifier: Modifier = Modifier, onAction: (AccountsViewModel.Input) -> Unit) {
    // The remember key on onAction keeps the same lambda across recompositions until the callback
    // changes. HARD_BUTTON marks the system back, while the toolbar icon sends SOFT_BUTTON, so the
    // model can tell the two apart.
    BackPressHandler(onBackPress = remember(onAction) { suspend { onAction(BackPressed(HARD_BUTTON)) } })
    // The list state is kept above the Scaffold so that topBar and the content slot see the same
    // instance.
    val listState = rememberLazyListState()
    // The toolbar is raised only when the list is scrolled and the state is Data. During loading
    // or error, a scroll offset left from an earlier list keeps it flat.
    Scaffold(
        modifier = modifier,
        topBar = {
            AuroraBasicToolbar(
                title = ComposableSingletonsAccountsContentKt.toolbarTitleLambda,
                navigationIcon = { IconButton(onClick = remember(onAction) { { onAction(BackPressed(SOFT_BUTTON)) } }, content = ComposableSingletonsAccountsContentKt.closeIconLambda) },
                elevated = listState.isListScrolledState().value && state is ScreenViewModel.State.Data<*>
            )
        },
        content = { paddings ->
            StateCrossfade(
                state = state,
                modifier = Modifier.padding(paddings),
                loadingContent = ComposableSingletonsAccountsContentKt.loadingLambda,
                errorContent = { AuroraContentError(this, onButtonClick = remember(onAction) { { onAction(Retry) } }) },
                contentData = { data -> ContentData(data, onAction = onAction, state = listState) }
            )
        }
    )
}
