package com.fenvetro.easyprefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory implementation of [Value] interface.
 *
 * This implementation keeps the current value in memory
 * and saves newly passed values there.
 *
 * _Null_ is accepted as both initial and updated value.
 */
fun inMemoryValue(): Value = object : Value {

    // Starts at null; the state flow emits only the latest value to collectors and skips repeated
    // equal values.
    private val holder = MutableStateFlow<Any?>(null)

    // just transform and store new values on update
    // doesn't apply default values for null values
    override suspend fun edit(transform: suspend (Any?) -> Any?) {
        // The transform sees the stored value, which may be null, and whatever it returns is
        // stored, null included.
        holder.value = transform(holder.value)
    }

    override fun get(): Flow<Any?> = holder
}

/**
 * Same as in [inMemoryValue].
 *
 * Value returned from subsequent reads is replaced with [defaultValue] on _null_.
 */
fun inMemoryValueWithDefault(defaultValue: Any?) = inMemoryValue().withDefault(defaultValue)
