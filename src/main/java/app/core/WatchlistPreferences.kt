/*
 * Stores per-user watchlist sorting settings in a private SharedPreferences file and exposes them
 * as Observables. A BehaviorSubject seeded with the preferences replays them to each new
 * subscriber, and a change listener pushes them again after each change to the file. All three
 * getters map that one subject, so each re-reads its own key and emits whenever any key changes.
 * After clear unregisters the listener, later writes no longer reach subscribers.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.subjects.BehaviorSubject

class WatchlistPreferences(
    ctx: Context,
    userId: String
) : WatchlistSortingController {
    /**
     * The user id in the file name gives each user a separate store.
     */
    private val preferencesSubject = ctx.getSharedPreferences(
        "!DXprefs!.Watchlists.$userId",
        Context.MODE_PRIVATE
    )
    private val sortingSubject = BehaviorSubject.createDefault(preferencesSubject)
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
     * with no other reference could be collected, and changes would then stop arriving.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, _ ->
        sortingSubject.onNext(preferences)
    }

    init {
        preferencesSubject.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Emits the index stored by setSortingMode, or -1 while none has been saved.
     */
    override val sortingState: Observable<Int>
        get() = sortingSubject.map { pref ->
            pref.getInt(KEY_DEFAULT_WATCHLIST, -1)
        }

    /**
     * Reads the public key that addSortingDescriptors writes; currentSortingState and
     * setSortingDescriptors pair on the private key instead.
     */
    override val defaultSortingState: Observable<List<WatchlistSortingDescriptor>>
        get() = sortingDescriptors(KEY_PUBLIC_WATCHLIST_SORTING)

    override fun setSortingMode(index: Int) {
        // apply() changes memory at once and writes to disk in the background, and the registered
        // listener then re-emits.
        preferencesSubject.edit().putInt(KEY_DEFAULT_WATCHLIST, index).apply()
    }

    override fun clear() {
        preferencesSubject.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun setSortingDescriptors(sortingData: ListOfWatchlistSortingDescriptors) {
        saveSorting(KEY_PRIVATE_WATCHLIST_SORTING, sortingData)
    }

    override fun addSortingDescriptors(sortingData: ListOfWatchlistSortingDescriptors) {
        saveSorting(KEY_PUBLIC_WATCHLIST_SORTING, sortingData)
    }

    override val currentSortingState: Observable<List<WatchlistSortingDescriptor>>
        get() = sortingDescriptors(KEY_PRIVATE_WATCHLIST_SORTING)

    class SortingTypeToken : TypeToken<ListOfWatchlistSortingDescriptors?>()

    // Missing or unparsable stored JSON yields an empty list.
    private fun sortingDescriptors(key: String): Observable<List<WatchlistSortingDescriptor>> {
        return sortingSubject.map { pref ->
            try {
                // A new Gson instance is made per emission; the type token lets Gson build the
                // generic descriptor list.
                Gson().fromJson<ListOfWatchlistSortingDescriptors>(
                    pref.getString(key, ""),
                    SortingTypeToken()
                ).list
            } catch (e: RuntimeException) {
                emptyList()
            }
        }
    }

    private fun saveSorting(key: String, descriptors: ListOfWatchlistSortingDescriptors) {
        preferencesSubject.edit()
            .putString(key, Gson().toJson(descriptors))
            .apply()
    }

    internal companion object {
        private const val KEY_DEFAULT_WATCHLIST = ".key_default_watchlist"
        private const val KEY_PUBLIC_WATCHLIST_SORTING = ".key_public_watchlist_sorting"
        private const val KEY_PRIVATE_WATCHLIST_SORTING = ".key_private_watchlist_sorting"
    }
}
