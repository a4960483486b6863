/*
 * Compares two types structurally. areEqualTypes picks a representation both bounds share, and
 * areTypesEqual checks argument count, nullability, error state, constructor and each argument,
 * recursing through areEqualTypes for argument types.
 */
package app.core

object TypeEqualityChecker {
    fun areTypesEqual(ctx: TypeSystemContext2, a: Marker6, b: Marker6): Boolean {
        // Cheap mismatches are ruled out first, so even the same instance passes these checks
        // before reaching the identity shortcut.
        return if (ctx.getArgumentCount(a) != ctx.getArgumentCount(b) ||
            ctx.isNullableType(a) != ctx.isNullableType(b) ||
            ctx.isError(a) != ctx.isError(b) ||
            !ctx.areEqualConstructors(ctx.typeConstructor(a), ctx.typeConstructor(b))
        ) {
            false
        } else if (ctx.isSameInstance(a, b)) {
            true
        } else {
            val argCount = ctx.getArgumentCount(a)
            for (i in 0 until argCount) {
                val x = ctx.getArgumentAt(a, i)
                val y = ctx.getArgumentAt(b, i)

                // A star on only one side fails. Two stars match without comparing variance or
                // type, so List<*> against List<*> passes.
                if (ctx.isStarProjection(x) != ctx.isStarProjection(y)) {
                    return false
                }

                if (!ctx.isStarProjection(x)) {
                    if (ctx.getVariance(x) != ctx.getVariance(y)) {
                        return false
                    }

                    // A non-star projection is expected to have a type, and the !! asserts that.
                    val typeA = ctx.getTypeOfProjection(x)!!
                    val typeB = ctx.getTypeOfProjection(y)!!

                    if (!areEqualTypes(ctx, typeA, typeB)) {
                        return false
                    }
                }
            }
            true
        }
    }

    fun areEqual(ctx: TypeSystemContext2, a: TypeBound, b: TypeBound): Boolean {
        return areEqualTypes(ctx, a, b)
    }

    fun areEqualTypes(ctx: TypeSystemContext2, typeA: TypeBound, typeB: TypeBound): Boolean {
        if (typeA === typeB) return true

        val simpleA = ctx.typeConstructorOf(typeA)
        val simpleB = ctx.typeConstructorOf(typeB)

        // The constructor form is tried first. Class descriptors are used only when either side
        // lacks it, and then both the descriptor type and the classifier type must match.
        if (simpleA != null && simpleB != null) {
            return areTypesEqual(ctx, simpleA, simpleB)
        }

        val classA = ctx.getClassDescriptorOf(typeA)
        val classB = ctx.getClassDescriptorOf(typeB)

        if (classA != null && classB != null) {
            return areTypesEqual(ctx, ctx.typeFromDescriptor(classA), ctx.typeFromDescriptor(classB)) &&
                    areTypesEqual(ctx, ctx.classifierType(classA), ctx.classifierType(classB))
        }

        // Bounds with no shared representation count as unequal.
        return false
    }
}
