/*
 * Keeps the set of recently searched instrument symbols as JSON text under one string key in a
 * Preferences DataStore. searchedSymbols is built by dataStore.serializedValue from the
 * companion's serialize and deserialize functions, and a null stored string reads as an empty set.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.aurora.mobile.android.io.datastore.Value
import com.fenvetro.aurora.mobile.android.io.datastore.serializedValue
import org.json.JSONArray
import org.json.JSONObject

class RecentSearchesRepo(
    private val dataStore: DataStore<Preferences>
) {

    val searchedSymbols: Value<Set<SearchedSymbol>> = dataStore.serializedValue(
        key = stringPreferencesKey("recent_searches"),
        deserializeFun = { stored -> stored?.let(Companion::deserialize) ?: emptySet() },
        serializeFun = Companion::serialize
    )

    companion object {
        // Stored as a JSON array of {"symbol", "time"} objects.
        private fun serialize(value: Set<SearchedSymbol>): String {
            val array = JSONArray()
            value.forEach { entry ->
                val item = JSONObject()
                item.put("symbol", entry.symbol)
                item.put("time", entry.time)
                array.put(item)
            }
            return array.toString()
        }

        // Throws a JSONException if the text is not valid JSON or an entry lacks "symbol" or
        // "time". Entries equal in both fields end up as one entry in the set.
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
     * Equality covers both fields, so the same symbol searched at two different times is stored as
     * two entries.
     */
    data class SearchedSymbol(
        val symbol: String,
        val time: Long
    )
}
