package app.core

import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO

/**
 * The server's instrument as the app's InstrumentData; a type the app does not know is UNDEFINED.
 */
fun InstrumentTO.toInstrumentData(): InstrumentData = InstrumentData(
    symbol = symbol,
    name = name ?: "",
    instrumentPipCount = pipCount,
    instrumentDescription = description ?: "",
    isQuantityInCurrency = qtyInCurrency,
    isTradingOpened = tradingOpened,
    type = InstrumentType.values().firstOrNull { it.name == type?.name } ?: InstrumentType.UNDEFINED
)
