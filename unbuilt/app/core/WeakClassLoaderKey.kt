package app.core

import java.lang.ref.WeakReference

/**
 * Map key for a class loader that does not keep the loader alive through loaderRef.
 */
class WeakClassLoaderKey(classLoader: ClassLoader) {

    // Keep [WeakReference] to a [ClassLoader].
    val loaderRef: WeakReference<ClassLoader> = WeakReference(classLoader)

    // Strong reference to the loader; can be replaced through the setter.
    var classLoader: ClassLoader = classLoader

    // Store identity hash of the loader.
    val identityHash = System.identityHashCode(classLoader)

    /**
     * After both loaders are collected, both refs return null, so two stale keys compare equal.
     */
    override fun equals(other: Any?): Boolean {
        // Keys are equal when they refer to the same loader instance.
        return other is WeakClassLoaderKey && loaderRef.get() === other.loaderRef.get()
    }

    /**
     * Kept as a stored value so the hash does not change once the loader is gone.
     */
    override fun hashCode(): Int {
        // The same identity hash as the original [ClassLoader], also after the loader has been garbage collected.
        return identityHash
    }

    override fun toString(): String {
        return loaderRef.get()?.toString() ?: "<null>"
    }
}
