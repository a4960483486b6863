/*
 * Turns the repository's stream of open positions into one aggregated entry per instrument,
 * recomputed on each emission. Positions are grouped by their instrument info. In each group the
 * sizes and fpl values are folded pairwise with add, and the greatest lastModified is kept. The
 * group itself is stored as positions.
 */
package com.fenvetro.aurora.mobile.common.domain.positions

import app.core.AggregatedPosition
import app.core.GetAggregatedPositionsUseCase
import app.core.InstrumentInfo
import app.core.Position
import app.core.PositionsRepo
import app.core.add
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetAggregatedPositionsUseCaseImpl(
    private val positionsRepo: PositionsRepo,
    private val io: CoroutineDispatcher
) : GetAggregatedPositionsUseCase {
    /**
     * groupBy yields only non-empty groups, so reduce and max cannot fail here; flowOn moves the
     * upstream collection and the mapping onto io.
     */
    override operator fun invoke(): Flow<List<AggregatedPosition>> =
        positionsRepo.openPositions
            .map { positions: List<Position> ->
                // One aggregated entry per instrument
                positions.groupBy(Position::instrumentInfo)
                    .map { (instrumentInfo: InstrumentInfo, groupedPositions: List<Position>) ->
                        AggregatedPosition(
                            code = instrumentInfo.symbol,
                            instrumentInfo = instrumentInfo,
                            size = groupedPositions.map { it.size }.reduce { a, b -> a add b },
                            fpl = groupedPositions.map { it.fpl }.reduce { a, b -> a add b },
                            lastModified = groupedPositions.map { it.lastModified }.max(),
                            positions = groupedPositions
                        )
                    }
            }
            .flowOn(io)
}
