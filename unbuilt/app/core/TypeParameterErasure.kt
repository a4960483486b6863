/*
 * Picks the projection from the flexibility carried in lt0 attributes, and leaves other attribute
 * types to W00. FLEXIBLE_LOWER_BOUND always yields the erased upper bound as an invariant
 * projection. The other two flexibilities share one decision, which depends on parameter.i().e()
 * and on whether erasedUpperBound.I0() has parameters.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.m
import kotlin.reflect.jvm.internal.impl.types.Variance
import app.core.HM1
import app.core.Sy0
import app.core.W00
import app.core.X00
import app.core.eM1
import app.core.lt0
import app.core.mM1
import app.core.rM1
import app.core.tM1

/**
 * Computes the projection that stands for a type parameter when a Java type is erased,
 * depending on the flexibility of the Java type attributes.
 */
internal class TypeParameterErasure : W00() {

    override fun a(
        parameter: eM1,
        typeAttr: X00,
        typeParameterUpperBoundEraser: mM1,
        erasedUpperBound: Sy0
    ): rM1 {
        if (typeAttr !is lt0) {
            return super.a(parameter, typeAttr, typeParameterUpperBoundEraser, erasedUpperBound)
        }

        // When typeAttr.i() is false, typeAttr.l(INFLEXIBLE) takes its place, so the when below
        // goes to the INFLEXIBLE branch; HM1.t also receives this adjusted value.
        val defaultFlexibility = if (!typeAttr.i()) typeAttr.l(JavaTypeFlexibility.INFLEXIBLE) else typeAttr
        return when (defaultFlexibility.g()) {
            JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND ->
                tM1(Variance.INVARIANT, erasedUpperBound)
            JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND -> {
                val typeParameter = parameter.i()

                // If parameter.i().e() is false, the result is invariant over parameter.m().I()
                // and erasedUpperBound is ignored. Otherwise a bound whose I0() has parameters
                // gives an out projection, and one without falls back to HM1.t, where a null
                // result makes !! throw.
                if (!typeParameter.e()) {
                    tM1(Variance.INVARIANT, parameter.m().I())
                } else {
                    if (erasedUpperBound.I0().parameters.isNotEmpty()) {
                        tM1(Variance.OUT_VARIANCE, erasedUpperBound)
                    } else {
                        HM1.t(parameter, defaultFlexibility)!!
                    }
                }
            }
            JavaTypeFlexibility.INFLEXIBLE -> {
                // Makes the same three-way choice as the FLEXIBLE_UPPER_BOUND branch above.
                if (!parameter.i().e()) {
                    tM1(Variance.INVARIANT, parameter.m().I())
                } else {
                    if (erasedUpperBound.I0().parameters.isNotEmpty()) {
                        tM1(Variance.OUT_VARIANCE, erasedUpperBound)
                    } else {
                        HM1.t(parameter, defaultFlexibility)!!
                    }
                }
            }
        }
    }
}
