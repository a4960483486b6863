/*
 * Order group holding one order, so orders is always a one-element list.
 */
package com.fenvetro.aurora.mobile.android.repos.order.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleOrderData(
    val order: OrderData
) : OrderGroupData {
    override val orders get() = listOf(order)
}
