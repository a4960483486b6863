package app.core

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.Flow

/** The chart library the user prefers; null until one is chosen. */
fun interface GetPreferredChartLibraryUseCase {
    operator fun invoke(): Flow<ChartLibrary?>
}
