/*
 * Shows a quote such as one unit of the base currency priced in the quote currency as a single
 * caption line. Only the price is colored: up, down or unchanged, depending on direction. The
 * formatted sentence comes from a string resource, and the price span is found by searching the
 * formatted result.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

@Composable
fun QuoteDescriptivePrice(
    baseCurrency: String,
    quoteCurrency: String,
    price: ClientDecimal,
    direction: QuoteData.Direction,
    modifier: Modifier = Modifier,
) {
    val annotatedString = buildAnnotatedString {
        // Any direction other than UP or DOWN uses the unchanged color.
        val priceColor = when (direction) {
            QuoteData.Direction.UP -> ColorRes.priceUp
            QuoteData.Direction.DOWN -> ColorRes.priceDown
            else -> ColorRes.priceUnchanged
        }

        val color = colorResource(id = priceColor)
        val priceString = DecimalFormatter.toDisplayString(price)
        // The arguments fill the format in order: the quantity "1", the base currency, the price
        // and the quote currency.
        val descriptivePrice = String.format(
            stringResource(id = StringResources.descriptivePriceFormat),
            "1",
            baseCurrency,
            priceString,
            quoteCurrency
        )

        // indexOf returns the first match. For example, a price shown as "1" would match the
        // leading "1" quantity if the format places it earlier.
        val startHighlight = descriptivePrice.indexOf(priceString)
        append(descriptivePrice)
        addStyle(
            style = SpanStyle(
                color = color
            ),
            start = startHighlight,
            end = startHighlight + priceString.length
        )
    }
    // The base text color applies to the whole line. The span added above overrides it for the
    // price only.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = colorResource(id = ColorRes.descriptivePriceText),
        style = MaterialTheme.typography.caption
    )
}
