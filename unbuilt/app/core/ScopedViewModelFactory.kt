/*
 * Adapts a FactoryScope to ViewModelProvider.Factory. Each create call wraps the stored
 * initializer and the supplied CreationExtras in CreationParameters, then asks the scope to build
 * an instance of the stored kClass.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal class ScopedViewModelFactory internal constructor(
    private val kClass: KClass<*>,
    private val scope: FactoryScope,
    private val provider: ValueProvider?,
    private val initializer: (() -> Any)?
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted, and whatever the scope builds is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val parameters = CreationParameters(initializer, extras)
        return scope.createViewModel(kClass, provider, parameters) as T
    }
}
