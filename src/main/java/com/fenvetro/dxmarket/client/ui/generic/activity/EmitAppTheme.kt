package com.fenvetro.dxmarket.client.ui.generic.activity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The user argument is ignored; every upstream value re-subscribes to the stored app theme flow
 * and forwards all of its values.
 */
class EmitAppTheme(private val model: MainViewModel) : suspend (FlowCollector<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, user: String) {
        collector.emitAll(MainViewModel.settingsRepo(model).get().appTheme.get())
    }
}
