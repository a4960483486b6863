package com.fenvetro.aurora.mobile.model.order_form

/** Which order form opens: the cash account form or the margin account form. */
enum class OrderFormType { Cash, Margin }
