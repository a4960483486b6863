/*
 * Presents several Annotations sources as one, in list order: iteration concatenates them, lookups
 * return the first delegate's match, and the whole is empty only when every delegate is.
 */
package app.core

internal class CompositeAnnotations(private val delegates: List<Annotations>) : Annotations {
    constructor(vararg delegates: Annotations) : this(delegates.toList())

    override fun isEmpty(): Boolean = delegates.all { it.isEmpty() }

    override fun iterator(): Iterator<TypedConstant> = delegates.asSequence().flatMap { it.asSequence() }.iterator()

    override fun findAnnotation(fqName: ClassScope): TypedConstant? =
        delegates.asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()

    override fun hasAnnotation(fqName: ClassScope): Boolean = delegates.asSequence().any { it.hasAnnotation(fqName) }
}
