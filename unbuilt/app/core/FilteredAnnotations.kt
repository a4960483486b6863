/*
 * Wraps another Annotations and exposes only the entries whose fully qualified name passes
 * fqNameFilter, both when iterating and when looking a name up. The inverted flag is read only by
 * isEmpty.
 */
package app.core

class FilteredAnnotations : Annotations {

    val delegate: Annotations
    val inverted: Boolean
    val fqNameFilter: (FqName) -> Boolean

    constructor(delegate: Annotations, inverted: Boolean, fqNameFilter: (FqName) -> Boolean) {
        this.delegate = delegate
        this.inverted = inverted
        this.fqNameFilter = fqNameFilter
    }

    /**
     * Defaults inverted to false.
     */
    constructor(delegate: Annotations, fqNameFilter: (FqName) -> Boolean) : this(delegate, false, fqNameFilter)

    // Reports whether any delegate annotation passes the filter, flipped when inverted is set.
    override fun isEmpty(): Boolean {
        return if (inverted) {
            !delegate.any { isAccessible(it) }
        } else {
            delegate.any { isAccessible(it) }
        }
    }

    override fun iterator(): Iterator<TypedConstant> {
        // The filter builds a new collection on each call, so later changes to the delegate are
        // seen by the next iteration.
        return delegate.filter { isAccessible(it) }.iterator()
    }

    override fun getAnnotation(fqName: FqName): TypedConstant? {
        // The requested name is checked before the delegate is asked, so a name the filter rejects
        // yields null even when the delegate holds it.
        return if (fqNameFilter(fqName)) delegate.getAnnotation(fqName) else null
    }

    override fun hasAnnotation(fqName: FqName): Boolean {
        return if (fqNameFilter(fqName)) delegate.hasAnnotation(fqName) else false
    }

    fun isAccessible(annotation: TypedConstant): Boolean {
        // An annotation with a null fqName never passes, because null == true evaluates to false.
        return annotation.fqName?.let(fqNameFilter) == true
    }
}
