/*
 * Bundles boolean type-usage flags with optional per-variance projections. projectionFor picks the
 * flags to use under a variance, and the companion holds preset combinations that chain to DEFAULT
 * or DEFAULT_FLEXIBLE as projections.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * inProjection and invariantProjection default to outProjection, so passing only outProjection
 * sets all three.
 */
class TypeUsageFlags(
        val isNullable: Boolean = true,
        val isReified: Boolean = true,
        val isFlexible: Boolean = false,
        val isCrossinline: Boolean = false,
        val isDefinitelyNotNull: Boolean = false,
        val outProjection: TypeUsageFlags? = null,
        val isMarkedNullable: Boolean = true,
        val inProjection: TypeUsageFlags? = outProjection,
        val invariantProjection: TypeUsageFlags? = outProjection,
        val isDefault: Boolean = false,
) {
    /**
     * Returns this when isDef and isFlexible both hold, and otherwise the projection for the
     * variance, falling back to this when that projection is null. For example, OUT_DEFAULT under
     * OUT_VARIANCE gives DEFAULT, while DEFAULT gives itself because its projections are null.
     */
    fun projectionFor(effectiveVariance: Variance, isDef: Boolean): TypeUsageFlags {
        return if (isDef && isFlexible) {
            this
        } else {
            when (effectiveVariance) {
                Variance.IN_VARIANCE  -> inProjection

                Variance.OUT_VARIANCE -> outProjection

                Variance.INVARIANT    -> invariantProjection
            } ?: this
        }
    }

    /**
     * Copies every field except isReified, which becomes true. isDefault is not passed, so it
     * takes its default of false.
     */
    fun withReified(): TypeUsageFlags = TypeUsageFlags(
            isNullable, true, isFlexible, isCrossinline, isDefinitelyNotNull,
            outProjection, isMarkedNullable, inProjection, invariantProjection
    )

    companion object {
        // DEFAULT and DEFAULT_FLEXIBLE must be declared first, since later presets read them
        // during initialization.
        @JvmField val DEFAULT = TypeUsageFlags(isReified = true, isNullable = true)
        @JvmField val DEFAULT_FLEXIBLE = TypeUsageFlags(isDefault = true)
        @JvmField val REIFIED = TypeUsageFlags(isReified = true)
        @JvmField val OUT_DEFAULT = TypeUsageFlags(isNullable = false, isReified = false, outProjection = DEFAULT)
        @JvmField val OUT_FLEXIBLE = TypeUsageFlags(isNullable = false, isReified = false, outProjection = DEFAULT_FLEXIBLE, isDefault = true)
        @JvmField val OUT_REIFIED = TypeUsageFlags(isNullable = false, isReified = true, outProjection = DEFAULT)
        @JvmField val IN_DEFAULT = TypeUsageFlags(isCrossinline = true, isNullable = true, outProjection = DEFAULT)
        @JvmField val IN_FLEXIBLE = TypeUsageFlags(isCrossinline = true, isMarkedNullable = false, outProjection = DEFAULT)
        // With isFlexible true, projectionFor called with isDef true returns this preset itself.
        @JvmField val INVARIANT_DEFAULT = TypeUsageFlags(isNullable = false, isReified = false, outProjection = DEFAULT, isFlexible = true)
    }
}
