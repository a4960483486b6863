/*
 * Gets the orders summary contract by delegating to the given store factory's createStore.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryStoreFactory

internal fun createOrdersSummary(factory: OrdersSummaryStoreFactory): OrdersSummaryContract =
    factory.createStore()
