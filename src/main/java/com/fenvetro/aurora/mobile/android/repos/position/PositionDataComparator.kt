/*
 * Sorts positions newest first by changeTime.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData

class PositionDataComparator : Comparator<PositionData> {
    /**
     * The arguments are swapped to give descending order: changeTime 5 sorts before 3.
     */
    override fun compare(o1: PositionData, o2: PositionData) =
        compareValues(o2.changeTime, o1.changeTime)
}
