package com.fenvetro.aurora.mobile.android.repos.instrument

import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.preferenceValue
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject
import shared.DataStoreHolder

class RecentSearchesRepo(
    private val dataStoreHolder: DataStoreHolder
) {

    /**
     * Reads the stored set under "recent_searches", falling back to an empty set when the key is
     * absent.
     */
    val searchedSymbols: Value<Set<SearchedSymbol>> = dataStoreHolder.get()
        .asFlow()
        .map { store ->
            store.preferenceValue(
                key = stringPreferencesKey("recent_searches"),
                converter = Converter.Default.create(
                    serialize = Companion::serialize,
                    deserialize = Companion::deserialize
                ),
                default = emptySet<SearchedSymbol>()
            )
        }
        .flatten()

    companion object {
        // Stored as a JSON array of {"symbol", "time"} objects.
        private fun serialize(value: Set<SearchedSymbol>): String {
            val array = JSONArray()
            value.forEach { entry ->
                val obj = JSONObject()
                obj.put("symbol", entry.symbol)
                obj.put("time", entry.time)
                array.put(obj)
            }
            return array.toString()
        }

        // Throws JSONException if the string is not a JSON array or an entry lacks "symbol" or
        // "time"; entries equal in both fields collapse into one set element.
        private fun deserialize(string: String): Set<SearchedSymbol> {
            val array = JSONArray(string)
            val set = mutableSetOf<SearchedSymbol>()
            val size = array.length()
            for (i in 0 until size) {
                val item = array.getJSONObject(i)
                val symbol = item.getString("symbol")
                val time = item.getLong("time")
                set.add(SearchedSymbol(symbol, time))
            }
            return set
        }
    }

    /**
     * Data-class equality covers both fields, so the same symbol searched at two different times
     * is kept as two set elements.
     */
    data class SearchedSymbol(
        val symbol: String,
        val time: Long
    )
}
