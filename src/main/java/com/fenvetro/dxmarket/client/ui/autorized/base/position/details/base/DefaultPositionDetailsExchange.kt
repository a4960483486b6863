/*
 * Feeds the single position details screen from one chain, found, which keeps only present
 * positions from the feed, moves them to the main thread and records the latest in position. The
 * header, protection, blocks, card rows and button state are all mapped from found, so each shows
 * the same position. Every subscriber of these streams runs the chain on its own, so the doOnNext
 * write happens once per subscriber per value. The click handlers read the recorded position, so
 * Modify and Close act only after some subscriber has received a position, while the secondary
 * button needs none.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.content.Context
import android.content.res.Resources
import app.core.AccountOptional
import app.core.ButtonsState
import app.core.ChartEvents
import app.core.ColorRes
import app.core.ContentState
import app.core.Feed
import app.core.PositionDetailsExchange
import app.core.PositionMappers
import app.core.PriceFormatter
import app.core.StyledText
import app.core.abs
import app.core.buildSideDescription
import app.core.fromLong
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.autorized.base.ProtectionStateViewModel
import com.fenvetro.dxmarket.client.ui.autorized.base.SymbolDetailsHeaderPresenter
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.DetailsValue
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The single position details screen's model over the account and the position the flow found in
 * the server's positions feed. The buttons do nothing until the position is known.
 */
class DefaultPositionDetailsExchange(
    private val onModify: (PositionData) -> Unit,
    private val onClose: (PositionData) -> Unit,
    private val onCloseSelector: () -> Unit,
    private val resources: Resources,
    context: Context,
    symbolFeed: Feed,
    account: Observable<AccountTO>,
    positionFromFeed: Observable<AccountOptional<PositionTO>>,
    instrumentSymbol: String,
    private val modifyEnabled: Boolean
) : PositionDetailsExchange {

    /** The position last shown. */
    private var position: PositionTO? = null
    /**
     * Empty optionals are dropped rather than cleared, so when the position leaves the feed the
     * screen and the recorded position keep its last value.
     */
    private val found = positionFromFeed.filter { !it.isEmpty() }.map { it.get() }
        .observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread
        .doOnNext { position = it }

    /**
     * The header gets found itself, and its chart handler ignores all three event arguments.
     */
    private val header = SymbolDetailsHeaderPresenter(
        symbolFeed, context, account, positionObservable = found,
        mode = ChartParams.PortfolioViewMode.POSITIONS, instrumentSymbol = instrumentSymbol,
        // Taking the position's line on the chart opens its modify screen, as Modify does.
        chartItemHandler = ChartEvents.Handler { _, _, _ -> if (modifyEnabled) onTertiaryButtonClick() }
    )
    /**
     * Protection content is rebuilt from the stop loss, take profit and instrument of each new
     * position.
     */
    private val protection = ProtectionStateViewModel(
        found.map { DetailsProtectionView.ProtectionStateContent(it.stopLoss, it.takeProfit, it.instrument) }
    )
    private val blocks = object : PositionDetailsExchange.BlocksExchange {
        override val state: Observable<ContentState> = found.map(::blocks)
    }

    override fun headerExchange() = header

    override fun blocksExchange() = blocks

    override fun cardContents(): Observable<List<Any>> = found.map(::rows)

    override fun protectionExchange() = protection

    /** Close by is offered (through the close type dialog) only for a position that has opposite ones. */
    override fun buttonsState(): Observable<ButtonsState> =
        found.map { ButtonsState(modifyEnabled, it.hasCloseByPositions) }

    /**
     * Maps the recorded position to PositionData at click time; before any position arrives this
     * does nothing.
     */
    override fun onTertiaryButtonClick() {
        position?.let { onModify(PositionMappers.toPositionData(it)) }
    }

    override fun onPrimaryButtonClick() {
        position?.let { onClose(PositionMappers.toPositionData(it)) }
    }

    /**
     * Unlike the other two buttons this needs no recorded position, so the dialog can open before
     * one arrives.
     */
    override fun onSecondaryButtonClick() {
        onCloseSelector()
    }

    /**
     * Two rows: the position code as plain text, then the open price as pips.
     */
    private fun rows(position: PositionTO): List<Any> = listOf(
        CardContentState(resources.getString(R.string.position_code_label), DetailsValue.TextValue(position.code)),
        CardContentState(resources.getString(R.string.price_title), DetailsValue.PipsValue(price(position.price, position))),
    )

    /** The position's side and size, its open price and its open P/L. */
    private fun blocks(position: PositionTO): ContentState {
        // The sign test below reads the display text: text beginning with a minus gets the
        // negative color, any other text the positive one.
        val fpl = fromLong(position.fpl)
        // The first title shows the absolute size, so a negative size appears without its sign and
        // the side text carries the direction.
        return ContentState(
            firstValue = buildSideDescription(OrderViewSide.fromQuantity(fromLong(position.size))),
            firstTitle = StyledText.Builder().appendText(fromLong(position.size).abs().toDisplayString(), ColorRes.detailsColor).build(),
            secondValue = price(position.price, position),
            secondTitle = resources.getString(R.string.price_title),
            thirdValue = StyledText.Builder()
                .appendText(fpl.toDisplayString(), if (fpl.toDisplayString().startsWith("-")) ColorRes.negativeValue else ColorRes.positiveValue)
                .build(),
            thirdTitle = resources.getString(R.string.position_open_pl_label),
        )
    }

    /**
     * Formats with the instrument's precision and marks the pips at the end of the text; the rows
     * and the blocks both use it for the open price.
     */
    private fun price(value: Long, position: PositionTO): PipsText =
        PriceFormatter.formatPips(value, position.instrument.precision, PipsText.Direction.End)
}
