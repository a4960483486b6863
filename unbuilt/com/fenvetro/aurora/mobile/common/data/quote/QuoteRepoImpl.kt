/*
 * Looks up one quote by building a request for the symbol, sending it as a Flow and mapping the
 * response's quote to the domain Quote.
 */
package com.fenvetro.aurora.mobile.common.data.quote

import app.core.InstrumentsApi
import app.core.Mapper
import app.core.Quote
import app.core.QuoteRepository
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class QuoteRepoImpl(private val api: InstrumentsApi, private val mapper: Mapper) : QuoteRepository {

    override fun getQuote(symbol: String): Flow<Quote> {
        return api.quote().requestToFlow(SingleQuoteRequestTO().apply {
            // The explicit this is needed because, inside apply, the bare symbol resolves to the
            // function parameter, which shadows the request's own property.
            this.symbol = symbol
        }).map { singleQuoteResponse ->
            mapper.mapping<QuoteTO, Quote>().map(singleQuoteResponse.quote)
        }
    }
}
