/*
 * A kotlinx.serialization serializer for Boolean, under the serial name "kotlin.Boolean". It
 * passes values straight to the encoder's and decoder's boolean primitives and adds no conversion
 * or validation.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.core.La1
import app.core.Ma1

internal object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = Ma1("kotlin.Boolean", La1.a.a)
    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
    override fun deserialize(decoder: Decoder): Boolean = decoder.decodeBoolean()
}
