package app.core

import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import kotlinx.coroutines.flow.Flow

// The use cases the chart store reads and writes through, in the forms ChartExecutor calls them.

fun interface GetInstrumentUseCase {
    operator fun invoke(symbol: String): Flow<Instrument>
}

fun interface GetCurrentAccountBinding {
    operator fun invoke(): Flow<Account>
}

fun interface GetOpenPositionsUseCase {
    operator fun invoke(): Flow<List<Position>>
}

fun interface GetOpenOrderGroupsUseCase {
    operator fun invoke(): Flow<List<OrderGroup>>
}

/** Library settings of one namespace, as key to value. */
fun interface GetChartLibrarySettingsUseCase {
    operator fun invoke(namespace: String): Flow<Map<String, String>>
}

fun interface SetChartLibrarySettingsValueUseCase {
    suspend operator fun invoke(namespace: String, key: String, value: String)
}

fun interface RemoveChartLibrarySettingsValueUseCase {
    suspend operator fun invoke(namespace: String, key: String)
}

/** Wrapper page settings of one namespace, as key to value. */
fun interface GetChartWrapperSettingsUseCase {
    operator fun invoke(namespace: String): Flow<Map<String, String>>
}

/** The saved layout of one namespace; null when none is saved. */
fun interface GetChartLayoutUseCase {
    operator fun invoke(namespace: String): Flow<String?>
}

fun interface SetChartLayoutUseCase {
    suspend operator fun invoke(namespace: String, layout: String)
}

/** The saved chart period; null when none is saved. */
fun interface ChartDataProvider {
    operator fun invoke(): Flow<Period?>
}

fun interface SetChartPeriodUseCase {
    suspend operator fun invoke(period: Period)
}

fun interface GetTradingViewPositionIndicatorsAvailabilityUseCase {
    operator fun invoke(): Flow<Boolean>
}

fun interface GetTradingViewOrderIndicatorsAvailabilityUseCase {
    operator fun invoke(): Flow<Boolean>
}

fun interface GetDXchartsPositionIndicatorsAvailabilityUseCase {
    operator fun invoke(): Flow<Boolean>
}

fun interface GetDXchartsOrderIndicatorsAvailabilityUseCase {
    operator fun invoke(): Flow<Boolean>
}
