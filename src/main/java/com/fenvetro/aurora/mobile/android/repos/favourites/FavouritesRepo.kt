/*
 * Reads and edits the user's favourite instrument symbols through FavouritesApi. Reads stream as a
 * Flow of symbol lists, while adds and removes send the same edit request and differ only in the
 * toRemove flag.
 */
package com.fenvetro.aurora.mobile.android.repos.favourites

import app.core.FavouritesApi
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavouritesRepo(
    private val api: FavouritesApi
) {

    /**
     * Each emitted response becomes its instruments' symbols in list order; every element is cast
     * to InstrumentTO first.
     */
    fun observeFavourites(): Flow<List<String>> {
        return api.favourites().toFlow()
            .map { response ->
                response.instruments.map { (it as InstrumentTO).symbol }
            }
    }

    suspend fun addFavourites(symbols: Array<String>) {
        val request = EditFavoritesRequestTO()
        request.symbols = StringListTO(symbols.toList())
        // false marks the listed symbols to be added; awaitResponse suspends until the edit call
        // answers.
        request.toRemove = false
        api.edit().awaitResponse(request)
    }

    suspend fun removeFavourites(symbols: Array<String>) {
        val request = EditFavoritesRequestTO()
        request.symbols = StringListTO(symbols.toList())
        request.toRemove = true
        api.edit().awaitResponse(request)
    }

    /**
     * Wraps the single symbol in a one-element array and picks remove or add from the flag.
     */
    suspend fun updateFavourite(symbol: String, remove: Boolean) {
        if(remove) {
            removeFavourites(arrayOf(symbol))
        } else {
            addFavourites(arrayOf(symbol))
        }
    }
}
