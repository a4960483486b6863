package com.fenvetro.aurora.mobile.android.presentation.account_statement

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.account_statement.view.ContentData
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import app.core.ErrorView
import app.core.NewsListBody
import app.core.StatementComposables

@Composable
fun AccountStatementContent(state: ScreenViewModel.State<AccountStatementViewModel.Data>, onAction: (AccountStatementViewModel.Action) -> Unit) {
    // Shows a skeleton until the first data arrives, then either the statement or an error view.
    NewsListBody(
        state = state,
        initialContent = { StatementComposables.StatementOverviewSkeletonScreen() },
        errorContent = { ErrorView(it) { onAction(AccountStatementViewModel.Action.Retry) } },
        dataContent = { ContentData(it, onAction = onAction) }
    )
}
