/*
 * Chooses one side of a quote, bid or ask, so callers read that side's price and movement without
 * branching themselves; each constant overrides both abstract methods with its side's accessors.
 */
package com.fenvetro.dxmarket.client.common.util

import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import core.QuoteChange

enum class PriceType {
    BID {
        // Despite the name, returns three outcomes: UP gives Up, DOWN gives Down, and every other
        // bid direction gives Unchanged.
        override fun isPriceUp(quote: QuoteTO): QuoteChange.Direction {
            return when (quote.bidDirection()) {
                QuoteDirection.UP -> QuoteChange.Direction.Up
                QuoteDirection.DOWN -> QuoteChange.Direction.Down
                else -> QuoteChange.Direction.Unchanged
            }
        }

        // Returns the bid as the Long the quote holds, with no scaling done here.
        override fun getPrice(quote: QuoteTO): Long {
            return quote.bidPrice()
        }
    },
    ASK {
        override fun isPriceUp(quote: QuoteTO): QuoteChange.Direction {
            return when (quote.askDirection()) {
                QuoteDirection.UP -> QuoteChange.Direction.Up
                QuoteDirection.DOWN -> QuoteChange.Direction.Down
                else -> QuoteChange.Direction.Unchanged
            }
        }

        override fun getPrice(quote: QuoteTO): Long {
            return quote.askPrice()
        }
    };

    /**
     * Callers get a direction, not a Boolean, so Unchanged must be handled as its own case.
     */
    abstract fun isPriceUp(quote: QuoteTO): QuoteChange.Direction

    abstract fun getPrice(quote: QuoteTO): Long
}
