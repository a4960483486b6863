/*
 * Builds the Koin module for the chart feature. One factory builds a ChartStoreFactory from
 * dependencies resolved by type, plus the coroutine context registered under the "main" qualifier.
 * A second, parameterised factory asks that factory for a ChartFeature store.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.feature.chart.ChartStoreFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlin.coroutines.CoroutineContext

fun createChartModule(): Module = module {
    factory {
        // Arguments are matched by position, so their order must follow the ChartStoreFactory
        // constructor. Only the last one needs a qualifier.
        ChartStoreFactory(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<CoroutineContext>(named("main"))
        )
    }
    // Callers must pass a String and then a Boolean as parameters. Both definitions are factories,
    // so each resolution builds a new ChartStoreFactory and a new store.
    factory<ChartFeature> { (name: String, flag: Boolean) ->
        get<ChartStoreFactory>().createStore(name, flag)
    } bind ChartFeature::class
}

fun FeatureModules.chartModule(): Module = createChartModule()
