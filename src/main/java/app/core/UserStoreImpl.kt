/*
 * Keeps per-user string settings in a Preferences DataStore whose file name includes the username,
 * so each user gets a separate store. The store comes from the rxPreferencesDataStore delegate on
 * Context, and each property reads and writes its own key through the preference infix delegate.
 * Only chartState belongs to the UserStore interface; the other properties are extras of this
 * class.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.rxjava2.RxDataStore

class UserStoreImpl(context: Context, username: String): UserStore {
    companion object {
        private val positionsViewModeKey: Preferences.Key<String> = stringPreferencesKey(".positions_view_mode")
        private val ordersViewModeKey: Preferences.Key<String> = stringPreferencesKey(".orders_view_mode")
        private val chartStateKey: Preferences.Key<String> = stringPreferencesKey(".chart_state")
        private val userNameKey: Preferences.Key<String> = stringPreferencesKey(".user_name")

        // Name of the per-user preferences store
        private fun withPrefix(name: String): String = "app_prefs.$name"
    }

    /**
     * The store name embeds the username, e.g. user "u1" gives "app_prefs.u1".
     */
    private val Context.dataStoreDelegated by withPrefix(username).rxPreferencesDataStore()

    /**
     * Must come after the delegate above, because property initializers run in order and this one
     * reads it.
     */
    private val dataStore: RxDataStore<Preferences> = context.dataStoreDelegated

    var userName by dataStore preference userNameKey

    var positionsViewMode by dataStore preference positionsViewModeKey
    var ordersViewMode by dataStore preference ordersViewModeKey
    override var chartState by dataStore preference chartStateKey
}
