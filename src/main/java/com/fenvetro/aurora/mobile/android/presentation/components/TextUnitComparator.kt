/*
 * Orders TextUnit values by their numeric value alone.
 */
package com.fenvetro.aurora.mobile.android.presentation.components

import androidx.compose.ui.unit.TextUnit
import java.util.Comparator

class TextUnitComparator : Comparator<TextUnit> {
    override fun compare(o1: TextUnit, o2: TextUnit): Int {
        // The unit type is ignored, so 12.sp and 12.em compare as equal.
        return compareValues(o1.value, o2.value)
    }
}
