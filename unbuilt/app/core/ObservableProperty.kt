/*
 * Delegate holding one untyped value. Each write first asks beforeChange. Only when it returns
 * true is the value stored and afterChange called with the old and new values. Reads return the
 * stored value without calling any hook.
 */
package app.core

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(value: Any?) : ReadWriteProperty<Any?, Any?> {

    private var value = value

    @Suppress("MemberVisibilityCanBePrivate")
    open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return true
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // On a veto the old value is kept and afterChange is skipped.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

}
