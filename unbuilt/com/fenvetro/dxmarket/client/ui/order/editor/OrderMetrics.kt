/*
 * Defines the rows an order editor can show, each as a data class holding one order field that
 * renders a title through Name and a formatted value through Value. Both are composables, so they
 * must be called from composition, and any OrderMetrics can be drawn through the same two calls
 * without knowing its variant. Margin impact and quantity pick colors by sign, while the other
 * variants show plain text.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.core.ColorRes
import app.core.DateFormats
import app.core.DecimalFormatter
import app.core.StringResources
import app.core.normalizeNumber
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.time.LocalDateTime
import java.util.Locale

interface OrderMetrics {
    /**
     * Emits the metric's title, read from a string resource.
     */
    @Composable
    fun Name()

    /**
     * Emits the metric's value, formatted by each variant in its own way.
     */
    @Composable
    fun Value()

    data class MarginImpact(
        val value: String,
        val currency: String?
    ) : OrderMetrics {

        @Composable
        override fun Name() {
            Text(text = stringResource(StringResources.marginImpactTitle))
        }

        @Composable
        override fun Value() {
            val label = buildAnnotatedString {
                pushStyle(
                    SpanStyle(
                        color = colorResource(
                            if (DecimalNumber(value) >= DecimalNumber.ZERO) {
                                ColorRes.positiveValue
                            } else {
                                ColorRes.negativeValue
                            }
                        )
                    )
                )
                // Only the number is appended while the colored style is pushed, and it is
                // normalized for the device's default locale.
                append(normalizeNumber(value, Locale.getDefault()))
                // Popping here ends the colored span, so the currency suffix keeps the default
                // text color. For example, value "12.5" with currency "USD" shows "12.5 USD" with
                // only "12.5" colored.
                pop()
                // A null currency adds nothing, not even the separating space.
                if (currency != null) {
                    append(" ")
                    append(currency)
                }
            }
            Text(text = label)
        }
    }

    data class LastModified(
        val timestamp: LocalDateTime,
    ) : OrderMetrics {
        @Composable
        override fun Name() {
            Text(text = stringResource(StringResources.lastModifiedTitle))
        }

        @Composable
        override fun Value() {
            // LocalDateTime carries no zone, so the time is shown as stored with no zone
            // conversion.
            val label = timestamp.format(DateFormats.dateTimeFormatter())
            Text(text = label)
        }
    }

    data class Type(
        val value: OrderData.Type
    ) : OrderMetrics {

        @Composable
        override fun Name() {
            Text(text = stringResource(StringResources.orderTypeTitle))
        }

        @Composable
        override fun Value() {
            // This when is used as an expression over an enum, so it must be exhaustive, and
            // adding a constant to OrderData.Type without a branch here stops the build.
            val label = when (value) {
                OrderData.Type.UNDEFINED -> StringResources.orderTypeUndefined
                OrderData.Type.CANCEL -> StringResources.orderTypeCancel
                OrderData.Type.MARKET -> StringResources.orderTypeMarket
                OrderData.Type.LIMIT -> StringResources.orderTypeLimit
                OrderData.Type.STOP -> StringResources.orderTypeStop
                OrderData.Type.STOP_LIMIT -> StringResources.orderTypeStopLimit
                OrderData.Type.TRAIL_STOP -> StringResources.orderTypeTrailStop
                OrderData.Type.TRAIL_STOP_LIMIT -> StringResources.orderTypeTrailStopLimit
            }
            Text(text = stringResource(label))
        }
    }

    data class FilledSize(
        val size: ClientDecimal,
    ) : OrderMetrics {

        @Composable
        override fun Name() {
            Text(text = stringResource(StringResources.filledSizeTitle))
        }

        @Composable
        override fun Value() {
            // Uses the decimal's toString directly, not DecimalFormatter or normalizeNumber as the
            // sign-colored metrics do.
            Text(text = size.toString())
        }
    }

    data class RemainingSize(
        val size: ClientDecimal
    ) : OrderMetrics {

        @Composable
        override fun Name() {
            Text(text = stringResource(StringResources.remainingSizeTitle))
        }

        @Composable
        override fun Value() {
            Text(text = size.toString())
        }
    }

    data class Quantity(
        val value: ClientDecimal
    ) : OrderMetrics {

        @Composable
        override fun Name() {
            Text(text = stringResource(StringResources.quantityTitle))
        }

        /**
         * The three branches format differently. A positive value uses toString with the default
         * color. Zero passes the raw value into the zeroQuantity format string. A negative value
         * is first run through DecimalFormatter.format and then placed in its own format string
         * with the negativeQuantity color.
         */
        @Composable
        override fun Value() {
            // Picks one of the three composables depending on the value and renders it
            DecimalFormatter.bySign(
                value = value,
                ifMoreThanZero = {
                    Text(text = value.toString())
                },
                ifEqualsZero = {
                    Text(
                        text = stringResource(StringResources.quantityZeroFormat, value),
                        color = colorResource(ColorRes.zeroQuantity),
                    )
                },
                ifLessThanZero = {
                    val number = DecimalFormatter.format(value)
                    Text(
                        text = stringResource(StringResources.quantityNegativeFormat, number),
                        color = colorResource(ColorRes.negativeQuantity),
                    )
                }
            ).invoke()
        }
    }
}
