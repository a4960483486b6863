package app.core

/**
 * A row of the trading hours list in the compact layout: the days it covers and their hours.
 */
class CompactHoursViewHolder(binding: CompactHoursBinding) :
    HoursViewHolder(binding.root, binding.hoursTitle, binding.hoursValue1)
