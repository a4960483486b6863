package app.core

import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.data.transport.base.InstrumentType
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO

/**
 * The platform instrument as the client's instrument data; the type goes by its name.
 */
fun InstrumentTO.toInstrumentData(): InstrumentData = InstrumentData(
    symbol = symbol,
    name = name,
    instrumentPipCount = pipCount,
    instrumentDescription = description,
    isQuantityInCurrency = qtyInCurrency,
    isTradingOpened = tradingOpened,
    type = InstrumentType.valueOf(type.name),
)
