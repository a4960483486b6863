package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The display currency chosen per account id (AccountsPrefsRepoImpl): read as a flow, stored by
 * fetch (null clears it).
 */
interface DataSource {

    suspend fun fetch(id: Long, data: String?)

    fun findById(id: Long): Flow<String?>
}
