package app.core

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * The order details graph's directions (R.xml.order_details_flow): a single or an OCO order's
 * details, the margin order editor for an order ("order") and the cash order modify screen for an
 * order id ("orderId", as ModifyCashOrderFragmentArgs reads it).
 */
object OrderDetailsFragmentDirections {
    fun openOrderDetails(): NavDirections = ActionOnlyNavDirections(R.id.openOrderDetails)

    fun openOcoOrderDetails(): NavDirections = ActionOnlyNavDirections(R.id.openOcoOrderDetails)

    fun actionModify(order: OrderTO): NavDirections =
        Directions(R.id.actionModify, Bundle().apply { putSerializable("order", order) })

    fun actionCash(orderId: String): NavDirections =
        Directions(R.id.actionCash, Bundle().apply { putString("orderId", orderId) })

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
