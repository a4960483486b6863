package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

/**
 * Private to this file, so these grid cells can be used only by code in this file.
 */
private enum class GridItems {
    Side,
    OrderType
}
