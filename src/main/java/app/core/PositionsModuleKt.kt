/*
 * Builds the Koin module for positions: the repository plus four Mapping variants. Every binding
 * is a factory, so each lookup creates a new instance.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.positions.PositionsRepoImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun createPositionsModule(): Module = module {
    factory {
        PositionsRepoImpl(
            api = get(),
            mapper = get()
        )
    } bind PositionsRepo::class

    // All four mappings are bound to Mapping, so the named qualifier is what tells them apart when
    // they are resolved.
    factory(qualifier = named("instrumentInfoMapping")) {
        instrumentInfoMapping
    } bind Mapping::class
    factory(qualifier = named("positionsListMapping")) {
        createPositionResponseMapping()
    } bind Mapping::class

    factory(qualifier = named("positionMapping")) {
        createPositionMapping(
            reporter = get()
        )
    } bind Mapping::class

    factory(qualifier = named("protectionOrderMapping")) {
        protectionOrderMapping(
            reporter = get()
        )
    } bind Mapping::class
}

/**
 * Each call builds a new Module rather than returning a shared one.
 */
fun PositionsModuleKt.positionsModule(): Module = createPositionsModule()
