package app.core

/**
 * A row of the trading hours list in the expanded layout: the days it covers and their hours.
 */
class ExpandedHoursViewHolder(binding: ExpandedHoursBinding) :
    HoursViewHolder(binding.root, binding.hoursTitle, binding.hoursValue1)
