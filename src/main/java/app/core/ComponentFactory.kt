/*
 * Returns the given context's authorizedScope; the factory holds no state.
 */
package app.core

import android.content.Context

class ComponentFactory {
	fun create(context: Context) = context.authorizedScope
}
