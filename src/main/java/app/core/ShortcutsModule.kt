/*
 * Registers two Koin factories for shortcuts. One builds a ShortcutsStoreCreator from four
 * injected dependencies. The other asks a newly resolved creator for a store, using a boolean flag
 * that is passed at resolution time.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsStoreCreator
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

class ShortcutsModule {

    companion object {
        fun declareShortcutsModule(module: Module) {
            module.factory { params -> createShortcutsManager(this, params) }

            // Callers must pass the flag as the first parameter, for example parametersOf(true).
            module.factory { params -> createShortcutsState(this, params) } bind ShortcutsContract::class
        }

        /**
         * The four arguments are resolved by type from the scope, and params is ignored.
         */
        @Suppress("UNUSED_PARAMETER")
        fun createShortcutsManager(scope: Scope, params: ParametersHolder): ShortcutsStoreCreator =
                ShortcutsStoreCreator(scope.get(), scope.get(), scope.get(), scope.get())

        fun createShortcutsState(scope: Scope, params: ParametersHolder): ShortcutsContract {
            // The flag is passed as the first definition parameter
            val enabled = params.elementAt<Boolean>(0, Boolean::class)
            // Resolves through the factory above, so each store gets a new creator.
            return scope.get<ShortcutsStoreCreator>().createStore(enabled)
        }

        fun createModule(): Module = module { declareShortcutsModule(this) }

        /**
         * Ignores its receiver and gives the same result as createModule.
         */
        fun ShortcutsFeature.shortcutsModule(): Module = createModule()
    }
}
