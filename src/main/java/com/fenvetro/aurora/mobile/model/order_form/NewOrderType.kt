package com.fenvetro.aurora.mobile.model.order_form

import kotlinx.serialization.Serializable

/** The type a new order form opens with; the chart page sends it by these names. */
@Serializable
enum class NewOrderType { Market, Limit }
