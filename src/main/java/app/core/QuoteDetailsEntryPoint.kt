package app.core

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor

/**
 * What the quote details scope reads from the app's component (EntryPoints.get on the application
 * context): the server API, the notifier and the current account.
 */
interface QuoteDetailsEntryPoint : WatchlistDependencies {
    fun currentAccountInteractor(): CurrentAccountInteractor
}
