/*
 * Forwards each Data value a flow emits to the view model's data function. Equality and hashCode
 * both go through a function reference built over the same model, so two collectors around one
 * model are treated as one collector.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class DataCollector(
    private val model: CreateCashOrderViewModel
) : FlowCollector<CreateCashOrderViewModel.Data>,
    FunctionAdapter {
    suspend fun handleData(data: CreateCashOrderViewModel.Data) {
        model.data(data)
    }

    override suspend fun emit(value: CreateCashOrderViewModel.Data) {
        handleData(value)
    }

    // Collectors wrapping the same view model's data function compare equal.
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(
            2,
            model,
            CreateCashOrderViewModel::class.java,
            "data",
            "data(Lcom/fenvetro/aurora/mobile/android/presentation/base/vm/ScreenViewModel\$DataState;)V",
            4
        )
    }

    override fun equals(other: Any?): Boolean {
        // Any other FlowCollector that is also a FunctionAdapter is compared by its delegate, so
        // it need not be a DataCollector; anything else is unequal.
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return (getFunctionDelegate() == other.getFunctionDelegate())
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
