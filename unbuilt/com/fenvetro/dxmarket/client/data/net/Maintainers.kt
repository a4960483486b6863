/*
 * Tracks distinct holders in a set and runs one callback when the set goes from empty to non-empty
 * and another when it becomes empty again. Both checks run while holding the set's lock, so
 * concurrent adds and removes see one consistent count.
 */
package com.fenvetro.dxmarket.client.data.net

import android.os.Handler
import android.os.Looper
import com.fenvetro.dxmarket.client.application.DXMarketApplication

class Maintainers(internal val onFirstAdd: () -> Unit, internal val onLastRemove: () -> Unit) {

    private val maintainers: MutableSet<Any> = HashSet()

    fun addMaintainer(any: Any): Boolean {
        return synchronized(maintainers) {
            // The check precedes the insert, so onFirstAdd fires only on the empty-to-one step;
            // adding a holder already present returns false and fires nothing.
            if (maintainers.isEmpty()) onFirstAdd()
            maintainers.add(any)
        }
    }

    fun removeMaintainer(any: Any) {
        return synchronized(maintainers) {
            // Removing an absent holder yields false and short-circuits, so onLastRemove cannot
            // fire twice for one emptying; callbacks run under the lock, blocking other callers
            // meanwhile.
            if (maintainers.remove(any) && maintainers.isEmpty()) {
                onLastRemove()
            }
        }
    }

    companion object {

        @JvmStatic
        fun createFromApp(app: DXMarketApplication): Maintainers {
            // The runnable and handler are built but not used; both callbacks passed on are no-ops.
            val onLastRemove = Runnable {
                try {
                    if (app.isAccountActive) {
                        app.authorizedScope.connectionManager().stop()
                    }
                } catch (e: Exception) {
                    if (e !is IllegalStateException) throw e
                }
            }
            Handler(Looper.getMainLooper())
            return Maintainers({}, {})
        }
    }
}
