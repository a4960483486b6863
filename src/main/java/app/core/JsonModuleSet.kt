/*
 * Registers the chart repository and two qualified Mapping factories in a Koin module;
 * chartsModule and chartsModuleFor each build a new module through configureChartsModule.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.chart.BarsTransformer
import com.fenvetro.aurora.mobile.common.data.chart.ChartsRepoImpl
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

fun configureChartsModule(module: Module) {
    // factory creates a new ChartsRepoImpl on every lookup, and bind also makes it resolvable when
    // BarsTransformer is requested.
    module.factory<ChartsRepoImpl>(definition = ::createChartsRepo) bind BarsTransformer::class
    // The two Mapping definitions differ only by qualifier, so a caller must request "chartBars"
    // or "chartAggregationPeriodEnum" by name.
    module.factory<Mapping>(named("chartBars"), ::createChartBars) bind Mapping::class
    module.factory<Mapping>(named("chartAggregationPeriodEnum"), ::createAggregationPeriods) bind Mapping::class
}

private fun createChartsRepo(scope: Scope, @Suppress("UNUSED_PARAMETER") unusedParameters: ParametersHolder): ChartsRepoImpl =
    ChartsRepoImpl(
        instrumentsApi = scope.get(),
        mapper = scope.get(),
    )

private fun createChartBars(scope: Scope, @Suppress("UNUSED_PARAMETER") unusedParameters: ParametersHolder): Mapping =
    chartTOMapping(scope.get())

private fun createAggregationPeriods(
    @Suppress("UNUSED_PARAMETER") unusedScope: Scope,
    @Suppress("UNUSED_PARAMETER") unusedParameters: ParametersHolder
): Mapping = periodMapping()

fun chartsModule(): Module = module {
    configureChartsModule(this)
}

fun JsonModuleSet.chartsModuleFor(): Module = chartsModule()
