package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

/**
 * The header grid cells; public, as the public cell renderer in ComposableSingletonsFormHeaderKt takes them.
 */
enum class GridItems {
    Side,
    OrderType
}
