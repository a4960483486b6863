/*
 * Builds the display state for a position's title block by combining the position and account
 * flows. Each pair of latest values becomes six BlocksState entries: a colored size, a word for
 * the size's sign, a pips-formatted price, a price label, a colored fpl value with the account
 * currency code, and an fpl label. The size and fpl numbers take the same path: DecimalConverter
 * formats them, replaceHyphen swaps hyphens for the localized minus sign, and signColor picks the
 * tint by comparing the value with zero.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextModel
import app.core.AppColors
import q.BlocksState
import q.DecimalConverter
import q.Flow
import q.PipsFormatter
import q.StateSource
import app.core.StringRes
import q.TextValue
import java.math.BigDecimal

class PositionDetailsTitleExchangeImpl(
    positionData: Flow<PositionData>,
    accountData: Flow<AccountData>,
    private val resources: Resources
) : StateSource {
    /**
     * BlocksState takes its arguments by position, so the local names do not match their content:
     * signPrev holds the price label, crossRateWithQuote holds the fpl text and uPLFrom holds the
     * fpl label.
     */
    override val state: Flow<BlocksState> = Flow.combineLatest(positionData, accountData) { position, account ->
        val sizeTextState = buildSizeText(position.size)

        val signedTextState = buildSignedText(position.size)

        val pipsPrice = PipsFormatter.format(
            position.price,
            position.instrumentData.priceFormat(),
            PipsTextModel.Mode.Default
        )

        val signPrev = resources.getString(StringRes.position_details_price_label)

        val crossRateWithQuote = buildFplText(position.fpl, account.currency.code)

        val uPLFrom = resources.getString(StringRes.position_details_fpl_label)

        BlocksState(
            sizeTextState,
            signedTextState,
            pipsPrice,
            signPrev,
            crossRateWithQuote,
            uPLFrom
        )
    }

    /**
     * For a negative fpl, every hyphen becomes the minus_sign string and the number is tinted
     * AppColors.negative. A space and the account currency code follow the number, uncolored.
     */
    private fun buildFplText(fpl: ClientDecimal, quote: String): TextValue {
        return TextValue.Builder()
            .appendColored(replaceHyphen(DecimalConverter.format(fpl)), signColor(fpl))
            .append(" ")
            .append(quote)
            .build()
    }

    private fun buildSizeText(position: ClientDecimal): TextValue {
        return TextValue.Builder()
            .appendColored(replaceHyphen(DecimalConverter.format(position)), signColor(position))
            .build()
    }

    private fun buildSignedText(position: ClientDecimal): TextValue {
        // Zero, positive and negative sizes each map to their own string resource. The tint
        // follows the same zero comparison as signColor.
        val compareTo = position.compareTo(DecimalNumber(BigDecimal.ZERO))
        val resId = when {
            compareTo == 0 -> StringRes.position_size_zero
            compareTo > 0 -> StringRes.position_size_positive
            else -> StringRes.position_size_negative
        }

        return TextValue.Builder().appendResource(resId, signColor(position)).build()
    }

    private fun signColor(fpl: ClientDecimal): Int {
        val compareTo = fpl.compareTo(DecimalNumber(BigDecimal.ZERO))
        return when {
            compareTo == 0 -> AppColors.neutral
            compareTo > 0 -> AppColors.positive
            else -> AppColors.negative
        }
    }

    // Replaces the ASCII hyphen with the localized minus sign.
    private fun replaceHyphen(text: String): String {
        return text.replace("-", resources.getString(StringRes.minus_sign))
    }
}
