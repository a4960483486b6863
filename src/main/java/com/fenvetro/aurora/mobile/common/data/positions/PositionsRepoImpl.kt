/*
 * Supplies open positions by turning the positions API call into a Flow and mapping each emitted
 * response to a list of Position through the mapper. Because openPositions is a getter, each read
 * builds a new flow.
 */
package com.fenvetro.aurora.mobile.common.data.positions

import app.core.Mapper
import app.core.Position
import app.core.PositionsRepo
import app.core.PositionsApi
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PositionsRepoImpl(private val api: PositionsApi, private val mapper: Mapper) : PositionsRepo {

    override val openPositions: Flow<List<Position>>
        get() = api.positions().toFlow().map { positionResponse ->
            mapper.fromList<List<Position>>(positionResponse)
        }

}
