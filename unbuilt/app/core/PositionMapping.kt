/*
 * Converts a server PositionTO into the transport-layer TransportPositionData, building the nested
 * InstrumentData from the position's instrument and mapping its type through InstrumentTypeMapper.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

internal object PositionMapping {

    /**
     * Maps server position fields onto TransportPositionData; decimal fields go through toClientDecimal,
     * and takeProfit and stopLoss use their nested value fields.
     */
    fun toPositionData(to: PositionTO): TransportPositionData {
        // Fields are not paired by matching names: description takes instrument.name, currencyPair
        // takes instrument.description, and accCurrency takes accountKey.id. openDate takes
        // changeTime, while positionOpeningDate takes openingTime.
        return TransportPositionData(
            instr = InstrumentData(
              symbol = to.instrument.symbol,
              description = to.instrument.name,
              decimalPlaces = to.instrument.precision,
              currencyPair = to.instrument.description,
              isQuantityInCurrency = to.instrument.isQuantityInCurrency,
              isSpreadBet = to.instrument.isSpreadBet,
              type = InstrumentTypeMapper.toInstrumentType(to.instrument.type)
            ),
            curPrice = DecimalFormatter.toClientDecimal(to.price),
            accCurrency = to.accountKey.id,
            accCode = to.accountKey.code,
            code = to.code,
            quantity = DecimalFormatter.toClientDecimal(to.size),
            fpl = DecimalFormatter.toClientDecimal(to.fpl),
            openDate = to.changeTime,
            positionOpeningDate = to.openingTime,
            takeProfit = DecimalFormatter.toClientDecimal(to.takeProfit.value),
            stopLoss = DecimalFormatter.toClientDecimal(to.stopLoss.value),
        )
    }
}
