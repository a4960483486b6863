package com.fenvetro.aurora.mobile.android.repos.order.model

import android.os.Parcelable

/**
 * A working order on its own, or the two orders of an OCO group.
 */
sealed interface OrderGroupData : Parcelable {
    val orders: List<OrderData>
}
