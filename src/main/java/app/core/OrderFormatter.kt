/*
 * Turns a server OrderTO into the localized name of its order type for event messages. It first
 * maps the transfer type to OrderData.Type, then maps each data type to a string resource id.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * An order's text in the event messages: its type's name (an unlisted type reads as undefined).
 */
object OrderFormatter {
    @JvmStatic
    fun format(resources: Resources, orderTO: OrderTO): CharSequence =
        resources.getString(
            when (orderTO.type.toDataOrderType()) {
                // This when is an expression with no else branch, so it must cover every
                // OrderData.Type; a new enum value will not compile until it is given a string
                // here.
                OrderData.Type.UNDEFINED -> ResourceIds.typeUndefined
                OrderData.Type.MARKET -> ResourceIds.typeMarket
                OrderData.Type.LIMIT -> ResourceIds.typeLimit
                OrderData.Type.STOP -> ResourceIds.typeStop
                OrderData.Type.CANCEL -> ResourceIds.typeCancel
                OrderData.Type.STOP_LIMIT -> ResourceIds.typeStopLimit
                OrderData.Type.TRAIL_STOP -> ResourceIds.typeTrailStop
                OrderData.Type.TRAIL_STOP_LIMIT -> ResourceIds.typeTrailStopLimit
            },
        )
}
