/*
 * Binds one HoursItem into a RecyclerView row: a title built from the item's period, and a value
 * that shows either a closed label or the item's hour strings joined in order.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.aurora.mobile.android.R

abstract class HoursViewHolder(
    itemView: View,
    val hoursTitle: TextView,
    val hoursValue: TextView
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: HoursItem) {
        with(itemView.context) {
            // Both range resources are the same string, so two-day and longer periods get one
            // title format.
            hoursTitle.text = item.period.formatRange(
                context = itemView.context,
                twoDayText = R.string.hours_title_date_range,
                manyDayText = R.string.hours_title_date_range
            )
            // Closed items ignore their hours list and show the closed label in the closed color.
            if (item.isClosed) {
                hoursValue.setTextColor(getColor(R.color.hours_closed_text))
                hoursValue.text = getString(R.string.hours_closed)
            } else {
                hoursValue.setTextColor(getColor(R.color.hours_value_text))

                // An empty hours list leaves the value blank, and a single entry is shown
                // unformatted.
                val valueBuilder = StringBuilder()
                // Every value except the last one is formatted with a trailing separator.
                item.hours.forEachIndexed { index, value ->
                    val formattedValue = if (index != item.hours.lastIndex) {
                        getString(R.string.hours_value_separated, value)
                    } else {
                        value
                    }
                    valueBuilder.append(formattedValue)
                }

                hoursValue.text = valueBuilder.toString()
            }
        }
    }
}
