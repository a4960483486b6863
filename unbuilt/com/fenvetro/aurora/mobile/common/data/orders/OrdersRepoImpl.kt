package com.fenvetro.aurora.mobile.common.data.orders

import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import app.core.ConfigProvider
import app.core.Mapper
import app.core.ResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of [ResourceProvider]
 */
class OrdersRepoImpl(private val api: ConfigProvider, private val mapper: Mapper) : ResourceProvider {
    /**
     * Each orders update from the api becomes one emission, mapped with an empty extra list.
     */
    override fun orders(): Flow<Any> = api.orders()
        .toFlow()
        .map { mapper.map(it, emptyList()) }
}
