/*
 * Sorts aggregated positions in ascending natural order of their symbol.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData

class AggregatedPositionsComparator : Comparator<AggregatedPositionData> {
    /**
     * Used by AggregatedPositionsCollector on every emission.
     */
    override fun compare(o1: AggregatedPositionData, o2: AggregatedPositionData): Int =
        compareValues(o1.symbol, o2.symbol)
}
