/*
 * Builds and holds the object graph for a logged-in user: client model, context, vendor factory,
 * watchlist actions and account observables are delegated to the initial data, while the other
 * members are created lazily from the app component on first use. The companion's create replaces
 * the scope the AuthHost held, and the flow model gets callbacks that clear the scope again on
 * logout, or finish the activity stack and then clear it on exit. Because members are lazy, one
 * can use another declared after it, as watchlistModel does with allWatchlistModel.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.main

import android.content.Context
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.dxmarket.client.application.SelectedAccountModelImpl
import com.fenvetro.dxmarket.client.data.preferences.impl.WatchlistsPreferencesImpl
import com.fenvetro.dxmarket.client.data.transport.watchlist.PipestoneAllWatchlistsApi
import com.fenvetro.dxmarket.client.data.transport.watchlist.PipestoneWatchlistModelObservablesImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.AllWatchlistModelImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.base.WatchlistModelImpl
import com.fenvetro.dxmarket.client.presentation.message.EventManager
import com.fenvetro.dxmarket.client.presentation.message.EventManagerImpl
import com.fenvetro.dxmarket.client.presentation.message.EventMessageExchange
import com.fenvetro.dxmarket.client.presentation.message.MessageExchange
import q.ActivityProvider
import q.AllWatchlistModel
import q.AppComponent
import q.AuthHost
import q.AuthStateAware
import q.AuthorizedFlowModel
import q.ComponentLocator
import q.HasAccountObservables
import q.HasClientModel
import q.HasContext
import q.HasSelectedAccountModel
import q.HasVendorFactory
import q.HasWatchlistModel
import q.HasWatchlistModelActions
import q.HasWatchlistModelObservables
import q.SelectedAccountModel
import q.WatchlistModel
import q.WatchlistModelObservables
import q.WatchlistPreferences
import q.rootOf

/**
 * Scope that is responsible for providing all model implementations needed by an authorized user
 * to a flow model.
 */
class AuthorizedScope internal constructor(
    initial: InitialData,
    onLoggedOut: () -> Unit,
    onExit: () -> Unit
) : HasSelectedAccountModel,
    HasWatchlistModel,
    HasClientModel by initial.hasClientModel,
    HasContext by initial.hasContext,
    HasVendorFactory by initial.hasVendorFactory,
    HasWatchlistModelActions by initial.watchlistModelActions,
    HasWatchlistModelObservables,
    HasAccountObservables by initial.accountObservables {

    companion object {

        /**
         * Creates an [AuthorizedScope] and attaches it to the [AuthHost] behind [appCtx],
         * clearing the previously attached scope first.
         */
        fun create(appCtx: Context) {
            val rootComponent = rootOf(appCtx)
            // The application context must itself be the AuthHost; otherwise this cast throws
            // ClassCastException.
            val authHost = appCtx as AuthHost
            authHost.clearScope()
            // rootComponent fills three of the four InitialData slots: context and vendor factory
            // directly, and the client model through ClientModelAdapter.
            authHost.attachScope(AuthorizedScope(
                InitialData(
                    rootComponent,
                    ClientModelAdapter(rootComponent),
                    rootComponent,
                    rootComponent.activityProvider()
                ),
                onLoggedOut = {
                    authHost.clearScope()
                },
                onExit = {
                    rootComponent.activityProvider().activity()?.finishAffinity()
                    authHost.clearScope()
                }
            ))
        }

    }

    /**
     * Dependencies the scope is built from.
     * The watchlist actions and account observables built from them are created lazily.
     */
    data class InitialData(
        val hasContext: HasContext,
        val hasClientModel: HasClientModel,
        val hasVendorFactory: HasVendorFactory,
        private val activityProvider: ActivityProvider
    ) {
        /**
         * AuthorizedScope's class delegation reads both properties while it is being constructed,
         * so these lazies are initialized then, each receiving this InitialData.
         */
        val watchlistModelActions: HasWatchlistModelActions by lazy { WatchlistModelActionsImpl(this) }
        val accountObservables: HasAccountObservables by lazy { AccountObservablesImpl(this) }
    }

    /**
     * Built with this scope on first access; its logout and exit callbacks are the constructor
     * arguments captured here.
     */
    val authFlow: AuthorizedFlowModel by lazy {
        AuthorizedFlowModelImpl(
            scope = this,
            onLoggedOut = onLoggedOut,
            onExit = onExit
        )
    }

    // app component reference
    private val appComponent: AppComponent =
        ComponentLocator.get(appContext.applicationContext, AppComponent::class.java)

    // account repository instance
    val accountRepo: AccountsRepo by lazy { appComponent.accountsRepoProvider().get() }

    // watchlist observables
    override val watchlistModelObservables: WatchlistModelObservables by lazy {
        PipestoneWatchlistModelObservablesImpl(appComponent.controllerContext())
    }

    // event message manager
    val eventManager: EventManager by lazy {
        EventManagerImpl(
            appComponent.api(),
            appComponent.notifier(),
            appContext.resources,
            accountRepo
        )
    }

    /**
     * Read by the flow model, which logs out on any state other than SessionReadyEvent.
     */
    val authStateAware: AuthStateAware by lazy { appComponent.authStateAware() }

    val eventMessageExchange: MessageExchange by lazy {
        EventMessageExchange(
            eventManager.messages(),
            appContext.resources
        )
    }

    override val selectedAccountModel: SelectedAccountModel by lazy {
        // Asks the provider again instead of reusing accountRepo; whether both get the same
        // instance depends on the provider.
        SelectedAccountModelImpl(appComponent.accountsRepoProvider().get())
    }

    /**
     * watchlistActions comes from the delegated HasWatchlistModelActions; allWatchlistModel is
     * resolved lazily, so its later declaration does not matter.
     */
    override val watchlistModel: WatchlistModel by lazy {
        WatchlistModelImpl(
            watchlistActions,
            watchlistModelObservables,
            allWatchlistModel
        )
    }

    private val allWatchlistsApi: PipestoneAllWatchlistsApi by lazy {
        PipestoneAllWatchlistsApi(appComponent.api())
    }

    private val watchlistPreferences: WatchlistPreferences by lazy {
        // Takes the user id from the client session at the moment preferences are first needed.
        WatchlistsPreferencesImpl(appContext, appComponent.clientSession().userId())
    }

    private val allWatchlistModel: AllWatchlistModel by lazy {
        AllWatchlistModelImpl(
            allWatchlistsApi,
            watchlistPreferences
        )
    }
}
