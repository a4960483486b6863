/*
 * Reports a property as write-only exactly when it has no getter.
 */
package app.core

val PropertyDescriptor.isWriteOnly: Boolean
    get() = getter == null
