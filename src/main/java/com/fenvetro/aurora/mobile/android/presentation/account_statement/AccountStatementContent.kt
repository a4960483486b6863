/*
 * Draws the account statement screen from its view model state, crossfading between loading, error
 * and data views. Actions from the error view and from the data content all go through the single
 * onAction callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.ContentData
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.ComposableSingletonsContentDataKt
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

@Composable
fun AccountStatementContent(state: ScreenViewModel.State<AccountStatementViewModel.Data>, onAction: (AccountStatementViewModel.Action) -> Unit) {
    // While loading, only the toolbar and its title are shown. An error shows the error view,
    // whose retry sends Action.Retry, and loaded data is handed to ContentData.
    StateCrossfade(
        state = state,
        loadingContent = { AuroraBasicToolbar(title = ComposableSingletonsContentDataKt.toolbarTitle) },
        errorContent = { AuroraContentError(it) { onAction(AccountStatementViewModel.Action.Retry) } },
        contentData = { ContentData(it, onAction = onAction) }
    )
}
