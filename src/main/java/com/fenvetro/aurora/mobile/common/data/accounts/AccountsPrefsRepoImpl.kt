/*
 * Stores each account's chosen currency in one DataStore string-set preference and exposes it per
 * account id. CurrencyMapConverter turns the id-to-currency map into "id:currency" strings on
 * write and parses them back on read, dropping entries it cannot parse. findById watches the
 * decoded map for one id, and fetch copies the map inside edit, then sets or removes that id's
 * entry.
 */
package com.fenvetro.aurora.mobile.common.data.accounts

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.core.DataSource
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.preferenceValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AccountsPrefsRepoImpl(
    preferences: DataStore<Preferences>
) : DataSource {

    // Entries are stored as "<accountId>:<currency>" strings
    object CurrencyMapConverter : Converter {

        @Suppress("UNCHECKED_CAST")
        override fun serialize(value: Any?): Any? = formatEntries(value as Map<Long, String>)

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(value: Any?): Any? = parseSet(value as Set<String>)

        /**
         * toMap keeps the last pair seen for a repeated id, so if two strings parse to the same
         * id, the one later in set iteration wins.
         */
        private fun parseSet(value: Set<String>) = value
            .map(::parsePair)
            .filterNotNull()
            .toMap()

        /**
         * Splits at the first colon, so "42:EUR" gives 42 to "EUR" and any later colons stay in
         * the currency.
         */
        private fun parsePair(value: String): Pair<Long, String>? = try {
            val colon = value.indexOf(':')
            // With no colon, indexOf returns -1 and substring(0, -1) throws, which is caught
            // below.
            value.substring(0, colon).toLong() to value.substring(colon + 1, value.length)
        } catch (e: IndexOutOfBoundsException) {
            null
        } catch (e: NumberFormatException) {
            null
        }

        private fun formatPair(value: Pair<Long, String>): String =
            "${value.first}:${value.second}"

        /**
         * Map keys are unique, so each entry yields a distinct string and nothing is lost in
         * toSet.
         */
        private fun formatEntries(value: Map<Long, String>): Set<String> = value
            .entries
            .map { (key, value) -> formatPair(key to value) }
            .toSet()
    }

    private val currencies = preferences.preferenceValue(
        key = stringSetPreferencesKey("account_metrics_currencies"),
        converter = CurrencyMapConverter,
        defaultValue = emptyMap<Long, String>(),
    )

    override fun findById(
        id: Long,
    ): Flow<String?> = currencies.mapCurrencyFlow(id)


    override suspend fun fetch(
        id: Long,
        data: String?,
    ) {
        currencies.updateValue(id, data)
    }

    private fun Value.mapCurrencyFlow(
        id: Long,
    ): Flow<String?> = get().map { map -> (map as Map<*, *>)[id] as String? }.distinctUntilChanged()

    @Suppress("UNCHECKED_CAST")
    private suspend fun Value.updateValue(
        id: Long,
        currency: String?,
    ) = edit { currencyMap ->
        val mutableCurrencyMap = (currencyMap as Map<Long, String>).toMutableMap()
        // A null currency deletes the entry, so no null values are ever stored.
        if (currency != null) mutableCurrencyMap[id] = currency
        else mutableCurrencyMap.remove(id)
        mutableCurrencyMap
    }
}
