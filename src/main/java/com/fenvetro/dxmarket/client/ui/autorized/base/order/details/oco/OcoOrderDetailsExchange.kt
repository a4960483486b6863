/*
 * Contract for OCO order details data: two order ids, each paired with a status, plus the order
 * blocks source.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import app.core.WidgetModel

interface OcoOrderDetailsExchange : WidgetModel {

    data class OcoOrderIdStates(
        val ocoId1: CharSequence,
        val ocoId2: CharSequence,
        val status1: CharSequence,
        val status2: CharSequence,
    )

    fun orderBlocks(): OcoOrderBlocks
}
