/*
 * Declares a type pair; canTransfer accepts only kFrom equal to target and kTo equal to source.
 */
package app.core

import kotlin.reflect.KType

interface Mapping {
    val source: KType
    val target: KType

    fun canTransfer(kFrom: KType, kTo: KType): Boolean =
        target == kFrom && source == kTo

    fun handleTransfer(scope: MappingScope, value: Any): Any?
}
