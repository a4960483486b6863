/*
 * Builds the data shown on a position details screen from streams of position and account updates,
 * and turns the user's taps into event-bus posts and host callbacks. The chart header, the title
 * and the protection sub-exchanges are each fed by mapping the same position stream. The card list
 * combines the latest position and account. As a side effect it stores the converted position in
 * selectedPosition, which the modify and close handlers read, so those handlers post nothing until
 * the card stream has emitted at least once. getPositionState shares the stateSent flag between
 * its per-item and dispose hooks to pair a one-time sent event with a later reset event.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountData
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeaderExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeaderExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsProtectionExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.presentation.autorized.base.PositionDetailsTitleExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.DetailsRow
import com.fenvetro.mobile.dx.library.pipstextview.MigrationKey
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import common.ClosePositionEvent
import common.DetailsItem
import common.DetailsProtectionExchange
import common.EventBus
import common.Flow
import common.ModifyPositionEvent
import common.Observables
import common.PipsTextFactory
import common.PositionDetailsExchange
import common.PositionDetailsTitleExchange
import common.PositionState
import common.PositionStateSentEvent
import common.QuantityFormatting
import common.StateResetEvent
import app.core.StringRes
import common.ValueFormatting
import common.format
import common.toInstrumentData
import common.toPositionData
import java.text.SimpleDateFormat
import java.util.Locale

class PositionDetailsExchangeImpl(
    private val onModifyPosition: (PositionData) -> Unit,
    private val onPositionClose: (PositionData) -> Unit,
    private val onPositionCloseSelectorDialog: () -> Unit,
    private val resources: Resources,
    private val accountObservable: Flow<AccountTO>,
    private val positionObservable: Flow<PositionTO>,
    miniChartData: Flow<InstrumentMiniChartData>
) : PositionDetailsExchange {

    companion object {
        const val maxItems = 8
    }

    /**
     * Written only inside the cardContentState mapping, so it stays null until that stream has
     * emitted a combined position and account.
     */
    private var selectedPosition: PositionData? = null
    /**
     * Set on the first position seen by getPositionState and cleared when that stream is disposed,
     * so at most one sent event is posted per subscription cycle.
     */
    private var stateSent = false

    override val chartHeader: DetailsChartHeaderExchange = DetailsChartHeaderExchangeImpl(
        positionObservable.map { it.instrument.toInstrumentData() },
        miniChartData
    )

    override val positionDetailsTitle: PositionDetailsTitleExchange = PositionDetailsTitleExchangeImpl(
        positionObservable.map { it.toPositionData() },
        accountObservable.map { it.toAccountData() },
        resources
    )

    override val protection: DetailsProtectionExchange = DetailsProtectionExchangeImpl(
        positionObservable.map {
            DetailsProtectionView.Protection(
                stopLossPrice = it.stopLoss,
                takeProfitPrice = it.takeProfit,
                instrument = it.instrument
            )
        }
    )

    /**
     * Lazy, so the combined stream is built once on first access. Each emission builds a new list
     * in a fixed order: quantity, pips, value, open time, summary and code. Spread-bet accounts
     * skip the value row, giving 5 rows instead of 6.
     */
    override val cardContentState: Flow<MutableList<DetailsItem>> by lazy {
        Observables
            .combineLatest(positionObservable, accountObservable)
            .map {
                val items = mutableListOf<DetailsItem>()
                // Keeps the latest position for the click handlers, so the handlers act on
                // whatever this stream last mapped.
                selectedPosition = it.first.toPositionData()

                val accountData = it.second.toAccountData()

                // Spread-bet accounts put the account currency code in the title and format the
                // quantity on its own. Other accounts pass the quantity, the account currency code
                // and the instrument to the formatter.
                val quantityItem =
                    if (it.second.stakeType == StakeTypeEnum.SPREAD_BET) {
                        DetailsItem(
                            title = resources.getString(
                                StringRes.QUANTITY_IN_CURRENCY, accountData.currency.code
                            ),
                            detailsRow = DetailsRow.Text(QuantityFormatting.formatSpreadBetQuantity(it.first.quantity))
                        )
                    } else {
                        DetailsItem(
                            title = resources.getString(StringRes.QUANTITY),
                            detailsRow = DetailsRow.Text(
                                QuantityFormatting.formatQuantity(
                                    it.first.quantity,
                                    it.second.currency.code,
                                    it.first.instrument
                                )
                            )
                        )
                    }
                items += quantityItem
                // The pips row is built from the position's price, using the instrument's
                // precision as the digit count.
                items += DetailsItem(
                    title = resources.getString(StringRes.PIPS),
                    detailsRow = DetailsRow.Pips(
                        PipsTextFactory.create(
                            pnl = it.first.price,
                            digits = it.first.instrument.precision,
                            style = MigrationKey.Style.Default
                        )
                    )
                )

                // The value row is added only for accounts that are not spread bet.
                if (it.second.stakeType != StakeTypeEnum.SPREAD_BET) {
                    items += DetailsItem(
                        title = resources.getString(StringRes.VALUE),
                        detailsRow = DetailsRow.Text(ValueFormatting.formatDecimalValue(it.first.value))
                    )
                }
                items += DetailsItem(
                    title = resources.getString(StringRes.OPEN_TIME),
                    detailsRow = DetailsRow.Text(formatTime(it.first.time))
                )
                items += DetailsItem(
                    title = resources.getString(StringRes.SUMMARY),
                    detailsRow = DetailsRow.Text(formatPositionSummary(it.first, it.second))
                )
                // A position code equal to the instrument symbol is shown as not available
                items += DetailsItem(
                    title = resources.getString(StringRes.CODE),
                    detailsRow = DetailsRow.Text(
                        if (it.first.instrument.symbol == it.first.code) {
                            resources.getString(StringRes.NOT_AVAILABLE)
                        } else {
                            it.first.code
                        }
                    )
                )
                return@map items
            }
    }

    /**
     * A time of 0 is treated as missing and shown as not available. Any other time is formatted
     * day/month/two-digit-year and hour:minute in the device's default locale, using a new
     * formatter on each call.
     */
    private fun formatTime(time: Long): CharSequence =
        if (time == 0L) resources.getString(StringRes.NOT_AVAILABLE)
        else SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(time)

    /**
     * Joins the formatted position amount, a single space and the account currency code.
     */
    private fun formatPositionSummary(positionTO: PositionTO, accountTO: AccountTO) =
        Decimal.toString(positionTO.amount).format() + " " + accountTO.currency.code


    override fun onModifyClick() {
        // Does nothing until a position has been stored. Otherwise the bus event is posted before
        // the host callback runs.
        selectedPosition?.let {
            EventBus.instance.post(ModifyPositionEvent(it.instrumentData.name, it.code))
            onModifyPosition(it)
        }
    }

    /**
     * The selector dialog opens even when no position is stored. Only the close event depends on a
     * stored position.
     */
    override fun onCloseSelectorClick() {
        selectedPosition?.let {
            EventBus.instance.post(ClosePositionEvent(it.instrumentData.name, it.code))
        }
        onPositionCloseSelectorDialog()
    }

    override fun onCloseClick() {
        selectedPosition?.let {
            EventBus.instance.post(ClosePositionEvent(it.instrumentData.name, it.code))
            onPositionClose(it)
        }
    }

    /**
     * The stateSent flag is a field, not per subscription, so with two overlapping subscribers
     * only the first position of the first one posts the sent event. Any disposal clears the flag
     * for both.
     */
    override fun getPositionState(): Flow<PositionState> =
        positionObservable.doOnNext {
            if (!stateSent) {
                EventBus.instance.post(PositionStateSentEvent(it.instrument.name, it.code))
                stateSent = true
            }
        }.doOnDispose {
            // The reset event is posted only if a sent event was posted earlier, keeping the two
            // events paired.
            if (stateSent) {
                EventBus.instance.post(StateResetEvent)
            }
            stateSent = false
        }.map { PositionState(it.state, it.stateDetails) }
}
