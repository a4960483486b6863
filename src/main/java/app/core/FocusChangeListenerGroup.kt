/*
 * Fans one focus change out to several listeners, calling them in list order.
 */
package app.core

import android.view.View

class FocusChangeListenerGroup(private val listeners: List<View.OnFocusChangeListener>) :
    View.OnFocusChangeListener {

    /**
     * Copies the varargs into a list.
     */
    constructor(vararg listeners: View.OnFocusChangeListener) : this(listeners.toList())

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        listeners.forEach { it.onFocusChange(v, hasFocus) }
    }
}
