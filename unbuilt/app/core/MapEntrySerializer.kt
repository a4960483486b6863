/*
 * Serializes a single Map.Entry as a map-shaped structure. Its MAP-kind descriptor has two
 * elements, key and value, whose descriptors come from the given serializers. extractKey and
 * extractValue split an entry into its two halves, and createEntry rebuilds a decoded pair as the
 * MapEntry data class. Because MapEntry is a data class, rebuilt entries compare by key and value.
 */
package app.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class MapEntrySerializer(
    keySerializer: Described<*>,
    valueSerializer: Described<*>,
) : AbstractMapSerializer(keySerializer, valueSerializer) {

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlin.collections.Map.Entry",
        StructureKind.MAP,
    ) {
        element("key", keySerializer.descriptor)
        element("value", valueSerializer.descriptor)
    }

    /**
     * A value that is not a Map.Entry fails the cast with ClassCastException.
     */
    override fun extractKey(value: Any?): Any? = entryKey(value as Map.Entry<*, *>)

    override fun extractValue(value: Any?): Any? = entryValue(value as Map.Entry<*, *>)

    fun entryKey(entry: Map.Entry<*, *>): Any? = entry.key

    fun entryValue(entry: Map.Entry<*, *>): Any? = entry.value

    override fun createEntry(key: Any?, value: Any?): Map.Entry<*, *> = MapEntry(key, value)

    data class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>
}
