package com.fenvetro.aurora.mobile.android.presentation.views.placeholder

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Width and height of a text line's placeholder (PlaceholderView); held by no file in the first commit, written
 * from its callers (the orders summary skeleton's title line). The sizes are a guess.
 */
enum class PlaceholderSizes(val width: Dp, val height: Dp) {
    Title(width = 160.dp, height = 24.dp),
}
