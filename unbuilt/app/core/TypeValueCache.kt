/*
 * Gives each class its own TypeCacheEntry, created on first lookup.
 */
package app.core

class TypeValueCache: ClassValue<TypeCacheEntry>() {
    override fun computeValue(type: Class<*>): TypeCacheEntry {
        return TypeCacheEntry()
    }
}
