package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO

/**
 * Server instruments as the instrument search shows them.
 */
object InstrumentMapper {
    fun map(instrument: InstrumentTO) =
        InstrumentDetails(instrument.symbol, instrument.name.orEmpty(), instrument.description.orEmpty())
}
