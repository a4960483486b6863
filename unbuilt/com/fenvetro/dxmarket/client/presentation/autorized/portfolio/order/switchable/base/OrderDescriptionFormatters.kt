/*
 * Supplies two description formatters that pass order content fields to OrderFormatting; FULL
 * includes the symbol with side, quantity and expiration, while SHORT leaves the symbol out.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base

import common.DescriptionFormatter
import common.FormattedText
import common.OrderContent
import common.OrderFormatting

enum class OrderDescriptionFormatters : DescriptionFormatter {
    FULL {
        override fun format(content: OrderContent): FormattedText =
            OrderFormatting.fullDescription(content.symbol, content.side, content.quantity, content.expiration)
    },
    SHORT {
        override fun format(content: OrderContent): FormattedText =
            OrderFormatting.shortDescription(content.side, content.quantity, content.expiration)
    };
}
