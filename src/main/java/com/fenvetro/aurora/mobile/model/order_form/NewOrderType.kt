package com.fenvetro.aurora.mobile.model.order_form

import kotlinx.serialization.Serializable

/** Type of a new order; the chart page sends it by these names. */
@Serializable
enum class NewOrderType { Market, Limit, Stop }
