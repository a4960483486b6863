/*
 * A TypeWrapper that always reports enabled; withDelegate wraps the new delegate the same way.
 */
package app.core

class DelegatingWrapper(delegate: AnnotatedType) : TypeWrapper(delegate) {

    override fun withDelegate(delegate: AnnotatedType): DelegatingWrapper =
        DelegatingWrapper(delegate)

    override fun isEnabled(): Boolean {
        return true
    }
}
