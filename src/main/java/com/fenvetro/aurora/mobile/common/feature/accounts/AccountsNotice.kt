package com.fenvetro.aurora.mobile.common.feature.accounts

/**
 * One-shot notices the accounts widget shows through the notifier; unlike AccountsError they are
 * not reported to analytics.
 */
sealed interface AccountsNotice : AccountsStore.AccountsLabel {
    data object Info : AccountsNotice
    data object Warning : AccountsNotice
}
