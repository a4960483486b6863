package app.core

import kotlinx.coroutines.flow.Flow

/** The current account's open positions, one aggregated entry per instrument. */
fun interface GetAggregatedPositionsUseCase {
    operator fun invoke(): Flow<List<AggregatedPosition>>
}
