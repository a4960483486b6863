/*
 * Stores chart settings, one shared chart period and per-namespace chart layouts as string entries
 * in the current user's preferences DataStore. Each operation takes the holder's flow of
 * possibly-null stores, drops the nulls and builds an accessor or a filtered view over the latest
 * store. Library and wrapper settings use the same key scheme under different roots, built by the
 * companion's key helpers. Reads return flows, while writes suspend until the accessor's set call
 * finishes.
 */
package com.fenvetro.aurora.mobile.common.data.chart

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.core.ChartSettingsRepository
import app.core.CurrentUserDataStore
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.nullableValue
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.serialization.json.Json

/**
 * Keeps no state of its own, and every method asks dataStoreHolder for the store flow again.
 */
internal class ChartSettingsRepoImpl(
    private val dataStoreHolder: CurrentUserDataStore,
) : ChartSettingsRepository {

    override fun getAllLibrarySettings(namespace: String): Flow<Map<String, String>> {
        // For namespace "x" the prefix is "chart.librarySettings.x.", so a stored entry
        // "chart.librarySettings.x.zoom" appears in the map under the key "zoom".
        return chartSettings(dataStore = dataStoreHolder.get(), namespace, Companion::allLibrarySettingsPrefix)
    }

    override suspend fun setLibrarySettingsValue(namespace: String, key: String, value: String) {
        chartSetting(dataStore = dataStoreHolder.get(), namespace, key, Companion::librarySettingKey).set(value)
    }

    override suspend fun removeLibrarySettingsValue(namespace: String, key: String) {
        // Removal writes null through the same accessor that setLibrarySettingsValue uses, so both
        // resolve to the same key.
        chartSetting(dataStore = dataStoreHolder.get(), namespace, key, Companion::librarySettingKey).set(null)
    }

    override fun getAllWrapperSettings(namespace: String): Flow<Map<String, String>> {
        return chartSettings(dataStore = dataStoreHolder.get(), namespace, Companion::allWrapperSettingsPrefix)
    }

    override suspend fun setWrapperSettingsValue(namespace: String, key: String, value: String) {
        chartSetting(dataStore = dataStoreHolder.get(), namespace, key, Companion::wrapperSettingKey).set(value)
    }

    override fun getChartsPeriod(): Flow<Period?> {
        // The cast narrows the accessor's value, and an absent entry becomes a null Period instead
        // of an error.
        return chartPeriod(dataStore = dataStoreHolder.get()).get().map { periodSerializable ->
            (periodSerializable as PeriodSerializable?)?.toPeriod()
        }
    }

    override suspend fun setChartsPeriod(period: Period) {
        chartPeriod(dataStore = dataStoreHolder.get()).set(PeriodSerializable.fromPeriod(period))
    }

    override fun getChartLayout(namespace: String): Flow<String?> {
        // The cast narrows the accessor's value to a nullable String, so an unset layout emits
        // null.
        return chartLayout(dataStore = dataStoreHolder.get(), namespace).get().map { it as String? }
    }

    override suspend fun setChartLayout(namespace: String, layout: String) {
        chartLayout(dataStore = dataStoreHolder.get(), namespace).set(layout)
    }

    /**
     * The opt-in is needed because mapLatest and flatMapLatest are marked experimental in
     * kotlinx.coroutines.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    companion object {

        /**
         * The layout key has no trailing dot and sits outside both settings roots, so the prefix
         * scans never return it.
         */
        private fun chartLayout(dataStore: Flow<DataStore<Preferences>?>, namespace: String) =
            dataStore
                .filterNotNull()
                .mapLatest { store -> store.stringValue(chartLayoutKey(namespace)) }
                .flatten()

        /**
         * A single "chart.period" key serves all namespaces and holds the period as JSON. The
         * converter encodes on write and decodes on read, and it passes null through unchanged in
         * both directions.
         */
        private fun chartPeriod(dataStore: Flow<DataStore<Preferences>?>) = dataStore
            .filterNotNull()
            .mapLatest { store ->
                nullableValue(
                    store,
                    stringPreferencesKey("chart.period"),
                    Converter.create(
                        { period -> (period as PeriodSerializable?)?.let { Json.encodeToString(PeriodSerializable.serializer(), it) } },
                        { prefs -> (prefs as String?)?.let { Json.decodeFromString(PeriodSerializable.serializer(), it) } },
                    ),
                )
            }
            .flatten()

        /**
         * keyProvider chooses the root, so wrapperSettingKey("main", "theme") gives
         * "chart.wrapperSettings.main.theme".
         */
        private fun chartSetting(
            dataStore: Flow<DataStore<Preferences>?>,
            namespace: String,
            key: String,
            keyProvider: (namespace: String, key: String) -> String,
        ) = dataStore
            .filterNotNull()
            .mapLatest { store -> store.stringValue(keyProvider(namespace, key)) }
            .flatten()

        // All entries whose key starts with the namespace prefix, keyed by the remainder of the key.
        private fun chartSettings(
            dataStore: Flow<DataStore<Preferences>?>,
            namespace: String,
            allPrefix: (String) -> String,
        ): Flow<Map<String, String>> = dataStore
            .filterNotNull()
            .flatMapLatest { pref ->
                pref.data
                    .map { prefs -> prefs.asMap() }
                    .map { prefsMap ->
                        prefsMap.filterKeys { it.name.startsWith(allPrefix(namespace)) }
                    }
                    .map { filteredMap ->
                        filteredMap.map { (k, v) -> k.name.removePrefix(allPrefix(namespace)) to v.toString() }.toMap()
                    }
                    .distinctUntilChanged()
            }

        /**
         * The layout is stored under "chart.layout.<namespace>".
         */
        private fun chartLayoutKey(namespace: String) = "chart.layout.$namespace"

        /**
         * The trailing dot matters because the prefix for namespace "a" will not match keys of
         * namespace "ab".
         */
        private fun allWrapperSettingsPrefix(namespace: String) = "chart.wrapperSettings.$namespace."

        /**
         * This must equal allWrapperSettingsPrefix plus the key, so that getAllWrapperSettings
         * returns stored keys unchanged.
         */
        private fun wrapperSettingKey(namespace: String, key: String) = "chart.wrapperSettings.$namespace.$key"

        /**
         * This follows the same trailing-dot rule as the wrapper prefix.
         */
        private fun allLibrarySettingsPrefix(namespace: String) = "chart.librarySettings.$namespace."

        /**
         * This must equal allLibrarySettingsPrefix plus the key, because set, remove and get-all
         * all depend on that match.
         */
        private fun librarySettingKey(namespace: String, key: String) = "chart.librarySettings.$namespace.$key"
    }
}
