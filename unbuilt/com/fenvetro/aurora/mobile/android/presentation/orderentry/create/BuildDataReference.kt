/*
 * Wraps the view model's buildData so it can be passed around as a suspending function value.
 * invoke hands the quote, parameters and entry data straight to buildData, which passes them to
 * the model and returns the Data the model builds.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import app.core.OrderEntryData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryParameters

internal class BuildDataReference(
    private val model: CreateCashOrderViewModel
) {
    fun buildData(
        data: QuoteData,
        params: OrderEntryParameters,
        orderEntryData: OrderEntryData
    ): CreateCashOrderViewModel.Data {
        return model.buildData(data, params, orderEntryData)
    }

    suspend operator fun invoke(
        data: QuoteData,
        params: OrderEntryParameters,
        orderEntryData: OrderEntryData
    ): CreateCashOrderViewModel.Data {
        return buildData(data, params, orderEntryData)
    }
}
