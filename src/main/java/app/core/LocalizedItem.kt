package app.core

import java.time.DayOfWeek

/** An item placed on a week day, grouped with its neighbours when [sameLocaleAs] holds. */
interface LocalizedItem {
    val locale: DayOfWeek

    fun sameLocaleAs(other: LocalizedItem): Boolean
}
