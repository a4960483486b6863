/*
 * Binds one watchlist row: it finds its child views once at construction, then bind pushes a
 * WatchlistState into the mini chart, the buy and sell pips and the last price, change and volume
 * texts. Buy and sell pips each start a PipsAnimator with their own color resources before the new
 * pips text is set, and the volume text takes its color from the state's change kind.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.ChangeKind
import com.fenvetro.dxmarket.client.ui.quote.minichart.MiniChartView
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

class WatchlistQuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    val miniChart: MiniChartView = itemView.findViewById(R.id.mini_chart_sploennaya_hren_2)
    val buyPips: PipsTextView = itemView.findViewById(R.id.buy_pips)
    val sellPips: PipsTextView = itemView.findViewById(R.id.sell_pips)
    val lastPriceView: TextView = itemView.findViewById(R.id.last_price)
    val changeView: TextView = itemView.findViewById(R.id.change)
    val volumeView: TextView = itemView.findViewById(R.id.volume)
    
    fun bind(state: WatchlistState) {
        // Precondition: chartData's first element must be a QuoteTO and its second a ChartTO, or
        // these unchecked casts throw.
        miniChart.updateChart(
            state.chartData.first as QuoteTO,
            state.chartData.second as ChartTO
        )
        
        animateBuyPips(buyPips, state.buy)
        animateSellPips(sellPips, state.sell)
        
        buyPips.setPipsText(state.buy)
        sellPips.setPipsText(state.sell)
        
        lastPriceView.text = state.lastPrice
        changeView.text = state.change
        // The formatter is picked by the volume value, and the color from color(state) is passed
        // into the formatted text.
        volumeView.text = PriceFormatter.forValue(
            state.volume
        ).format(
            state.volume,
            0,
            color(state)
        ).text()
    }
    
    fun animateBuyPips(view: PipsTextView, pips: PipsText) {
        PipsAnimator(
            view,
            pips,
            PipsColorSet(
                delimiterColorResId = R.color.text_secondary_4,
                directUpColorResId = R.color.buy_up_1,
                reverseDownColorResId = R.color.buy_down_0
            )
        ).start()
    }
    
    fun animateSellPips(view: PipsTextView, pips: PipsText) {
        PipsAnimator(
            view,
            pips,
            PipsColorSet(
                delimiterColorResId = R.color.text_secondary_3,
                directUpColorResId = R.color.sell_up,
                reverseDownColorResId = R.color.sell_down
            )
        ).start()
    }
    
    fun color(state: WatchlistState): Int {
        val context = itemView.context
        // The when covers each change kind: unknown maps to the primary text color, negative and
        // positive to their own text colors; getColor then turns the resource id into a color int
        // for the view's context.
        val color = when (state.changeKind) {
            ChangeKind.UnknownChange -> R.color.text_primary_0
            ChangeKind.NegativeChange -> R.color.text_negative_0
            ChangeKind.PositiveChange -> R.color.text_positive_3
        }
        
        return context.getColor(color)
    }
}
