/*
 * Keeps the value in a MutableStateFlow, so get() emits the current value and then each changed
 * result of edit.
 */
package com.fenvetro.aurora.mobile.android.io.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Create a [Value], that is stored entirely in memory
 */
fun <T : Any> inMemoryValue(value: T): Value<T> {
    return object : Value<T> {
        private val stateFlow = MutableStateFlow(value)
        override suspend fun edit(transform: suspend (T) -> T) {
            // An equal result emits nothing, because StateFlow only emits values that differ by
            // equality.
            stateFlow.value = transform(stateFlow.value)
        }

        override fun get(): Flow<T> {
            return stateFlow
        }
    }
}
