/*
 * Exposes the instrument endpoints as DetailsFlow handles obtained from the injected PipeFactory.
 * Each method is a single call to createConnectionHandle with a provider singleton and a lambda
 * that yields ErrorTO.EMPTY. The class keeps no state beyond the factory, so the methods can be
 * called in any order.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolProvider
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolResponseTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentProvider
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteProvider
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's instrument endpoints: search, lookup by symbol, a single quote and symbol details;
 * each request published asks anew.
 */
class InstrumentApi(private val pipes: PipeFactory) {
    /**
     * The result type follows from the provider passed in, here the search provider with its
     * InstrumentsResponseTO.
     */
    fun findInstruments(): DetailsFlow<InstrumentsResponseTO> =
        pipes.createConnectionHandle(InstrumentProvider.INSTANCE) { ErrorTO.EMPTY }

    /**
     * Same shape as findInstruments; only the provider and the response type differ.
     */
    fun instrumentsBySymbols(): DetailsFlow<GetInstrumentsBySymbolResponseTO> =
        pipes.createConnectionHandle(GetInstrumentsBySymbolProvider.INSTANCE) { ErrorTO.EMPTY }

    /**
     * The quote provider is reached through its instance accessor rather than INSTANCE.
     */
    fun quote(): DetailsFlow<SingleQuoteResponseTO> =
        pipes.createConnectionHandle(SingleQuoteProvider.instance) { ErrorTO.EMPTY }

    fun details(): DetailsFlow<SymbolDetailsResultTO> =
        pipes.createConnectionHandle(SymbolDetailProvider.instance) { ErrorTO.EMPTY }
}
