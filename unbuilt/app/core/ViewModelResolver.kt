/*
 * Gets a ViewModel from a store through a ScopedViewModelFactory. The key is either the explicit
 * key or a ValueProvider's value plus a class suffix.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <T: ViewModel> obtainViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String?,
    extras: CreationExtras,
    modelKey: ValueProvider?,
    scope: DependencyScope,
    initializer: (() -> Any)?,
): T {
    val factory = ScopedViewModelFactory(vmClass, scope, modelKey, initializer)
    val provider = ViewModelProvider.create(viewModelStore, factory, extras)
    val qualifiedKey = modelKey.qualifiedKey(key, ViewModelKeys.classKey(vmClass))
    // When both the key and the provider are null, the provider falls back to its lookup by class
    // alone.
    return if (qualifiedKey != null) {
        provider[qualifiedKey, vmClass]
    } else {
        provider[vmClass]
    }
}

/**
 * An explicit key always wins. Otherwise the result is the provider value plus "_" and the suffix,
 * so value "a" with suffix "B" gives "a_B". A null suffix adds nothing, and a null provider gives
 * null.
 */
fun ValueProvider?.qualifiedKey(key: String?, suffix: String?): String? {
    if (key == null) {
        if (this != null) {
            val keySuffix = if (suffix == null) "" else "_$suffix"
            return this.value + keySuffix
        } else {
            return null
        }
    } else {
        return key
    }
}
