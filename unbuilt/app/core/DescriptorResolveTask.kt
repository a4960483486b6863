/*
 * Stores three arguments and passes them in the same order to one call on each invoke. It returns
 * that call's result without caching it.
 */
package app.core

import kotlin.jvm.internal.Ref

/**
 * Откладывает вызов [kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a.j] с сохранёнными аргументами.
 */
open class DescriptorResolveTask(val owner: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a, val context: ResolveContext, val resultRef: Ref.ObjectRef<*>) :
    Function0<Any?> {
    override fun invoke(): Any? = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a.j(owner, context, resultRef)
}
