/*
 * Keeps a set of searched symbols with their search times and turns it into a live list of
 * instrument details, newest first. The add method rewrites the stored set, and recentSearches
 * reacts to each new set by starting a fresh instrument lookup for its symbols.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.RecentSearchesRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.model.InstrumentSearchData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class RecentSearchesInteractor(
    private val recentSearchesRepo: RecentSearchesRepo,
    private val instrumentRepo: InstrumentRepo
) {

    suspend fun add(symbol: String) {
        // Replaces any earlier entry for the symbol with a fresh timestamp
        recentSearchesRepo.searchedSymbols.edit { set ->
            set.toMutableSet().apply {
                removeIf { it.symbol == symbol }
                // The timestamp is wall-clock milliseconds, and the list built in recentSearches
                // is ordered by it.
                add(RecentSearchesRepo.SearchedSymbol(symbol, System.currentTimeMillis()))
            }
        }
    }

    fun recentSearches(): Flow<List<RecentlySearchedInstrument>> {
        // flatMapLatest cancels the previous instrument lookup whenever the stored set changes, so
        // only results for the newest set are emitted.
        return recentSearchesRepo.searchedSymbols.get().flatMapLatest { set ->
            val symbols = set.map { it.symbol }
            // Each result is sorted by time, descending, so an entry at 200 comes before one at
            // 100.
            instrumentRepo.instrumentsBySymbols(symbols).map { list ->
                list
                    .map { it.buildRecentlySearched(findTimeForSymbol(set, it.symbol)) }
                    .sortedByDescending { it.time }
            }
        }
    }

    private fun findTimeForSymbol(set: Set<RecentSearchesRepo.SearchedSymbol>, symbol: String): Long {
        // This throws IllegalArgumentException if the instrument repo returns a symbol that is not
        // in the set.
        return requireNotNull(set.firstOrNull { it.symbol == symbol }?.time)
    }

    private fun InstrumentSearchData.buildRecentlySearched(time: Long): RecentlySearchedInstrument {
        return RecentlySearchedInstrument(symbol, name, description, time)
    }

    @Parcelize
    class RecentlySearchedInstrument(
        val symbol: String,
        val name: String,
        val description: String,
        var time: Long
    ) : Parcelable

}
