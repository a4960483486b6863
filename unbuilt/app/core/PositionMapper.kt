package app.core

import com.fenvetro.dxmarket.client.transport.positions.AggregatedPositionData2
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO

/**
 * Arguments are positional and must match the AggregatedPositionData2 constructor order; size and
 * fpl go through DecimalFormatter.fromLong, positions keep their order.
 */
fun toPortfolioPosition(aggregatedPosition: AggregatedPositionTO): AggregatedPositionData2 {
    return AggregatedPositionData2(
        aggregatedPosition.getInstrument().getSymbol(),
        aggregatedPosition.getInstrument().getName(),
        aggregatedPosition.getAccountKey().getId(),
        aggregatedPosition.getAccountKey().getCode(),
        aggregatedPosition.getCode(),
        DecimalFormatter.fromLong(aggregatedPosition.getSize()),
        DecimalFormatter.fromLong(aggregatedPosition.getFpl()),
        aggregatedPosition.getPositions().map(PositionMapping::toPositionData)
    )
}
