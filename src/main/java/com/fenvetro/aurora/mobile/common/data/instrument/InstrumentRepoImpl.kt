/*
 * Resolves a symbol into an Instrument by turning one symbol-details request into a flow, dropping
 * default or delayed quotes, and mapping each remaining result through the Mapper. Each result
 * that passes the filter either yields an Instrument or fails the flow with
 * NoSuchElementException.
 */
package com.fenvetro.aurora.mobile.common.data.instrument

import app.core.InstrumentRepo
import app.core.InstrumentApi
import app.core.Mapper
import app.core.MappingOption
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class InstrumentRepoImpl(
        private val instrumentsApi: InstrumentApi,
        private val mapper: Mapper
) : InstrumentRepo {

    override fun getInstrument(symbol: String): Flow<Instrument> {
        // The request always uses the MIN5 range and MIN1 aggregation period, with the quantity
        // size set to NaN.
        val params = SymbolDetailsParamsTO().apply {
            setSymbol(symbol)
            range = ChartRangeEnum.MIN5
            period = ChartAggregationPeriodEnum.MIN1
            setQtySize(Double.NaN)
        }
        // Results whose quote equals QuoteTO.DEFAULT or whose instrument is delayed are dropped,
        // so the returned flow may emit nothing at all.
        val details: Flow<SymbolDetailsResultTO> = instrumentsApi.details().requestToFlow(params).filter {
            it.quote != QuoteTO.DEFAULT && !it.quote.instrument.isDelayed
        }
        return details.map {
            val instrumentDetails = it.instrumentDetails
            val instrument: InstrumentTO = it.quote.instrument
            val name = instrument.name
            // A blank name, empty or whitespace-only, counts as an unresolved symbol and ends the
            // flow with an exception.
            if (name.isBlank()) {
                throw NoSuchElementException("Could not resolve an Instrument with the symbol = $symbol")
            } else {
                // The details are handed to the mapper as a single overriding option under the
                // INSTRUMENT_DETAILS key.
                val overridingProperties = listOf(
                        ("INSTRUMENT_DETAILS" to instrumentDetails)
                ).map { (key, value) -> MappingOption(key, value) }
                // (the mapping reads the whole result: the instrument and its details)
                // A null mapping result fails the flow with the same exception as a blank name.
                mapper.map(it, SymbolDetailsResultTO::class, Instrument::class, overridingProperties) as Instrument?
                        ?: throw NoSuchElementException("Could not resolve an Instrument with the symbol = $symbol")
            }
        }
    }
}
