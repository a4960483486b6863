package com.fenvetro.aurora.mobile.android.repos.instrument

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteRequestData
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolRequestTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum
import com.fenvetro.pipestone.api.util.StringListTO
import app.core.InstrumentsApi
import core.QuoteMapper
import core.QuoteRequestMapper
import core.toInstrument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.core.fd0

class InstrumentRepo(
    private val instrumentsApi: InstrumentsApi
) {
    /**
     * Sends one request carrying every symbol and emits the converted instrument list from its
     * response.
     */
    fun instrumentsBySymbols(symbols: List<String>) =
        requestToFlow(instrumentsApi.instrumentsBySymbols(), buildSymbolsRequest(symbols))
            .map { it.instruments }
            .map { it.convertInstruments() }

    /**
     * Wraps a single request in a one-element flow so the same pipeline as quote serves one-off
     * lookups.
     */
    fun quote2(query: QuoteRequestData) = quote(flowOf(query))

    fun quote(query: Flow<QuoteRequestData>) = toFlow(
        instrumentsApi.quote(),
        fd0.q(query).map { QuoteRequestMapper.toSingleQuoteRequest(it) }
    ).map { QuoteMapper.toQuoteData(it.quote) }

    /**
     * Each string emitted by query becomes a SUBSTRING search request, and each response is mapped
     * to a list of instruments, so the result flow emits once per response.
     */
    fun search(query: Flow<String>) =
        toFlow(instrumentsApi.findInstruments(), fd0.q(query).map { buildSearchRequest(it) })
            .map { it.instruments }
            .map { it.convertInstruments() }

    fun buildSymbolsRequest(symbols: List<String>) = GetInstrumentsBySymbolRequestTO(StringListTO(symbols))

    /**
     * The request object is filled in place and returned, so each search gets its own instance.
     */
    fun buildSearchRequest(query: String) = InstrumentsRequestTO().let {
        it.substring = query
        it.searchType = InstrumentsSearchTypeEnum.SUBSTRING
        it
    }

    fun List<InstrumentTO>.convertInstruments() = map { it.toInstrument() }
}
