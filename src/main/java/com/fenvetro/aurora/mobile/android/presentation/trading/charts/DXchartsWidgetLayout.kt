package com.fenvetro.aurora.mobile.android.presentation.trading.charts

/**
 * Where [DXchartsWidget] draws its separator lines: Vertical along the top and bottom edges,
 * Horizontal along the left and right ones.
 */
enum class DXchartsWidgetLayout { Vertical, Horizontal }
