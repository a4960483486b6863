/*
 * Provides a grid cell lambda that draws nothing inside its box scope.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val gridEmptyCell: @Composable BoxScope.() -> Unit = {
}
