/*
 * Order group made of exactly two orders, listed as order1 then order2.
 */
package com.fenvetro.aurora.mobile.android.repos.order.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class OcoGroupData(
    val order1: OrderData,
    val order2: OrderData
) : OrderGroupData {
    override val orders get() = listOf(order1, order2)
}
