/*
 * Registers a Koin factory that builds a new ChartSettingsRepoImpl on each lookup, from the
 * dependency qualified "user", and binds it as ChartSettingsRepository.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.chart.ChartSettingsRepoImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun chartSettingsModule() = module {
    factory {
        ChartSettingsRepoImpl(get(named("user")))
    } bind ChartSettingsRepository::class
}
