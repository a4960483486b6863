/*
 * Holds one shared composable lambda that draws an arrow-down vector icon with no content
 * description, and hands it out through a getter.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import q.Drawables

object ComposableSingletonsOrdersCardHeader {
    /**
     * Created once with the object, so every call to getHeaderItem returns this same lambda
     * instance.
     */
    private val headerItem0: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = Drawables.arrow_down),
            contentDescription = null,
        )
    }

    fun getHeaderItem() = headerItem0
}
