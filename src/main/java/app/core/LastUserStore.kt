package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.easyprefs.stringValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The user signed in last, kept in the "last_user" store under the key LastUserMigration carries
 * over from the earlier releases.
 */
class LastUserStore(store: DataStore<Preferences>) : CurrentUserRepository {

    private val lastUser = store.stringValue("last_user")

    override suspend fun resolve(argument: String) {
        lastUser.set(argument)
    }

    override fun getRegistry(): Flow<String?> = lastUser.get().map { it as String? }
}
