/*
 * Koin module that creates a fresh DataRepositoryImpl for every request, using the "io"-named
 * dispatcher and resolvable as DataRepository.
 */
package app.core

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val AppModules.ServiceModule: Module get() = module {
    factory { _ ->
        DataRepositoryImpl(
            service = get(),
            ioDispatcher = get(named("io"))
        )
    } bind DataRepository::class
}
