/*
 * Property delegate whose getter returns getValue5(thisRef) and ignores the property descriptor.
 */
package app.core

class PropertyDelegate2(count: Int) : TypedBundle.TypedProperty(count), ValueDelegate<TypedBundle, Any?> {

    override operator fun getValue(
        thisRef: TypedBundle,
        property: PropertyDescriptor<*>
    ): Any? = getValue5(thisRef)
}
