package app.core

import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType

/** The order entry route's order type for a new order form's type (OrderEntryRoute.buildRoute). */
fun NewOrderType.toRouteValue(): Routes.OrderEntry.OrderType = when (this) {
    NewOrderType.Market -> Routes.OrderEntry.OrderType.Market
    NewOrderType.Limit -> Routes.OrderEntry.OrderType.Limit
}
