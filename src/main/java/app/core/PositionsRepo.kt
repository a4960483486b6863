package app.core

import kotlinx.coroutines.flow.Flow

/** The current account's open positions from the server, as PositionsRepoImpl maps them. */
interface PositionsRepo {
    val openPositions: Flow<List<Position>>
}
