/*
 * Shows the positions inside one aggregated position as a nested list. bindData takes an account
 * and aggregated position pair, turns each PositionTO into a TransportPositionData and a
 * PositionListItemState, and hands the sorted result to the inner adapter, which rebinds every
 * row. Each row shows side, size, average price, open P/L and code, and a tap passes that row's
 * full state to openPosition.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ChartFeatureHost
import app.core.ObjectPair
import app.core.PositionListItemState
import app.core.ViewBinderBase
import app.core.formatSize
import app.core.fromLong
import app.core.toDisplayString
import app.core.toInstrumentData
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.positions.TransportPositionData
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * Lists the positions a net position is made of (the matched account and net position the screen
 * delivers); tapping a row hands that position's row state to openPosition.
 */
class NetPositionDetailsViewHolder(
    context: Context,
    view: View,
    host: ChartFeatureHost,
    private val openPosition: (PositionListItemState) -> Unit,
) : ViewBinderBase(context, view, host) {

    /**
     * Created once and attached in init; each bind only replaces its items.
     */
    private val adapter = PositionsAdapter()

    init {
        val list: RecyclerView = view.findViewById(R.id.subpositions_list_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    /**
     * Returns the pair only when both halves have the expected types, otherwise null.
     */
    override fun prepareData(data: Any?): Any? =
        (data as? ObjectPair)?.takeIf { it.first is AccountTO && it.second is AggregatedPositionTO }

    /**
     * The casts are unchecked, and every element of net.positions must be a PositionTO or the map
     * throws ClassCastException.
     */
    override fun bindData(data: Any?) {
        val pair = data as ObjectPair
        val account = pair.first as AccountTO
        val net = pair.second as AggregatedPositionTO
        // Ordered by position code, so rows keep their places whatever order the server sends.
        adapter.items = net.positions.map { it as PositionTO }
            .sortedBy { it.code }
            .map { toItemState(account, it) }
    }

    /**
     * size is converted from its long form once and reused for the side, the formatted size and
     * the icon, so all three agree.
     */
    private fun toItemState(account: AccountTO, position: PositionTO): PositionListItemState {
        val size = fromLong(position.size)
        // A missing protection order or a zero price becomes NaN here: a take-profit order priced
        // 0L makes price() null, so takeProfitValue is NaN while the display string below is null.
        val data = TransportPositionData(
            instrumentData = position.instrument.toInstrumentData(),
            price = fromLong(position.price),
            accountId = account.key.id,
            accountCode = account.key.code,
            code = position.code,
            size = size,
            fpl = fromLong(position.fpl),
            changeTime = position.changeTime,
            openingTime = position.openingTime,
            takeProfitValue = position.takeProfit.price() ?: NaN,
            stopLossValue = position.stopLoss.price() ?: NaN,
        )
        // Rows built here never offer closing, since closeAvailable is always false.
        return PositionListItemState(
            instrumentSymbol = data.instrumentData.symbol,
            instrumentName = data.instrumentData.name,
            takeProfitValue = position.takeProfit.price()?.toDisplayString(),
            stopLossValue = position.stopLoss.price()?.toDisplayString(),
            averagePrice = data.price.toDisplayString(),
            accountId = data.accountId,
            accountCode = data.accountCode,
            positionCode = data.code,
            positionSide = ViewSide.fromDecimal(size),
            positionSize = size.formatSize(),
            positionOpenPL = SideText.from(data.fpl),
            iconState = IconState.toSmallIcon(size),
            positionData = data,
            closeAvailable = false,
        )
    }

    /** A protection order's price; none when there is no such order. */
    private fun ProtectionOrderTO?.price() = this?.price?.takeIf { it != 0L }?.let(::fromLong)

    /**
     * Keeps the five text views of a net_position_item row so that binding does not look them up
     * again.
     */
    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val side: TextView = view.findViewById(R.id.positionSide)
        val size: TextView = view.findViewById(R.id.positionSize)
        val price: TextView = view.findViewById(R.id.positionAveragePrice)
        val openPl: TextView = view.findViewById(R.id.positionOpenPl)
        val code: TextView = view.findViewById(R.id.positionCode)
    }

    /**
     * Inner, so each row's click can reach the holder's openPosition.
     */
    private inner class PositionsAdapter : RecyclerView.Adapter<RowHolder>() {
        var items: List<PositionListItemState> = emptyList()
            set(value) {
                // The field is set before notifyDataSetChanged so the redraw reads the new list;
                // every row is rebound on each assignment.
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.net_position_item, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val item = items[position]
            val res = holder.itemView.resources
            // Positive maps to buy, Negative maps to sell, and any other side maps to flat.
            holder.side.setText(
                when (item.positionSide) {
                    ViewSide.Positive -> R.string.net_position_side_buy
                    ViewSide.Negative -> R.string.net_position_side_sell
                    else -> R.string.net_position_side_flat
                }
            )
            holder.size.text = item.positionSize
            holder.price.text = item.averagePrice
            // positionOpenPL is a SideText; only its value string is shown here.
            holder.openPl.text = item.positionOpenPL.value
            holder.code.text = res.getString(R.string.net_position_code, item.positionCode)
            // Set on every bind, so a recycled row opens the item it now shows and not the one it
            // showed before.
            holder.itemView.setOnClickListener { openPosition(item) }
        }
    }
}
