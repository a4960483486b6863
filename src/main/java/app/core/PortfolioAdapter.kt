/*
 * Supplies the order editor's max-related texts from Android string resources. Each method reads
 * one string and fills in the currency, value or amount where one is given. The price methods pick
 * one of two resources depending on whether a unit is shown. Only the Resources is kept and
 * nothing is cached, so each call reads its string again.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.R

/** The order editor's full texts for upper-bound and step messages (InstrumentModel.getSecondaryStrings()): max labels and hints. */
class PortfolioAdapter(private val resources: Resources) : ErrorStringProvider {
    override fun getLabel(currency: String): String = resources.getString(R.string.order_max_label, currency)

    /**
     * The arguments are positional: currency fills the first format slot of order_max_hint and
     * value fills the second.
     */
    override fun formatHint(currency: String, value: String): String =
        resources.getString(R.string.order_max_hint, currency, value)

    override fun getLowerBoundText(): String = resources.getString(R.string.order_max_lower_bound)

    override fun getUpperBoundText(amount: String): String = resources.getString(R.string.order_max_upper_bound, amount)

    override fun getIncrementText(): String = resources.getString(R.string.order_max_increment)

    override fun getProjectedPlLabel(): String = resources.getString(R.string.order_max_projected_pl)

    override fun getPercentLabel(): String = resources.getString(R.string.order_max_percent)

    override fun getSellPipsMessage(): String = resources.getString(R.string.order_max_sell_pips)

    override fun getBuyPipsMessage(): String = resources.getString(R.string.order_max_buy_pips)

    /**
     * When withUnit is true, the _unit variant of the resource is used. Neither variant gets
     * format arguments here, so any unit text must already be in the string itself.
     */
    override fun getSellPriceMessage(withUnit: Boolean): String =
        resources.getString(if (withUnit) R.string.order_max_sell_price_unit else R.string.order_max_sell_price)

    override fun getBuyPriceMessage(withUnit: Boolean): String =
        resources.getString(if (withUnit) R.string.order_max_buy_price_unit else R.string.order_max_buy_price)

    /**
     * defaultText and alternativeText pair with defaultPriceText and alternativePriceText below.
     * The price versions also choose a unit variant.
     */
    override fun defaultText(): String = resources.getString(R.string.order_max_default)

    override fun alternativeText(): String = resources.getString(R.string.order_max_alternative)

    override fun defaultPriceText(withUnit: Boolean): String =
        resources.getString(if (withUnit) R.string.order_max_default_price_unit else R.string.order_max_default_price)

    override fun alternativePriceText(withUnit: Boolean): String =
        resources.getString(if (withUnit) R.string.order_max_alternative_price_unit else R.string.order_max_alternative_price)
}
