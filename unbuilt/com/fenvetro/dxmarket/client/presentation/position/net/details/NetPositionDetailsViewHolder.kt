/*
 * Shows one account's aggregated position: the instrument symbol, a three-by-two grid of key-value
 * cells, and a list of its subpositions. It implements KeyValueDetailsViewHolder's
 * createKeyValueGroup for the grid and parseUpdate to narrow incoming objects. onItemUpdated fills
 * the cells from the position and account, then passes the subpositions, sorted by id, to
 * SubpositionsAdapter. Choosing a subposition calls the openPositionDetails callback. The
 * trade-cancel callback does nothing, and items are built without a close action.
 */
package com.fenvetro.dxmarket.client.presentation.position.net.details

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.presentation.common.misc.keyvalue.DividerMode
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal

import java.util.Collections
import java.util.EnumMap

import q.AccountBoundItem
import q.ClientDecimalFormatter
import q.HorizontalKeyValueGroup
import q.KeyValueData
import q.KeyValueDetailsViewHolder
import q.KeyValueElement
import q.KeyValueField
import q.KeyValueKey
import q.LeverageFormatter
import q.PlValue
import q.PositionDataConverter
import q.PositionFormatting
import q.PositionValueFormatter
import q.PriceFormatter
import q.SizeTextFormatter
import q.SpaceItemDecoration
import q.SubpositionItem
import q.SubpositionsAdapter
import q.ValueFormat
import q.VerticalKeyValueGroup
import q.ViewEventListener

