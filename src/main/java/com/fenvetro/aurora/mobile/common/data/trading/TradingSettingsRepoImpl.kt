package com.fenvetro.aurora.mobile.common.data.trading

import app.core.CurrentUserDataStore
import app.core.TradingSettingsRepository
import com.fenvetro.aurora.mobile.common.di.datastores.flatten
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable

/**
 * The signed-in user's trading settings: the chart library they prefer, stored as JSON under
 * "trading.preferredChartLibrary" in the user's store.
 */
class TradingSettingsRepoImpl(private val user: CurrentUserDataStore) : TradingSettingsRepository {

    private val preferredChartLibrary = ChartLibraryValueFlow(user.get().filterNotNull()).flatten()

    override fun getPreferredChartLibrary(): Flow<ChartLibrary?> =
        PreferredChartLibraryFlow(preferredChartLibrary.get().map { it as ChartLibrarySerializable? })

    override suspend fun setPreferredChartLibrary(library: ChartLibrary) {
        preferredChartLibrary.set(ChartLibrarySerializable(library.name))
    }

    companion object {
        /** The stored form of a chart library, by name; a name the app no longer knows reads as none. */
        @Serializable
        data class ChartLibrarySerializable(val name: String) {
            fun toChartLibrary(): ChartLibrary? = ChartLibrary.values().firstOrNull { it.name == name }
        }
    }
}
