/*
 * Lists what this component exposes: account and user interactors, an event repository, a session
 * store, preferences, feature flags, and an api() method that returns an ApiFactory.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.repos.EventRepo

interface AppComponent5 {
    val currentAccountInteractor: CurrentAccountInteractor
    fun api(): ApiFactory

    val sessionStore: Lazy2
    val preferences: PipeFactory
    val currentUserInteractor: CurrentUserInteractor
    val eventRepo: EventRepo
    val featureFlags:AuthStateAware
}
