/*
 * Lets an implementing type expose its OrdersRepo instance to callers.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo

interface HasOrdersRepo {

    val ordersRepo: OrdersRepo
}
