package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * A row of the financing widget's list, shown either as a cell (side by side) or a line (one
 * under the other).
 */
abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(row: FinancingRow)

    /** The row's day name, or its key as text when it is not a day. */
    protected fun FinancingRow.title(): String =
        (key() as? DayOfWeek)?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: key().toString()

    /** Interest rates are shown as percentages, swap points as plain numbers. */
    protected fun ClientDecimal.valueText(mode: FinancingMode): String =
        if (mode == FinancingMode.INTEREST_RATES) "${toDisplayString()}%" else toDisplayString()
}
