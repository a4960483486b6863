/*
 * Supplies two title formatters for order content: COMMON wraps the content's description as a
 * title with a fixed neutral side, and AGGREGATED builds the title from the symbol alone.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base

import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.ViewSide
import common.FormattedText
import common.OrderContent
import common.OrderFormatting
import common.SideTitle
import common.TitleFormatter
import common.TitleFormatting

enum class OrderTitleFormatters : TitleFormatter {
    COMMON {
        override fun format(content: OrderContent): FormattedText {
            return TitleFormatting.create(SideTitle(content.description, ViewSide.Neutral))
        }
    },
    AGGREGATED {
        override fun format(content: OrderContent): FormattedText {
            return OrderFormatting.aggregatedTitle(content.symbol)
        }
    };
}
