/*
 * Obtains the positions summary contract by asking the given factory to create a store.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryStoreFactory

internal fun positionsSummary(factory: PositionsSummaryStoreFactory): PositionsSummaryContract = factory.createStore()
