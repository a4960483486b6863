/*
 * Turns a symbol's weekly trading schedule into display rows. state is derived from the
 * symbol-details observable by running formatSchedule on each result's schedule and wrapping the
 * rows in State. formatSchedule fills in missing weekdays as closed, groupDays merges runs of
 * consecutive days with matching slots, and each group becomes a labelled DaySchedule with
 * formatted hour ranges.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.tradingHours

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import q.C2
import q.DayGroup
import q.DaySchedule
import q.DaySlot
import q.ExpandCollapse
import q.ExpandCollapseImpl
import q.ExpandEvent
import q.LV
import q.SymbolDetailsResult
import q.TimeRange

class TradingHoursWidgetExchangeImpl(
    symbolDetailsResultDataObservable: LV<SymbolDetailsResult>,
    private val instrumentSymbol: String,
) : TradingHoursWidgetExchange {
    /**
     * Times are epoch milliseconds shown as hour:minute in the default time zone; this one
     * formatter decides both display and slot equality.
     */
    private val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    override val expandCollapse: ExpandCollapse by lazy { ExpandCollapseImpl() }
    override val state: LV<TradingHoursWidgetExchange.State> = symbolDetailsResultDataObservable
        .P {
            formatSchedule(it.details.schedule)
        }
        .P(TradingHoursWidgetExchange::State)

    private fun sameTime(a: TimeRange, b: TimeRange): Boolean {
        // Ranges compare by their HH:mm text, so ranges on different dates, or differing only in
        // seconds, count as the same time.
        val aStart = dateFormat.format(Date(a.start))
        val bStart = dateFormat.format(Date(b.start))
        val aEnd = dateFormat.format(Date(a.end))
        val bEnd = dateFormat.format(Date(b.end))
        return aStart == bStart && aEnd == bEnd
    }

    /**
     * Lists of different lengths differ; otherwise ranges are compared by position, so the same
     * slots in another order count as different.
     */
    private fun sameSlots(a: List<TimeRange>, b: List<TimeRange>): Boolean = if (a.size != b.size) {
        false
    } else {
        a.forEachIndexed { index, time ->
            if (!sameTime(time, b[index]))
                return false
        }
        true
    }

    // Merges consecutive days that share the same time slots into one group.
    private fun groupDays(daySlots: List<DaySlot>): List<DayGroup> {
        val merged = mutableListOf<DayGroup>()

        var currentDays = mutableListOf<DayOfWeek>()
        var currentSlots = emptyList<TimeRange>()
        val days = daySlots.sortedBy { it.day.ordinal }
        // fillMissingDays leaves at least one entry, so first() has a value, and comparing the
        // first day with itself puts it into the opening group.
        var previousDay = days.first()
        days.forEach { dayVM ->
            if (sameSlots(dayVM.ranges, previousDay.ranges)) {
                currentDays.add(dayVM.day)
                currentSlots = dayVM.ranges
            } else {
                merged.add(DayGroup(currentDays, currentSlots))
                currentDays = mutableListOf(dayVM.day)
                currentSlots = dayVM.ranges
            }

            previousDay = dayVM
        }

        merged.add(DayGroup(currentDays, currentSlots))

        return merged
    }

    private fun formatSchedule(daySlots: List<DaySlot>) = groupDays(fillMissingDays(daySlots))
        .map {
            // Grouped days use short names joined by commas, such as "Mon, Tue" in English; a lone
            // day uses its full name, such as "Monday".
            val label = if (it.days.size > 1) {
                it.days.joinToString(separator = ", ") { day ->
                    day.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault(),
                    )
                }
            } else {
                it.days.first().getDisplayName(TextStyle.FULL, Locale.getDefault())
            }
            val hours = if (it.days.isEmpty()) {
                emptyList()
            } else {
                it.times.map { range ->
                    dateFormat.format(Date(range.start)) + " - " + dateFormat.format(Date(range.end))
                }
            }

            DaySchedule(label, hours)
        }

    // Adds an entry without time slots for every weekday missing from the schedule.
    private fun fillMissingDays(daySlots: List<DaySlot>): MutableList<DaySlot> {
        val res = daySlots.toMutableList()
        val daysOrdered = listOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY,
        )

        daysOrdered.forEach { day ->
            if (daySlots.find { iterDay -> iterDay.day.ordinal == day.ordinal } == null) {
                res.add(DaySlot(day, listOf(), false))
            }
        }

        return res
    }

    @SuppressLint("CheckResult")
    override fun dispatchExpandEvent() {
        C2.b().e(ExpandEvent(instrumentSymbol))
    }
}
