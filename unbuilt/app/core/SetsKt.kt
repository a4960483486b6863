package app.core

/**
 * Collects the values of all holders into one set; returns null as soon as a holder has no values.
 */
fun <T> Iterable<ValueHolder<out Iterable<T>>>.unionOf(): Set<T>? {
    val set = HashSet<T>()
    for (holder in this) {
        // One holder without a value discards everything collected so far; an empty iterable
        // yields an empty set.
        val values = holder.valueOrNull() ?: return null
        set.addAll(values)
    }
    return set
}
