/*
 * Exit target that slides an item right by its own width, e.g. 300×80 ends at (300, 0).
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object SlideOutOffset : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset =
        IntOffset(size.width, 0)
}