class NetPositionDetailsViewHolder(
    context: Context,
    view: View,
    listener: ViewEventListener,
    openPositionDetails: (SubpositionItem) -> Unit
) : KeyValueDetailsViewHolder<AccountBoundItem<AccountTO, AggregatedPositionTO>>(
    context,
    view,
    listener
) {
    private val subpositionsList: RecyclerView = view.findViewById(R.id.subpositions_list_view)
    private val instrumentNameView: TextView = view.findViewById<TextView>(R.id.instrument_name)

    /**
     * The cancel callback is an empty lambda. mapPositions also passes closeAvailable = false, so
     * no extra action is offered.
     */
    private val adapter = SubpositionsAdapter(
        onSubpositionSelected = openPositionDetails,
        onSubpositionTradeCancelled = { }
    )

    init {
        // Runs during construction, so the list has its layout manager, spacing and adapter before
        // the first item arrives.
        setupRecyclerView()
    }

    /**
     * Vertical linear list; the spacing between items comes from the subpositions_spacing
     * dimension.
     */
    fun setupRecyclerView() {
        subpositionsList.layoutManager = LinearLayoutManager(context)
        subpositionsList.addItemDecoration(
            SpaceItemDecoration(
                spaceHeight = context.resources.getDimensionPixelSize(R.dimen.subpositions_spacing)
            )
        )
        subpositionsList.adapter = adapter
    }

    override fun createKeyValueGroup(): KeyValueElement {
        // Only BOTTOM_LEFT, the leverage cell, uses the secondary item layout; the other five use
        // key_value_item.
        val resources = EnumMap<NetPositionDetailsKey, Int>(NetPositionDetailsKey::class.java).apply {
            put(NetPositionDetailsKey.TOP_LEFT, R.layout.key_value_item)
            put(NetPositionDetailsKey.TOP_RIGHT, R.layout.key_value_item)

            put(NetPositionDetailsKey.MIDDLE_LEFT, R.layout.key_value_item)
            put(NetPositionDetailsKey.MIDDLE_RIGHT, R.layout.key_value_item)

            put(NetPositionDetailsKey.BOTTOM_LEFT, R.layout.key_value_item_secondary)
            put(NetPositionDetailsKey.BOTTOM_RIGHT, R.layout.key_value_item)
        }
        return createVerticalGroup(KeyValueKey.INVALID, Collections.unmodifiableMap(resources))
    }

    /**
     * key names the outer group only. The inner rows have no key (INVALID) and pair TOP, MIDDLE
     * and BOTTOM left and right cells in that order.
     */
    fun createVerticalGroup(key: KeyValueKey, resources: Map<KeyValueKey, Int>): KeyValueElement =
        VerticalKeyValueGroup.createDefaultVerticalGroup(
            key,
            DividerMode.NONE,

            HorizontalKeyValueGroup.createDefaultHorizontalGroup(
                KeyValueKey.INVALID,
                NetPositionDetailsKey.TOP_LEFT,
                NetPositionDetailsKey.TOP_RIGHT,
                resources,
                DividerMode.NONE,
            ),

            HorizontalKeyValueGroup.createDefaultHorizontalGroup(
                KeyValueKey.INVALID,
                NetPositionDetailsKey.MIDDLE_LEFT,
                NetPositionDetailsKey.MIDDLE_RIGHT,
                resources,
                DividerMode.NONE,
            ),

            HorizontalKeyValueGroup.createDefaultHorizontalGroup(
                KeyValueKey.INVALID,
                NetPositionDetailsKey.BOTTOM_LEFT,
                NetPositionDetailsKey.BOTTOM_RIGHT,
                resources,
                DividerMode.NONE
            )
        )

    @Suppress("UNCHECKED_CAST")
    override fun parseUpdate(updateObject: Any): AccountBoundItem<AccountTO, AggregatedPositionTO>? {
        // Generic arguments are erased, so the cast can only check AccountBoundItem. The takeIf
        // then checks the item at runtime: an item that is null or of another type yields null.
        return (updateObject as? AccountBoundItem<AccountTO, AggregatedPositionTO>)
            ?.takeIf { pair -> pair.item is AggregatedPositionTO }
    }

    override fun onItemUpdated(item: AccountBoundItem<AccountTO, AggregatedPositionTO>?) {
        // A null item, position or account returns before any cell is touched, so the cells keep
        // their previous values.
        item ?: return

        if (item.item == null || item.account == null) {
            return
        }

        // The account currency code is used for both the margin and the P&L text.
        val currency = item.account!!.currency.code
        val positionSize = item.item!!.size

        // top
        instrumentNameView.text = item.item!!.instrument.symbol
        // The quantity cell shows the signed size with a color derived from that size. The
        // top-right cell shows the same size through plain Decimal.format.
        setData(
            NetPositionDetailsKey.TOP_LEFT,
            KeyValueData.Builder()
                .put(KeyValueField.TITLE, getString(R.string.position_quantity))
                .put(KeyValueField.VALUE, SizeTextFormatter.formatSignedSize(context, positionSize))
                .put(KeyValueField.VALUE_COLOR, SizeTextFormatter.getSizeColor(context, positionSize))
                .build()
        )

        setValue(
            NetPositionDetailsKey.TOP_RIGHT,
            getString(R.string.common_limit_short),
            Decimal.format(positionSize)
        )

        // middle
        setValue(
            NetPositionDetailsKey.MIDDLE_LEFT,
            getString(R.string.position_average),
            PriceFormatter.formatPrice(context, item.item!!.averagePrice, item.account!!.currency.code)
        )

        // For NO_MARGIN accounts the margin cell is not written, so it keeps whatever it showed
        // before.
        if (item.account!!.stakeType != StakeTypeEnum.NO_MARGIN) {
            setValue(
                NetPositionDetailsKey.MIDDLE_RIGHT,
                getString(R.string.position_init_margin),
                PositionValueFormatter.formatMargin(item.item!!.margin, currency, item.item!!.instrument)
            )
        }

        // bottom
        setStyledValue(
            NetPositionDetailsKey.BOTTOM_LEFT,
            getString(R.string.common_leverage),
            LeverageFormatter.formatLeverage(item.item!!.leverage, item.item!!.instrument.precision, ValueFormat.Mode.Compact)
        )

        setValue(
            NetPositionDetailsKey.BOTTOM_RIGHT,
            context.getString(R.string.position_unrealized_pl),
            PositionValueFormatter.formatPl(item.item!!.pl, currency, item.item!!.instrument)
        )

        // subpositions
        adapter.setItems(mapPositions(item.item!!.positions))
    }

    /**
     * Sorts a new list by ascending id, leaving the input list as it is; for example, ids 7 and 3
     * come out as 3, 7. Every item is built with a small icon and without a close action.
     */
    fun mapPositions(positions: List<PositionTO>): List<SubpositionItem> {
        return positions.sortedWith(::compareByKey)
            .map { position ->
                PositionDataConverter.toPositionData(position)
                    .buildPositionItem(smallIcon = true, closeAvailable = false)
            }
    }

    private fun PositionData.buildPositionItem(
        smallIcon: Boolean,
        closeAvailable: Boolean
    ): SubpositionItem {
        // Take-profit and stop-loss are formatted only when they are DecimalNumber values;
        // otherwise those fields are null.
        return SubpositionItem(
            instrumentCode = this.instrumentData.code,
            instrumentName = this.instrumentData.name,

            takeProfitValue = this.takeProfitValue.takeIf { it is DecimalNumber }
                ?.let { ClientDecimalFormatter.format(it) },

            stopLossValue = this.stopLossValue.takeIf { it is DecimalNumber }
                ?.let { ClientDecimalFormatter.format(it) },

            price = ClientDecimalFormatter.format(this.price),

            accountId = this.accountId,
            accountCode = this.accountCode,
            instantPositionCode = this.code,

            viewSide = PositionFormatting.toViewSide(this.side),
            quantity = PositionFormatting.formatQuantity(this.size),
            floatingPl = PlValue.of(this.fpl),

            iconState = if (smallIcon) {
                // The icon is chosen by size: smallOf when smallIcon is true, which mapPositions
                // always passes, otherwise IconState.of.
                IconState.smallOf(this.size)
            } else {
                IconState.of(this.size)
            },

            positionData = this,
            hasAdditionalAction = closeAvailable
        )
    }

    private companion object {
        /**
         * Used by mapPositions as a function reference; compareValues gives the ascending order by
         * id.
         */
        fun compareByKey(lhs: PositionTO, rhs: PositionTO): Int {
            return compareValues(lhs.id, rhs.id)
        }
    }


    /**
     * Grid positions: three rows with a left and a right cell each, laid out by
     * createVerticalGroup.
     */
    enum class NetPositionDetailsKey(): KeyValueKey {
        TOP_LEFT,
        TOP_RIGHT,

        MIDDLE_LEFT,
        MIDDLE_RIGHT,

        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }
}
