package com.fenvetro.aurora.mobile.model.order_form

/** Which order form opens: the cash one or the margin order editor. */
enum class OrderFormType { Cash, Margin }
