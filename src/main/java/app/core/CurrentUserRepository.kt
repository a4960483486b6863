package app.core

import kotlinx.coroutines.flow.Flow

/**
 * resolve stores the given user id as the current one; getRegistry emits the stored id (null while
 * none is stored).
 */
interface CurrentUserRepository {

    suspend fun resolve(argument: String)

    fun getRegistry(): Flow<String?>
}
