/*
 * Checks the private-watchlists model against hand-written fakes: a fixed feed of four watchlists,
 * action stubs that record deletions, and a data source that remembers which watchlist it follows.
 * The model is built fresh for each test instance from these fakes and real per-user preferences.
 * The fields `selected` and `deleted` collect what the model asks of the fakes, so assertions can
 * check which calls were made and with what. The first test stores a sort order and reads the
 * emitted state. The second deletes the active list and checks the selection, the deletion and the
 * returned instruments.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import androidx.test.core.app.ApplicationProvider
import app.core.AllWatchlistsModel
import app.core.Outcome
import app.core.WatchlistContentModel
import app.core.WatchlistDataSource
import app.core.WatchlistDescription
import app.core.WatchlistModelActions
import app.core.WatchlistPreferences
import app.core.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivateWatchlistsModelImplTest {
    /**
     * The only public list; the private state is expected never to contain it. Arguments are name,
     * active flag, type and id, as the delete test's expected description (id 3, "Mine", true)
     * shows for `mine`.
     */
    private val public = WatchlistScreenData("Majors", false, WatchlistType.PUBLIC, 1)
    /**
     * The active private list, id 3, which the delete test removes.
     */
    private val mine = WatchlistScreenData("Mine", true, WatchlistType.PRIVATE, 3)
    private val metals = WatchlistScreenData("Metals", false, WatchlistType.PRIVATE, 4)
    /**
     * Energy (id 5) gets no stored place in the ordering test, so it must sort first.
     */
    private val energy = WatchlistScreenData("Energy", false, WatchlistType.PRIVATE, 5)
    /**
     * Ids passed to selectWatchlist, in call order.
     */
    private val selected = mutableListOf<Int>()
    /**
     * Descriptions handed to delete, in call order.
     */
    private val deleted = mutableListOf<WatchlistDescription>()

    /**
     * Emits all four lists once and completes; loaded is true from the start.
     */
    private val all = object : AllWatchlistsModel {
        override fun observeWatchlists() = Observable.just(listOf(public, mine, metals, energy))
        override fun selectWatchlist(watchlistId: Int) { selected += watchlistId }
        override fun observeLoaded() = Observable.just(true)
    }
    private val actions = object : WatchlistModelActions {
        // Operations the tests never use return Maybe.never, so an unexpected call leaves the
        // result pending instead of producing a value.
        override fun update(instrumentsDescription: WatchlistContentModel) = Maybe.never<Outcome<List<String>>>()
        override fun create(instrumentsDescription: WatchlistContentModel) = Maybe.never<Outcome<WatchlistDescription>>()
        override fun copy(watchlistId: Int) = Maybe.never<Outcome<WatchlistDescription>>()
        // `.also` records the deletion when delete() is called, not when the returned Maybe is
        // subscribed.
        override fun delete(watchlist: WatchlistDescription) = Maybe.just<Outcome<WatchlistDescription>>(Outcome.Success(watchlist)).also { deleted += watchlist }
        override fun rename(watchlist: WatchlistDescription, newWatchlistName: String) = Maybe.never<Outcome<WatchlistDescription>>()
    }
    private val prefs = WatchlistPreferences(ApplicationProvider.getApplicationContext(), "u")
    /**
     * selectWatchlist stores the followed list only when its Completable runs. watchlistUpdates
     * reads that list when subscribed and fails on `!!` if nothing was selected yet, so the model
     * must select before reading content.
     */
    private val model = PrivateWatchlistsModelImpl(all, prefs, actions, object : WatchlistDataSource {
        private var followed: WatchlistDescription? = null
        override fun selectWatchlist(watchlist: WatchlistDescription) = Completable.fromAction { followed = watchlist }
        override fun watchlistUpdates() = Observable.fromCallable { WatchlistWithInstruments(WatchlistContentModel(followed!!, listOf("XAU/USD"))) }
        // Throws at call time, so the model reaching either method fails the test.
        override fun saveInstruments(instruments: List<String>) = throw AssertionError()
        override fun watchlistByName(watchlistName: String) = throw AssertionError()
    })

    /** Only private lists show, in their stored order; a list with no stored place comes first. */
    @Test
    fun privateListsFollowTheStoredOrder() {
        // Each descriptor pairs a list id with a stored place: mine (3) at 2 and metals (4) at 1.
        // Energy has none, so the expected order is energy, metals (1), mine (2).
        model.savePreferences(ListOfWatchlistSortingDescriptors(listOf(WatchlistSortingDescriptor(3, 2), WatchlistSortingDescriptor(4, 1))))
        // Runs any work the save posted to the main looper before the state is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(energy, metals, mine), model.state.blockingFirst().watchlists)
    }

    /**
     * Deleting the active list first makes another private list active, then deletes it on the
     * server, answering with the instruments it held (read from its content feed before).
     */
    @Test
    fun deletingTheActiveListSelectsAnotherPrivateOne() {
        // The returned instruments come from the data source fake, which yields only XAU/USD.
        assertEquals(listOf("XAU/USD"), model.deleteWatchlist(mine).blockingGet())
        // Exactly one selection is made, and it is metals (id 4), not the public list or energy.
        assertEquals(listOf(metals.id), selected)
        // The model passes delete a description built from mine's id, name and active flag.
        assertEquals(listOf(WatchlistDescription(3, "Mine", true)), deleted)
    }
}
