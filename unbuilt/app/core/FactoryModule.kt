/*
 * A Koin module registers four use-case implementations as factories, so each injection creates a
 * new instance that can be resolved by its interface type.
 */
package app.core

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.declareFactories() {
    factory { LoadUseCaseImpl(get()) } bind LoadUseCase::class
    factory { ObserveUseCaseImpl(get()) } bind ObserveUseCase::class
    factory { UpdateUseCaseImpl(get()) } bind UpdateUseCase::class
    factory { DeleteUseCaseImpl(get()) } bind DeleteUseCase::class
}

fun createAppModule(): Module = module { declareFactories() }

fun ModuleRegistry.appModule(): Module = createAppModule()
