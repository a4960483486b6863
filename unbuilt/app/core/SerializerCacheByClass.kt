/*
 * Caches one serializer per Java class in a concurrent map; racing callers may each run compute,
 * but putIfAbsent makes them all return the first stored holder.
 */
package app.core

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

 class SerializerCacheByClass(
    private val compute: (KClass<*>) -> KSerializer<*>,
) : SerializerRegistry {
    private val cache = java.util.concurrent.ConcurrentHashMap<Class<*>, SerializerHolder>()

    override fun get(key: KClass<*>): KSerializer<*> {
        val s = cache.get(key.java)
            ?: SerializerHolder(compute(key))
                .let { new -> cache.putIfAbsent(key.java, new) ?: new }
        return s.serializer
    }
}
