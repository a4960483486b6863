/*
 * A singleton vt check, described by its message, that accepts a function descriptor when its
 * second parameter's type relates through LM1.w to a type that Nj1.k.a resolves from that
 * parameter.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.s
import app.core.LM1
import app.core.Nj1
import app.core.vt

object PropertyParamChecker : vt {
    override val description: String = "second parameter must be of type KProperty<*> or its supertype"

    override fun b(functionDescriptor: e): Boolean {
        // Indexing at 1 requires f() to hold at least two entries.
        val secondParam = functionDescriptor.f()[1]
        // If Nj1.k.a yields null, the descriptor is rejected.
        val kPropertyType = Nj1.k.a(s(secondParam)) ?: return false
        return LM1.w(kPropertyType, LM1.A(secondParam.type))
    }
}
