/*
 * Builds styled order texts from side, quantity, order type and expiration. Each public entry
 * point creates a fresh StyledText.Builder, appends pieces through the shared extension functions
 * and builds it once. The sided form writes the colored side label, a separator label, then the
 * quantity, another separator, the type label and an optional expiration suffix. The unsided form
 * starts directly at the quantity, and the side-only form writes just the colored side label.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType

fun buildOrderDescription(side: OrderViewSide, quantity: String, type: OrderViewType, expiration: OrderViewExpiration): StyledText {
    return buildDescriptionWithSide(side, quantity, type, expiration)
}

fun buildDescription(quantity: String, type: OrderViewType, expiration: OrderViewExpiration): StyledText {
    return buildUnsidedDescription(quantity, type, expiration)
}

private const val SEPARATOR_COMMA = ", "

/**
 * Picks the label and color for each side and returns the builder so calls can chain.
 */
fun StyledText.Builder.appendSide(viewSide: OrderViewSide): StyledText.Builder {
    return when (viewSide) {
        OrderViewSide.Buy -> appendResource(StringResources.orderSideBuy, ColorRes.buySideColor)
        OrderViewSide.Sell -> appendResource(StringResources.orderSideSell, ColorRes.sellSideColor)
    }
}

fun StyledText.Builder.appendQuantityTypeAndExpiration(formattedQty: String, type: OrderViewType, expiration: OrderViewExpiration) {
    // The expiration part is always appended but is empty for UNDEFINED; otherwise it is ", " plus
    // the expiration's name, so the text ends quantity, separator, type label, ", " and name.
    appendText(formattedQty, ColorRes.quantityColor)
        .appendLabel(StringResources.orderTextSeparator)
        .appendResource(type.labelRes, ColorRes.detailsColor)
        .appendText(
            if (OrderViewExpiration.UNDEFINED == expiration) "" else SEPARATOR_COMMA + expiration.name,
            ColorRes.detailsColor
        )
}

private val OrderViewType.labelRes: Int
    get() = when (this) {
        OrderViewType.MARKET -> StringResources.orderTypeMarket
        OrderViewType.LIMIT -> StringResources.orderTypeLimit
        OrderViewType.STOP -> StringResources.orderTypeStop
        // UNDEFINED has no label and yields id 0, which is handed to appendResource like any other
        // id.
        OrderViewType.UNDEFINED -> 0
    }

private fun buildDescriptionWithSide(side: OrderViewSide, quantity: String, type: OrderViewType, expiration: OrderViewExpiration): StyledText {
    val builder: StyledText.Builder = StyledText.Builder()
    builder.appendSide(side)
    builder.appendLabel(StringResources.orderTextSeparator)
    builder.appendQuantityTypeAndExpiration(quantity, type, expiration)
    return builder.build()
}

private fun buildUnsidedDescription(quantity: String, type: OrderViewType, expiration: OrderViewExpiration): StyledText {
    val builder: StyledText.Builder = StyledText.Builder()
    builder.appendQuantityTypeAndExpiration(quantity, type, expiration)
    return builder.build()
}

fun buildSideDescription(orderViewSide: OrderViewSide): StyledText {
    val builder: StyledText.Builder = StyledText.Builder()
    builder.appendSide(orderViewSide)
    return builder.build()
}
