package app.core

import java.util.Locale

/**
 * Sorts the items by the value the locale's map gives for each item's locale, then groups
 * neighbouring items that share a locale. Each key holds the first and last locale of its group.
 */
fun <T : LocalizedItem> List<T>.groupByLocaleKey(
    locale: Locale
): Map<LocaleKey, List<T>> {
    val list = this
    val elements = mutableListOf<T>()
    val mapped = mutableMapOf<LocaleKey, List<T>>()
    // An empty input returns an empty map, avoiding sorted[0] below.
    if(list.isEmpty()){
        return mapped
    }

    // Items whose locale has no entry in the map compare as null, which compareValues sorts first.
    // The sort is stable, so equal keys keep input order.
    val sorted = list.sortedWith { meow, gruff ->
        compareValues(
            TimeUtils.firstDayOfWeekMap(locale).values.indexOf(meow.locale),
            TimeUtils.firstDayOfWeekMap(locale).values.indexOf(gruff.locale)
        )
    }

    var zkm = sorted[0]
    var localeKey = LocaleKey(zkm.locale, zkm.locale)
    for (zk in sorted) {

        // Grouping compares each item with the first item of the current group, so only
        // neighbouring runs merge; a locale that reappears later starts a new group and can
        // overwrite an equal key.
        if (!zk.sameLocaleAs(zkm)) {
            // a new group starts here
            mapped[localeKey] = elements.toList()
            elements.clear()
            localeKey = LocaleKey(zk.locale, zk.locale)
            zkm = zk
        } else {
            // Widens the key's second locale to the latest item in the run.
            localeKey = localeKey.copy(endDay = zk.locale)
        }
        elements.add(zk)
    }
    // add the last list
    mapped[localeKey] = elements.toList()

    return mapped
}
