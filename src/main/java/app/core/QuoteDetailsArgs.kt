package app.core

import android.os.Bundle

/** The quote details flow's argument, the symbol that TradingScreenFragmentDirections.openQuoteDetails puts. */
class QuoteDetailsArgs(val symbol: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = QuoteDetailsArgs(requireNotNull(bundle.getString("symbol")) { "symbol" })
    }
}
