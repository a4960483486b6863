package com.fenvetro.aurora.mobile.model.order_form

/** How long a new order stays working. */
enum class NewOrderDurationType { GTC, DAY }
