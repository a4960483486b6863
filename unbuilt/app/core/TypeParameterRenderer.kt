/*
 * Renders a type parameter as its variance keyword followed by its name, so an OUT parameter T
 * becomes "out T" and an invariant one is just "T".
 */
package app.core

import kotlin.reflect.KVariance

abstract class TypeParameterRenderer : TypeParameter {

    companion object {

        fun renderTypeParameter(typeParameter: TypeParameter): String {
            val builder = StringBuilder()
            when (typeParameter.variance) {
                KVariance.IN -> builder.append("in ")
                KVariance.OUT -> builder.append("out ")
                KVariance.INVARIANT -> {}
            }

            return builder.append(typeParameter.name).toString()
        }
    }
}
