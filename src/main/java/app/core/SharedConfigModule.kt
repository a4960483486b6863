/*
 * Builds a Koin module that registers a factory for SharedConfigRepoImpl, also bound to
 * SharedConfigRepo. Its constructor argument is resolved from the dependency qualified
 * "app_config".
 */
package app.core

import com.fenvetro.aurora.mobile.data.config.SharedConfigRepoImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

fun ModuleHost.getSharedConfigModule(): Module {
    return sharedConfigModule()
}

fun sharedConfigModule(): Module {
    return module { addSharedConfig(this) }
}

private fun addSharedConfig(module: Module) {
    // With a factory, each lookup of SharedConfigRepo creates a new instance.
    module.factory { _ -> createSharedConfigRepo() } bind SharedConfigRepo::class
}

private fun Scope.createSharedConfigRepo(): SharedConfigRepoImpl {
    return SharedConfigRepoImpl(
        get(qualifier = named("app_config"))
    )
}
