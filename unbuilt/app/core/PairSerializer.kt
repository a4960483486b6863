/*
 * Serializes a Pair as a class descriptor named kotlin.Pair with elements first and second. It
 * implements the accessors and the toPair constructor declared by KeyValueSerializerBase.
 */
package app.core

internal class PairSerializer<K : Any, V : Any>(
    keySerializer: Described<K>,
    valueSerializer: Described<V>
) : KeyValueSerializerBase<Pair<K, V>, K, V>(
    keySerializer, valueSerializer
) {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Pair") {
        element("first", keySerializer.descriptor)
        element("second", valueSerializer.descriptor)
    }

    override fun Pair<K, V>.getFirst(): K = first

    override fun Pair<K, V>.getSecond(): V = second

    override fun toPair(key: K, value: V): Pair<K, V> = key to value
}
