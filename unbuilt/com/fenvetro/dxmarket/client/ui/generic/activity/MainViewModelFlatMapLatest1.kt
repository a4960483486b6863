package com.fenvetro.dxmarket.client.ui.generic.activity

import app.core.FlowCollector2
import app.core.emitAll

/**
 * The String argument is ignored; every upstream value re-subscribes to the stored app theme flow
 * and forwards all of its values.
 */
class MainViewModelFlatMapLatest1(private val model: MainViewModel) : suspend (FlowCollector2<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector2<Any?>, input: String) {
        collector.emitAll(MainViewModel.settingsRepo(model).get().getAppTheme().get());
    }
}
