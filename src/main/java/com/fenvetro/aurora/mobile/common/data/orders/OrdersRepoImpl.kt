/*
 * Exposes orders as a Flow by turning the OrdersApi orders call into a Flow with toFlow.
 */
package com.fenvetro.aurora.mobile.common.data.orders

import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import app.core.OrdersApi
import app.core.Mapper
import app.core.ResourceProvider
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of [ResourceProvider]
 */
class OrdersRepoImpl(private val api: OrdersApi, private val mapper: Mapper) : ResourceProvider {
    /**
     * Each upstream emission is converted by mapper.fromList, so one emission yields one List of
     * Order models.
     */
    override fun getRepository(): Flow<List<Order>> = api.orders()
        .toFlow()
        .map { mapper.fromList(it) }
}
