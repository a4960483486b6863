package app.core

import com.fenvetro.dxmarket.client.transport.positions.TransportAggregatedPositionData
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO

/**
 * Arguments are positional and must match the TransportAggregatedPositionData constructor order; size and
 * fpl go through DecimalFormatter.fromLong, positions keep their order.
 */
fun toPortfolioPosition(aggregatedPosition: AggregatedPositionTO): TransportAggregatedPositionData {
    return TransportAggregatedPositionData(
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
