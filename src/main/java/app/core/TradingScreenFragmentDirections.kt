package app.core

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R

/**
 * The trading screen graph's directions (R.xml.trading_screen_flow): the indication, and the quote
 * details flow for a symbol ("symbol").
 */
object TradingScreenFragmentDirections {
    fun showIndication(): NavDirections = ActionOnlyNavDirections(R.id.showIndication)

    fun openQuoteDetails(symbol: String): NavDirections = object : NavDirections {
        override val actionId = R.id.openQuoteDetails
        override val arguments = Bundle().apply { putString("symbol", symbol) }
    }
}
