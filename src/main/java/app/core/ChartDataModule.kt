/*
 * Koin module that registers the chart's data and settings dependencies, all as factories, so each
 * lookup builds a new instance. The instrument repository and use case come first, then a mapping
 * under the qualifier instrument, the definitions of chartsModule(), and the bars use case. The
 * getter use cases are lambdas over a ChartSettingsRepository or a SharedConfigRepo that is
 * resolved once per lookup. The setter use cases take the repository plus the dependencies
 * registered under the qualifiers app and io. Koin resolves each get() when an instance is
 * requested, not when the module is built.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.instrument.InstrumentRepoImpl
import com.fenvetro.aurora.mobile.common.domain.chart.ChartParamsMapper
import com.fenvetro.aurora.mobile.common.domain.chart.GetChartBarsUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.chart.RemoveChartLibrarySettingsValueUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.chart.SetChartLayoutUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.chart.SetChartLibrarySettingsValueUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.chart.SetChartPeriodUseCaseImpl
import com.fenvetro.aurora.mobile.common.domain.chart.SetChartWrapperSettingsValueUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * data: what the Compose trading screen's stores read through (TradingComponent,
 * ChartStoreFactory): the instrument from the server's symbol details (InstrumentRepoImpl,
 * GetInstrumentUseCaseImpl), the bars (JsonModuleSet.kt's ChartsRepoImpl and its mappings,
 * GetChartBarsUseCaseImpl), the chart settings kept per user (ChartSettingsRepository) and the chart
 * indicator switches (SharedConfigRepo), as the parked PreferencesModuleSet.kt, JsonModuleSet.kt
 * and CoreModule.kt register them.
 */
class ChartDataModule {
    /**
     * A new Module is built for each ChartDataModule instance, so the definitions exist only once
     * that instance's module is loaded.
     */
    val module: Module = module {
        factory<InstrumentRepo> { InstrumentRepoImpl(get(), get()) }
        factory<GetInstrumentUseCase> { GetInstrumentUseCaseImpl(get(), get(named("io"))) }
        // With bind, this mapping can also be requested as Mapping, under the same instrument
        // qualifier.
        factory(named("instrument")) { instrumentMapping() } bind Mapping::class
        // Loading this module also loads every definition that chartsModule() declares.
        includes(chartsModule())
        // A request for ChartParamsMapper yields a GetChartBarsUseCaseImpl.
        factory<ChartParamsMapper> { GetChartBarsUseCaseImpl(get(), get(named("io"))) }

        // The repository is fetched once per lookup and captured by the lambda. Each call then
        // returns that repository's flow for the namespace passed as it.
        factory<GetChartLibrarySettingsUseCase> {
            val repository = get<ChartSettingsRepository>()
            GetChartLibrarySettingsUseCase { repository.getAllLibrarySettings(it) }
        }
        // The first get() resolves the repository; the app and io qualified values are passed
        // alongside it, in that order.
        factory<SetChartLibrarySettingsValueUseCase> { SetChartLibrarySettingsValueUseCaseImpl(get(), get(named("app")), get(named("io"))) }
        factory<RemoveChartLibrarySettingsValueUseCase> { RemoveChartLibrarySettingsValueUseCaseImpl(get(), get(named("app")), get(named("io"))) }
        factory<GetChartWrapperSettingsUseCase> {
            val repository = get<ChartSettingsRepository>()
            GetChartWrapperSettingsUseCase { repository.getAllWrapperSettings(it) }
        }
        // A request for StudyRequestSender yields the wrapper-settings setter, built the same way
        // as the other setters.
        factory<StudyRequestSender> { SetChartWrapperSettingsValueUseCaseImpl(get(), get(named("app")), get(named("io"))) }
        factory<GetChartLayoutUseCase> {
            val repository = get<ChartSettingsRepository>()
            GetChartLayoutUseCase { repository.getChartLayout(it) }
        }
        factory<SetChartLayoutUseCase> { SetChartLayoutUseCaseImpl(get(), get(named("app")), get(named("io"))) }
        // A request for ChartDataProvider yields a ChartSettingsSupplier built on the io qualified
        // dependency.
        factory<ChartDataProvider> { ChartSettingsSupplier(get(), get(named("io"))) }
        factory<SetChartPeriodUseCase> { SetChartPeriodUseCaseImpl(get(), get(named("app")), get(named("io"))) }

        // The four availability use cases each call one SharedConfigRepo getter per invocation, so
        // they report the config's current value rather than a value captured at lookup.
        factory<GetTradingViewPositionIndicatorsAvailabilityUseCase> {
            val config = get<SharedConfigRepo>()
            GetTradingViewPositionIndicatorsAvailabilityUseCase { config.getTradingViewPositionIndicators() }
        }
        factory<GetTradingViewOrderIndicatorsAvailabilityUseCase> {
            val config = get<SharedConfigRepo>()
            GetTradingViewOrderIndicatorsAvailabilityUseCase { config.getTradingViewOrderIndicators() }
        }
        factory<GetDXchartsPositionIndicatorsAvailabilityUseCase> {
            val config = get<SharedConfigRepo>()
            GetDXchartsPositionIndicatorsAvailabilityUseCase { config.getDXchartsPositionIndicators() }
        }
        factory<GetDXchartsOrderIndicatorsAvailabilityUseCase> {
            val config = get<SharedConfigRepo>()
            GetDXchartsOrderIndicatorsAvailabilityUseCase { config.getDXchartsOrderIndicators() }
        }
    }
}
