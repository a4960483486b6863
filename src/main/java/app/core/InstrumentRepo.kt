package app.core

import com.fenvetro.aurora.mobile.model.instrument.Instrument
import kotlinx.coroutines.flow.Flow

/** One instrument by its symbol, as the chart and trading stores read it (InstrumentRepoImpl). */
interface InstrumentRepo {
    fun getInstrument(symbol: String): Flow<Instrument>
}
