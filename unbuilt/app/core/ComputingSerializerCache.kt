/*
 * Memoizes serializers per class and per list of type arguments, wrapping each compute call in a
 * Result so a thrown failure is stored and returned like a success.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

class ComputingSerializerCache(
    private val compute: (KClass<*>, List<TypeRef>) -> KSerializer<*>,
) : ResultMapper2 {
    private val cache = TypeValueCache()

    override fun map(key: KClass<*>, types: List<TypeRef>): Result<KSerializer<*>> {
        val classMap = cache.get(key.java)
        val resultCache = classMap.value.get() ?: classMap.getOrCreate { ResultCache() }
        val typeKeys = types.map(::TypeKey)
        return resultCache.mapFor().getOrPut(typeKeys) { runCatching { compute(key, types) } }
    }
}
