/*
 * Wraps instrument API calls as Kotlin flows: symbol lookups, quotes and substring searches each
 * build a request object, send it through an API call handle and map each reply into app models.
 * Quote and search take a flow of queries and skip consecutive duplicate queries before building
 * requests.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteRequestData
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.instrument.GetInstrumentsBySymbolRequestTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum
import com.fenvetro.pipestone.api.util.StringListTO
import app.core.InstrumentApi
import app.core.QuoteRequestMapper
import app.core.toInstrument
import app.core.toQuoteData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class InstrumentRepo(
    private val instrumentsApi: InstrumentApi
) {
    /**
     * filterIsInstance drops entries that are not InstrumentTO, nulls included, before
     * toInstrument runs on each.
     */
    fun instrumentsBySymbols(symbols: List<String>) =
        instrumentsApi.instrumentsBySymbols().requestToFlow(buildSymbolsRequest(symbols))
            .map { it.instruments.filterIsInstance<InstrumentTO>() }
            .map { it.convertInstruments() }

    /**
     * Wrapping one query in a one-element flow reuses the flow-based overload below.
     */
    fun quote(query: QuoteRequestData) = quote(flowOf(query))

    /**
     * distinctUntilChanged compares only neighbours: queries A, A, B build two requests, while A,
     * B, A builds three.
     */
    fun quote(query: Flow<QuoteRequestData>) = instrumentsApi.quote().toFlow(
        query.distinctUntilChanged().map { QuoteRequestMapper.toSingleQuoteRequest(it) }
    ).map { it.quote.toQuoteData() }

    fun search(query: Flow<String>) =
        instrumentsApi.findInstruments().toFlow(query.distinctUntilChanged().map { buildSearchRequest(it) })
            .map { it.instruments.filterIsInstance<InstrumentTO>() }
            .map { it.convertInstruments() }

    fun buildSymbolsRequest(symbols: List<String>) = GetInstrumentsBySymbolRequestTO(StringListTO(symbols))

    /**
     * Substring search type is set, and the filled object itself is returned from let.
     */
    fun buildSearchRequest(query: String) = InstrumentsRequestTO().let {
        it.substring = query
        it.searchType = InstrumentsSearchTypeEnum.SUBSTRING
        it
    }

    fun List<InstrumentTO>.convertInstruments() = map { it.toInstrument() }
}
