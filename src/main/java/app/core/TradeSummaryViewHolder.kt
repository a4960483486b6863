package app.core

import com.fenvetro.aurora.mobile.android.R

/**
 * A financing row as a cell of the horizontal list: the day, then its short and long values.
 */
class TradeSummaryViewHolder(private val binding: TradeSummaryBinding) : BaseItemViewHolder(binding.root) {

    override fun bind(row: FinancingRow) {
        val context = binding.root.context
        binding.titleView.text = row.title()
        binding.footerView.text = context.getString(R.string.financing_short)
        binding.valueView.text = row.low().valueText(row.mode())
        binding.detailTitleView.text = context.getString(R.string.financing_long)
        binding.detailValueView.text = row.high().valueText(row.mode())
    }
}
