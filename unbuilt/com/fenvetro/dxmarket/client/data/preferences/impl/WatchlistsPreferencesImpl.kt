/*
 * Keeps each user's default watchlist id and watchlist sorting descriptors, stored as JSON, in a
 * SharedPreferences file of their own and exposes both as observables. A listener registered at
 * construction passes every changed preferences object to activeWatchlist. Both observables are
 * derived from activeWatchlist by reading one key out of those preferences, so a write reaches
 * observers through the listener rather than directly. Once clear() runs, the listener is gone and
 * later writes no longer reach observers.
 */
package com.fenvetro.dxmarket.client.data.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.WatchlistsPreferences
import q.LV
import q.y9

class WatchlistsPreferencesImpl(
    ctx: Context,
    userId: String
) : WatchlistsPreferences {

    /**
     * Putting userId in the file name keeps the data of different users apart.
     */
    private val preferences: SharedPreferences = ctx.getSharedPreferences(
        "!DXprefs!.Watchlists.$userId",
        SHARED_PREFERENCES_MODE
    )

    private val activeWatchlist: y9<SharedPreferences> = y9.j0(preferences)

    // Re-emits the preferences to observers on every change
    private val preferenceListener = OnSharedPreferenceChangeListener { preferences, _ ->
        activeWatchlist.c(preferences)
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun setDefaultWatchlist(watchlistId: Int) {
        // apply() commits asynchronously, and the change listener then makes the observables emit
        // again.
        preferences.edit().putInt(KEY_DEFAULT_WATCHLIST, watchlistId).apply()
    }

    /**
     * Emits -1 while no default watchlist has been stored.
     */
    override val activeWatchlistObservable: LV<Int>
        get() = activeWatchlist.P { it.getInt(KEY_DEFAULT_WATCHLIST, -1) }

    override fun setWatchlistSorting(sortingData: ListOfWatchlistSortingDescriptors) {
        saveWatchlistSorting(KEY_PRIVATE_WATCHLIST_SORTING, sortingData)
    }

    /**
     * Only detaches the listener and leaves the stored values in place.
     */
    override fun clear() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override val watchlistSortingObservable
        get() = getWatchlistSortingObservable(KEY_PRIVATE_WATCHLIST_SORTING)

    /**
     * If the key is missing or the JSON is malformed, or if the parse or its descriptors come back
     * null, the exception is caught here (!! raises a NullPointerException). In every such case an
     * empty list is emitted instead.
     */
    private fun getWatchlistSortingObservable(key: String) = activeWatchlist.P {
        val sortingDataJson = it.getString(key, "")
        try {
            Gson().fromJson(
                sortingDataJson,
                object : TypeToken<ListOfWatchlistSortingDescriptors>() {}
            ).descriptors!!
        } catch (exception: RuntimeException) {
            emptyList()
        }
    }

    private fun saveWatchlistSorting(key: String, descriptors: ListOfWatchlistSortingDescriptors) {
        val json: String = Gson().toJson(descriptors)
        preferences.edit().putString(key, json).apply()
    }

    companion object {
        /**
         * 0 equals Context.MODE_PRIVATE.
         */
        private const val SHARED_PREFERENCES_MODE = 0
        private const val KEY_DEFAULT_WATCHLIST = ".key_default_watchlist"
        private const val KEY_PRIVATE_WATCHLIST_SORTING = ".key_private_watchlist_sorting"
    }
}
