/*
 * Defers one call: invoke passes the stored descriptor, resolveContext and resultHolder to a.k and
 * returns its result, so nothing runs until invoked.
 */
package app.core

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a

class LazyDescriptorInvoker(
    val descriptor: a,
    val resolveContext: FunctionDescriptor,
    val resultHolder: Ref.ObjectRef<*>
) : () -> Any? {

    override fun invoke(): Any? {
        return a.k(descriptor, resolveContext, resultHolder)
    }
}
