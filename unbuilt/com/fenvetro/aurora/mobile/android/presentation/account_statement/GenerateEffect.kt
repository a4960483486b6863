/*
 * Asks the interactor for a statement for the account and the period's dates. If it returns a job,
 * the loading flag is cleared when that job ends. If no job comes back, the flag is cleared at
 * once.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

private suspend fun AccountStatementViewModel.generateEffect(data: AccountStatementViewModel.Data) {
    val (startDate, endDate) = data.period.dates

    val accountId = data.account.key.value

    val jobResult = interactor.loadStatement(
        accountId = accountId,
        startDate = startDate,
        endDate = endDate
    )

    if (jobResult.isPresent) {
        val job = jobResult.get()
        job.invokeOnCompletion {
            // This handler runs whether the job completes or is cancelled. It cannot suspend, so
            // the state update is launched in a coroutine.
            launchInScope { updateState { copy(isLoading = false) } }
        }
        // Keep the running job so that loading can be cancelled later
        statementJob = job
    } else {
        updateState { copy(isLoading = false) }
    }
}
