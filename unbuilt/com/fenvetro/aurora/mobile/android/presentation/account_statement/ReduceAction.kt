/*
 * Passes each input straight to the view model's reduce method.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

internal suspend fun AccountStatementViewModel.reduceAction(
    input: AccountStatementViewModel.Input
) {
    this.reduce(input)
}
