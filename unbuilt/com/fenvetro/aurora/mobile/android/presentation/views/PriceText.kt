/*
 * Shows a price as a single Text: the formatted value, or a default string when formatting returns
 * null. For DecimalNumber prices with a known decimal count, the string is split into styled
 * spans. The whole part gets the whole style and colour, and the digits at fraction positions
 * decimals-2 and decimals-1 get the direction colour. Everything after those digits gets the
 * fraction style. The span positions come from PriceFormat.fractionIndex applied to the already
 * formatted text.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import common.PriceFormat
import common.PriceTextColorDefaults
import common.PriceTextColors
import common.PriceTextStyleDefaults
import common.PriceTextStyles
import app.core.StringRes

@Composable
fun PriceText(
    price: ClientDecimal,
    modifier: Modifier = Modifier,
    decimals: Int? = null,
    direction: Direction = Direction.Neutral,
    defaultText: String? = stringResource(StringRes.defaultPrice),
    styles: PriceTextStyles = PriceTextStyleDefaults.rememberStyles(),
    colors: PriceTextColors = PriceTextColorDefaults.rememberColors(),
) {
    val formattedValue = PriceFormat.format(price)

    val annotatedString = buildAnnotatedString {
        append(formattedValue ?: defaultText.orEmpty())

        // Spans are added only over real formatted text. The default text, a non-DecimalNumber
        // price or a null decimals value is shown unstyled.
        if (price is DecimalNumber && !formattedValue.isNullOrBlank() && decimals != null) {
            // The whole part, the two digits at the given decimal positions and the rest of the fraction are styled separately
            val directionColor = when (direction) {
                Direction.Up -> colors.up
                Direction.Down -> colors.down
                Direction.Neutral -> colors.neutral
            }

            // With decimals = 5, the two lookups ask for fraction positions 3 and 4, the last two
            // digits of the precision. Either lookup may return null.
            val firstDecimalPlaceIndex = PriceFormat.fractionIndex(formattedValue, decimals.minus(2), price)

            val lastDecimalPlaceIndex = PriceFormat.fractionIndex(formattedValue, decimals - 1, price)

            // The whole style ends where the first highlighted digit starts. With only the second
            // digit found it ends there, and with neither found it covers the entire string.
            val wholeEnd = firstDecimalPlaceIndex ?: lastDecimalPlaceIndex ?: length

            addStyle(
                style = styles.whole.toSpanStyle().copy(color = colors.whole),
                start = 0,
                end = wholeEnd,
            )

            firstDecimalPlaceIndex?.let { index ->
                addStyle(
                    style = styles.direction.toSpanStyle().copy(color = directionColor),
                    start = index,
                    end = index.inc(),
                )
            }
            lastDecimalPlaceIndex?.let { index ->
                addStyle(
                    style = styles.direction.toSpanStyle().copy(color = directionColor),
                    start = index,
                    end = index.inc(),
                )
            }

            // The fraction style begins right after the later highlighted digit, or after the
            // earlier one when the later is missing. If neither was found, no fraction span is
            // added.
            val fractionStart = lastDecimalPlaceIndex ?: firstDecimalPlaceIndex

            fractionStart?.let {
                addStyle(
                    style = styles.fraction.toSpanStyle().copy(color = colors.fraction),
                    start = fractionStart.inc(),
                    end = length,
                )
            }
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
    )
}
