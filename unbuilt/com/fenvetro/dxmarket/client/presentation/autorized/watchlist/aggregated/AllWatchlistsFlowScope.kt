/*
 * Builds the dependency scope for the aggregated watchlists screen and hands it to the screens
 * below it. It takes the actions, observables and preferences holders from InitialData and exposes
 * them again through its own Has interfaces with getters that pass the calls through. On first
 * access, viewPagerExchange creates one AllWatchlistModelImpl over a PipestoneAllWatchlistsApi and
 * the preferences. It then gives that model, together with this scope, to the private and public
 * child scopes. Only the WatchlistsComponent lookup runs at construction; every other member is
 * built lazily.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated

import android.content.Context
import com.fenvetro.dxmarket.client.data.transport.watchlist.PipestoneAllWatchlistsApi
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import shared.AllWatchlistModel
import shared.AllWatchlistsApi
import shared.AllWatchlistsViewPagerExchange
import shared.ComponentLookup
import shared.HasWatchlistModelActions
import shared.HasWatchlistModelObservables
import shared.HasWatchlistsPreferences
import shared.WatchlistModelActions
import shared.WatchlistModelObservables
import shared.WatchlistsComponent
import shared.WatchlistsPreferences

class AllWatchlistsFlowScope(initialData: InitialData) : HasWatchlistModelActions, HasWatchlistModelObservables,
    HasWatchlistsPreferences {
    data class InitialData(
        val ctx: Context,
        val hasWatchlistModelActions: HasWatchlistModelActions,
        val hasWatchlistModelObservables: HasWatchlistModelObservables,
        val hasWatchlistsPreferences: HasWatchlistsPreferences,
        val openCreateWatchlist: (Any?) -> Unit
    )

    private val modelActions: HasWatchlistModelActions = initialData.hasWatchlistModelActions
    private val modelObservables: HasWatchlistModelObservables = initialData.hasWatchlistModelObservables
    private val preferences: HasWatchlistsPreferences = initialData.hasWatchlistsPreferences
    /**
     * Looked up through the application context as soon as the scope is constructed, so it is
     * ready when the lazy api is first built.
     */
    private val component: WatchlistsComponent = ComponentLookup.get(
        initialData.ctx.applicationContext,
        WatchlistsComponent::class.java
    )

    /**
     * The scope passes itself as the actions, observables and preferences holder, so child scopes
     * read through the getters at the bottom. Both child scopes and the exchange receive the same
     * allWatchlistsModel instance.
     */
    val viewPagerExchange: AllWatchlistsViewPagerExchange by lazy {
        AllWatchlistsViewPagerExchangeImpl(
            PrivateWatchlistsFlowScope.InitialData(
                this,
                this,
                this,
                allWatchlistsModel,
                openCreateWatchlist = initialData.openCreateWatchlist
            ),
            PublicWatchlistsFlowScope.InitialData(
                this,
                this,
                allWatchlistsModel
            ),
            allWatchlistsModel,
        )
    }
    /**
     * Lazy, so being declared after viewPagerExchange does not matter. It is built once, on the
     * exchange's first access, and that also creates the api.
     */
    private val allWatchlistsModel: AllWatchlistModel by lazy { AllWatchlistModelImpl(api, watchlistsPreferences) }
    private val api: AllWatchlistsApi by lazy { PipestoneAllWatchlistsApi(component.api()) }

    override val watchlistsPreferences: WatchlistsPreferences
        get() = preferences.watchlistsPreferences

    /**
     * Nullable, and passes on whatever the parent holder returns, null included.
     */
    override val watchlistModelObservables: WatchlistModelObservables?
        get() = modelObservables.watchlistModelObservables

    override val watchlistModelActions: WatchlistModelActions
        get() = modelActions.watchlistModelActions

}
