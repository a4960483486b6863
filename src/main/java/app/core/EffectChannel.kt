package app.core

import kotlinx.coroutines.flow.Flow

/**
 * One-way channel of effects from a view model to its screen.
 */
interface EffectChannel {
    fun flow(): Flow<Any>

    suspend fun send(value: Any)
}
