package com.fenvetro.aurora.mobile.model.order_form

/** The time in force a new order form opens with. */
enum class NewOrderDurationType { GTC }
