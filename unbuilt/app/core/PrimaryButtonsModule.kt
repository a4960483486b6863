/*
 * Koin module with a factory, so each request builds a new GetPrimaryButtonsUseCaseImpl. It is
 * built from one unqualified dependency and one qualified "io", and is resolvable as
 * GetPrimaryButtonsUseCase.
 */
package app.core

import com.fenvetro.aurora.mobile.common.domain.primarybuttons.GetPrimaryButtonsUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

fun declarePrimaryButtonsModule(): Module = module {
    factory {
        GetPrimaryButtonsUseCaseImpl(
            get(),
            get(named("io"))
        )
    } bind GetPrimaryButtonsUseCase::class
}

/**
 * Every read builds a new Module instance.
 */
val DiModules.primaryButtonsModule: Module
    get() = declarePrimaryButtonsModule()
