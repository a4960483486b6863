/*
 * Builds the order details title from the latest order: the remaining size and a matching sign
 * label, the price as pips text and the order type name, each value paired with a label string.
 * The account value that combineLatest supplies is discarded by the lambda. getSizeColor is shared
 * by the size and sign builders, so the two always carry the same color for the same remaining
 * size.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details

import android.content.res.Resources
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.orders.toOrderData
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.AppColors
import q.BlocksState
import q.DecimalConverter
import q.Flow
import q.PipsFormatter
import q.StateProvider
import app.core.StringRes
import q.TextValue
import java.math.BigDecimal

/**
 * [StateProvider] of the order details title.
 */
class OrderDetailsTitleFormatterExchangeImpl(
    accountObservable: Flow<AccountTO>,
    orderObservable: Flow<OrderTO>,
    private val resources: Resources
) : StateProvider {

    override val state: Flow<BlocksState> = Flow.combineLatest(
        accountObservable,
        orderObservable
    ) { _, order ->
        val sizeTitle = formatRemainingSize(
            order.toOrderData().getRemainingSize()
        )
        // The remaining size is converted a second time here rather than reused, so the sign label
        // and the size text each read it separately.
        val signTitle = formatRemainingSign(
            order.toOrderData().getRemainingSize()
        )
        // The raw price is split into pips text using the instrument's own precision.
        val pips = PipsFormatter.format(
            order.getPrice(),
            order.getInstrument().getPrecision(),
            PipsText.Format.Default
        )
        BlocksState(
            sizeTitle,
            signTitle,
            pips,
            resources.getString(StringRes.orderTitlePriceLabel),
            TextValue.Builder().text(order.getType().name()).build(),
            resources.getString(StringRes.orderTitleTypeLabel)
        )
    }

    /**
     * For example, a remaining size of -5 becomes "-5", then has its hyphen swapped for the
     * localized minus sign and takes the negative color.
     */
    private fun formatRemainingSize(value: ClientDecimal): TextValue =
        TextValue.Builder().coloredText(
            text = DecimalConverter.toClientString(value).replaceMinusSign(),
            colorId = getSizeColor(value)
        ).build()


    /**
     * The sign of compareTo against zero picks the label, so a size of 0 gives remainingSizeZero
     * and a size of 3 gives remainingSizePositive.
     */
    private fun formatRemainingSign(value: ClientDecimal) =
        TextValue.Builder().resText(
            resId = value.compareTo(DecimalNumber(BigDecimal.ZERO)).let {
                when {
                    it == 0 -> StringRes.remainingSizeZero
                    it > 0 -> StringRes.remainingSizePositive
                    else -> StringRes.remainingSizeNegative
                }
            },
            colorId = getSizeColor(value)
        ).build()


    private fun getSizeColor(value: ClientDecimal) =
        value.compareTo(DecimalNumber(BigDecimal.ZERO)).let {
            when {
                it == 0 -> AppColors.neutral
                it > 0 -> AppColors.positive
                else -> AppColors.negative
            }
        }

    /**
     * Every hyphen in the string is replaced, not only a leading one.
     */
    private fun String.replaceMinusSign(): String =
        replace("-", resources.getString(StringRes.minusSign))

}
