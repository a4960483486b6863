package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The id of the user signed in last, null when nobody is.
 */
fun interface CurrentUserUseCase {
    operator fun invoke(): Flow<String?>
}
