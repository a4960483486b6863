/*
 * Declares a sealed lookup contract for serializers: a contextual one by class and type-argument
 * serializers, and polymorphic ones by class plus name or by class plus value. It also declares a
 * defaults flag and module registration.
 */
package app.core

import kotlinx.serialization.modules.d

sealed class PolymorphicModuleBase {

    abstract fun getContextual(kClass: NamedValue2, typeArgumentsSerializers: List<Described> = emptyList()): Described?

    abstract fun findPolymorphicSerializer(kClass: NamedValue2, klassName: String?): ByNameStrategy?

    abstract fun <T : Any> findPolymorphicDeserializer(kClass: NamedValue2, value: T): ByValueStrategy?

    abstract fun shouldEncodeDefaults(): Boolean

    abstract fun registerModule(modules: d)
}
