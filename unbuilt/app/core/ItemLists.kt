/*
 * Concatenates the primary and secondary group items once, caches the combined list, and returns
 * that same list on every later read.
 */
package app.core

private var cachedItems: List<Any>? = null

val AuroraIcons.allItems: List<Any>
    get() {
        val cached = cachedItems
        if (cached != null) return cached
        val items: List<Any> =
            primaryGroup.primaryGroupItems + secondaryGroup.secondaryGroupItems + emptyList<Any>()
        cachedItems = items
        return items
    }
