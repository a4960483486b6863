/*
 * Groups items by a locale-dependent key and turns each group into one entry whose symbol and
 * names come from its first item.
 */
package app.core

import java.util.Locale

fun List<GroupableItem>.toGroupedItems(
    locale: Locale
): List<GroupedItem> {
    val groupedMap = LocaleGrouping.groupByLocaleKey(this, locale)

    return groupedMap.map { it ->
        GroupedItem(
            key = it.key,
            symbol = it.value[0].symbol,
            internationalSymbol = it.value[0].internationalSymbol,
            name = it.value[0].name
        )
    }
}
