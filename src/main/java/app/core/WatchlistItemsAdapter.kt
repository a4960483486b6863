/*
 * Binds a list of watchlist rows into a RecyclerView and re-binds every row whenever the list or
 * the display mode is replaced. The items list and the mode are shared by all binds.
 * onBindViewHolder reads both at bind time, so a change reaches the screen only through the
 * notifyDataSetChanged that each setter issues. Each bind looks up its views by id and installs a
 * new click listener that carries that row's item.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.ChangeKind

/**
 * The full watchlist's instrument rows (written from FullWatchlistFragment, its caller): symbol,
 * bid and ask, and in card mode the description and the day's change, coloured by its sign.
 */
class WatchlistItemsAdapter(private val onItemClick: (WatchlistItemState) -> Unit) :
    RecyclerView.Adapter<WatchlistItemsAdapter.Holder>() {

    private var items: List<WatchlistItemState> = emptyList()
    /**
     * Defaults to cards, so description and change show until setViewMode picks LIST.
     */
    private var mode = WatchlistViewMode.CARDS

    fun setItems(items: List<WatchlistItemState>) {
        this.items = items
        // No per-item diff is computed, so every visible holder is re-bound.
        notifyDataSetChanged()
    }

    fun setViewMode(mode: WatchlistViewMode) {
        this.mode = mode
        // Mode is read only while binding, so without this the visible rows would keep their old
        // visibility.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_watchlist_instrument, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.watchlistSymbol).text = item.symbol
        view.findViewById<TextView>(R.id.watchlistBid).text = item.bid.toDisplayString()
        view.findViewById<TextView>(R.id.watchlistAsk).text = item.ask.toDisplayString()
        val cards = mode == WatchlistViewMode.CARDS
        view.findViewById<TextView>(R.id.watchlistDescription).apply {
            text = item.description
            // GONE rather than INVISIBLE, so in list mode the row shrinks to symbol, bid and ask.
            visibility = if (cards) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.watchlistChange).apply {
            text = item.change
            visibility = if (cards) View.VISIBLE else View.GONE
            // The colour is set on each bind for each listed kind, so a recycled view does not
            // keep the previous row's colour.
            when (item.changeKind) {
                ChangeKind.PositiveChange -> setTextColor(ContextCompat.getColor(context, ColorRes.quoteUp))
                ChangeKind.NegativeChange -> setTextColor(ContextCompat.getColor(context, ColorRes.quoteDown))
                ChangeKind.UnknownChange -> setTextColor(ContextCompat.getColor(context, ColorRes.quoteNeutral))
            }
        }
        // Replaced on each bind, so a recycled view reports the item it now shows.
        view.setOnClickListener { onItemClick(item) }
    }

    /**
     * Keeps no view references, so each bind looks its TextViews up again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
