/*
 * Error labels of the accounts store; each holds the thrown cause and an attempt number as a Long.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

sealed interface AccountsError : AccountsStore.AccountsLabel {

    data class NoAccountsAvailable(
        val throwable: Throwable,
        val attemptNumber: Long
    ) : AccountsError

    data class Network(
        val throwable: Throwable,
        val attemptNumber: Long
    ) : AccountsError
}
