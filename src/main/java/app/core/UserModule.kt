/*
 * Registers LastUserStore as a Koin factory, built from the "last_user" named dependency and
 * resolvable as CurrentUserRepository.
 */
package app.core

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun getModule() = module {
    factory {
        LastUserStore(get(named("last_user")))
    } bind CurrentUserRepository::class
}

fun AppModules.lastUserModule(): Module = getModule()
