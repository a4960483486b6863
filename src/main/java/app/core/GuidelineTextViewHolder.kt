package app.core

import com.fenvetro.aurora.mobile.android.R

/**
 * A financing row as a line of the vertical list: the day, its short value and its long value.
 */
class GuidelineTextViewHolder(private val binding: GuidelineTextBinding) : BaseItemViewHolder(binding.root) {

    override fun bind(row: FinancingRow) {
        val context = binding.root.context
        binding.titleText.text = row.title()
        binding.labelText.text = context.getString(R.string.financing_short)
        binding.valueText.text = row.low().valueText(row.mode())
        binding.subtitleText.text = context.getString(R.string.financing_long)
        binding.statusText.text = row.high().valueText(row.mode())
    }
}
