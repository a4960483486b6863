package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The id of the current user's selected account (CurrentAccountRepoImpl).
 */
interface SessionRepository {
    /** The stored id, null while none is stored. */
    fun observeSelectedAccount(): Flow<Long?>

    suspend fun saveSelectedAccount(id: Long)
}
