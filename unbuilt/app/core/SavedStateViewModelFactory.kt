/*
 * Starts with its own mutable copy of the default factory's values, or an empty list when no
 * default factory is given or it yields none, and builds SavedStateHandle from the creation
 * extras.
 */
package app.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class SavedStateViewModelFactory(
    defaultFactory: (()->InstanceParams)?,
    private val extras: CreationExtras
) : InstanceParams(
    defaultFactory?.invoke()?.values?.toMutableList()
        ?: mutableListOf()
) {
    /**
     * Both create paths intercept SavedStateHandle requests; every other class goes to
     * InstanceParams.
     */
    override fun <T : Any> create(clazz: KClass<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle()
        } else {
            super.create(clazz)
        } as T
    }

    override fun <T : Any> createWithId(id: Int, clazz: KClass<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle()
        } else {
            super.createWithId(id, clazz)
        } as T
    }
}
