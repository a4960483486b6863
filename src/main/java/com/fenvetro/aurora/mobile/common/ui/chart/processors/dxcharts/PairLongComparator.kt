/*
 * Orders pairs only by their Long first element and ignores the second.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import kotlin.Pair

private class PairLongComparator : Comparator<Pair<Long, *>> {
    override fun compare(o1: Pair<Long, *>, o2: Pair<Long, *>): Int = compareValues(o1.first, o2.first)
}
