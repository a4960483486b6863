package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier

/**
 * What the watchlist screens read from the app's component (EntryPoints.get on the application
 * context): the server API and the notifier.
 */
interface WatchlistDependencies : ApiProvider {
    fun notifier(): Notifier
}
