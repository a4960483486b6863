/*
 * Holds one type parameter with its in and out projection types.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.checker.b

class TypeProjectionSet(
    private val typeParameter: TypeParameter,
    private val inProjection: KotlinType,
    private val outProjection: KotlinType
) {

    fun getInProjection(): KotlinType {
        return inProjection
    }

    fun getOutProjection(): KotlinType {
        return outProjection
    }

    fun getTypeParameter(): TypeParameter {
        return typeParameter
    }

    /**
     * Passes the in projection first, then the out projection, to b.a_4.b and returns its result
     * unchanged.
     */
    fun hasCompatibleBounds(): Boolean {
        return b.a_4.b(inProjection, outProjection)
    }
}
