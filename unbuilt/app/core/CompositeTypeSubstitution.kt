/*
 * Chains two TypeSubstitution2 objects. Annotation filtering and approximation run through the
 * first and then feed its output to the second. Key lookup tries the first and falls back to the
 * second. combine returns one side unchanged when the other is empty, so a composite is only built
 * when both sides are non-empty.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * It's composition of two TypeSubstitution
 * - use first and after that second
 */
class CompositeTypeSubstitution private constructor(
    private val first: TypeSubstitution2, private val second: TypeSubstitution2
) : TypeSubstitution2() {

    /**
     * Returns true if either side asks for captured types to be approximated.
     */
    override fun approximateCapturedTypes(): Boolean {
        return first.approximateCapturedTypes() || second.approximateCapturedTypes()
    }

    override val isTrivial: Boolean
        get() = first.isTrivial || second.isTrivial

    override fun filterAnnotations(annotations: Annotations): Annotations {
        return second.filterAnnotations(first.filterAnnotations(annotations))
    }

    /**
     * Uses the second substitution only when the first yields null for this key; a non-null result
     * from the first is not passed through the second.
     */
    override fun get(key: KotlinType) = first[key] ?: second[key]

    /**
     * Always false, because combine only builds a composite when neither side is empty.
     */
    override fun isEmpty(): Boolean = false

    override fun approximate(topLevelType: KotlinType, position: Variance): KotlinType =
        second.approximate(first.approximate(topLevelType, position),position)

    companion object {
        @JvmStatic
        fun combine(first: TypeSubstitution2, second: TypeSubstitution2): TypeSubstitution2 {
            if (first.isEmpty()) return second
            if (second.isEmpty()) return first

            return CompositeTypeSubstitution(first, second)
        }
    }
}
