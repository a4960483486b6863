package app.core

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance

public abstract class TypeSubstitution2  {
    /**
     * Wraps this substitution in a TypeSubstitutor, so overrides in subclasses affect the
     * substitutor's results.
     */
    public fun createSubstitutor(): TypeSubstitutor =
        TypeSubstitutor.create(this)

    /**
     * @return `true` iff this substitution is empty.
     */
    public open fun isEmpty(): Boolean = false

    /**
     * @return `true` iff this substitution is identity substitution that maps types to themselves
     */
    public open fun isTrivial(): Boolean = false

    /**
     * @return receiver wrapped into a substitution that is never reported as empty or trivial.
     */
    public fun asNonEmpty(): TypeSubstitution2 = object : TypeSubstitution2() {
        // Only the empty and trivial checks are replaced; every other call is forwarded to the
        // wrapped substitution, so its mapping stays the same.
        override fun isEmpty(): Boolean = false
        override fun isTrivial(): Boolean = false
        override fun filterAnnotations(annotations: Annotations): Annotations =
            this@TypeSubstitution2.filterAnnotations(annotations)

        override fun getProjection(key: KotlinType): TypeProjection? =
            this@TypeSubstitution2.getProjection(key)

        override fun disallowsApproximation(): Boolean =
            this@TypeSubstitution2.disallowsApproximation()

        override fun approximate(
            topLevelType: KotlinType,
            position: Variance
        ): KotlinType? =
            this@TypeSubstitution2.approximate(topLevelType, position)
    }

    /**
     * Get a projection for a type which should be substituted.
     *
     * @param key a type is asked to be substituted.
     */
    public abstract fun getProjection(key: KotlinType): TypeProjection?

    /**
     * Filter annotations in types constructed during the substitution
     *
     * @param annotations annotations of the substituted type
     */
    public open fun filterAnnotations(annotations: Annotations): Annotations =
        annotations

    /**
     * @return `true` if approximation of substituted types is disallowed.
     */
    public open fun disallowsApproximation(): Boolean =
        false

    /**
     * By default the type is returned unchanged. The signature also allows null.
     */
    public open fun approximate(topLevelType: KotlinType, position: Variance): KotlinType? =
        topLevelType

    companion object {
        /**
         * Maps no type, since every projection is null, and forbids approximation of substituted
         * types.
         */
        val EMPTY: TypeSubstitution2 = object : TypeSubstitution2() {
            override fun getProjection(key: KotlinType): Nothing? =
                null

            override fun disallowsApproximation(): Boolean =
                true

            override fun toString(): String =
                "Empty TypeSubstitution"
        }
    }
}
