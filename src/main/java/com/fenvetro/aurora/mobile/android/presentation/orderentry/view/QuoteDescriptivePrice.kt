/*
 * Builds one caption line from a localized template filled with "1", the base currency, the
 * formatted price and the quote currency. Only the price part is recolored by direction; the rest
 * of the line keeps the secondary text color.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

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

import app.core.AppColors
import app.core.DecimalConverter
import app.core.StringRes

/**
 * Describes the price of one unit of the base currency in the quote currency,
 * with the price colored by its direction.
 */
@Composable
internal fun QuoteDescriptivePrice(
    baseCurrency: String,
    quoteCurrency: String,
    price: ClientDecimal,
    direction: QuoteData.Direction,
    modifier: Modifier = Modifier
) {
    Text(
        buildAnnotatedString {
            // UP and DOWN get their own colors, and any other direction value uses the neutral
            // color.
            val priceTextColor = colorResource(
                when (direction) {
                    QuoteData.Direction.UP -> AppColors.price_up
                    QuoteData.Direction.DOWN -> AppColors.price_down
                    else -> AppColors.price_neutral
                }
            )
            // The same formatted string is inserted into the template and then searched for, so
            // the text found matches the text that was inserted.
            val formattedPrice = DecimalConverter.format(price)
            val template = stringResource(StringRes.quote_price_description).format("1", baseCurrency, formattedPrice, quoteCurrency)
            // The span is placed at the first occurrence of the formatted price in the filled
            // template.
            val start = template.indexOf(formattedPrice)

            append(template)

            // The end is start plus the price length, so the span covers exactly the price
            // characters. For example, "1.2345" found at index 7 gives the range 7 until 13.
            addStyle(
                style = SpanStyle(
                    color = priceTextColor
                ),
                start = start,
                end = start + formattedPrice.length
            )
        },
        modifier = modifier,
        color = colorResource(AppColors.text_secondary),
        style = MaterialTheme.typography.caption
    )
}
