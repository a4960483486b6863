/*
 * Derives an OrderSummary state from account and order streams, rebuilding it from their latest
 * values. The order's amount feeds both the margin and balance labels, each colored by the sign of
 * the amount. Names and labels come from string resources, and any hyphen in a displayed amount is
 * replaced with a resource minus sign.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.orders.toOrderData
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import java.math.BigDecimal

class OrderSummaryState(
    accountObservable: Observable<AccountTO>,
    orderObservable: Observable<OrderTO>,
    private val resources: Resources
) : StateProvider2<OrderSummary> {
    /**
     * Built once at construction; each combined emission calls buildSummary.
     */
    override val state: Observable<OrderSummary> =
        Observable.combineLatest(accountObservable, orderObservable, ::buildSummary)

    /**
     * toOrderData is called for each label, and both labels use the same amount.
     */
    private fun buildSummary(account: AccountTO, order: OrderTO): OrderSummary {
        val margin = buildAmountLabel(order.toOrderData().amount)
        val balance = buildChangeLabel(order.toOrderData().amount)
        // The price is formatted with the instrument's precision and PipsText.Direction.Middle.
        val changePercentages = PriceFormatter.formatPips(
            order.price, order.instrument.precision, PipsText.Direction.Middle
        )
        val stopPriceName = resources.getString(StringResources.stopPriceName)
        val type = StyledText.Builder().text(order.type.name()).build()
        val accountCurrency = resources.getString(StringResources.accountCurrency)
        return OrderSummary(
            margin,
            balance,
            changePercentages,
            stopPriceName,
            type,
            accountCurrency
        )
    }

    /**
     * Shows the amount's display string, colored by its sign.
     */
    private fun buildAmountLabel(amount: ClientDecimal): StyledText {
        val textBuilder = StyledText.Builder()
            .coloredText(
                text = replaceMinusSign(DecimalFormatter.toDisplayString(amount)),
                colorRes = getSignTextRes(amount)
            )
        return textBuilder.build()
    }

    private fun buildChangeLabel(amount: ClientDecimal): StyledText {
        // The sign picks the template: 0 gives changeZero, 2.5 gives changePositive, -1 gives
        // changeNegative.
        val compareTo = amount.compareTo(DecimalNumber(BigDecimal.ZERO))
        val mainStringFormatStringId = when {
            compareTo == 0 -> StringResources.changeZero
            compareTo > 0 -> StringResources.changePositive
            else -> StringResources.changeNegative
        }

        val textBuilder = StyledText.Builder()
            .formattedText(
                formatStringId = mainStringFormatStringId,
                colorRes = getSignTextRes(amount)
            )
        return textBuilder.build()
    }

    /**
     * Comparison against zero decides the color: zero is neutral, above is positive, below is
     * negative; for example, -0.5 gives negativeText.
     */
    private fun getSignTextRes(value: ClientDecimal): Int {
        val compareTo = value.compareTo(DecimalNumber(BigDecimal.ZERO))
        return when {
            compareTo == 0 -> ColorRes.neutralText
            compareTo > 0 -> ColorRes.positiveText
            else -> ColorRes.negativeText
        }
    }

    /**
     * For example, -12.50 becomes the resource minus sign followed by 12.50.
     */
    private fun replaceMinusSign(input: String): String {
        val minusSign = resources.getString(StringResources.minusSign)
        return input.replace("-", minusSign)
    }
}
