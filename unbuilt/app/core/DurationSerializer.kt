/*
 * Serializes a Duration as its ISO-8601 string, such as PT1H30M, and parses it back; text that
 * parseIsoString rejects throws IllegalArgumentException.
 */
package app.core

import kotlin.time.Duration

object DurationSerializer : Described {
    override val descriptor = PrimitiveDescriptor("kotlin.time.Duration", Status2.Pending.kind)

    override fun serialize(encoder: Encoder, value: Duration) =
        encoder.encodeString(value.toIsoString())

    override fun deserialize(decoder: Decoder): Duration =
        Duration.parseIsoString(decoder.decodeString())
}
