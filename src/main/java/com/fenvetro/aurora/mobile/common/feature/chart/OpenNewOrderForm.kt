/*
 * Chart event asking for a new-order form for a symbol, carrying side, price, order type, duration
 * and form type; a null size leaves the quantity unset.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.aurora.mobile.model.order_form.OrderFormType
import app.core.DecimalValue

data class OpenNewOrderForm(
    val symbol: String,
    val formType: OrderFormType,
    val isBuy: Boolean,
    val price: DecimalValue,
    val orderType: NewOrderType,
    val orderDurationType: NewOrderDurationType,
    val size: DecimalValue?,
) : ChartFeature.ChartEvent
