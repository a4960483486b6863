/*
 * Merges a flow of Values into one Value: reads follow the latest emitted Value, and edits go to
 * the first one emitted.
 */
package com.fenvetro.aurora.mobile.common.di.datastores

import com.fenvetro.easyprefs.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal fun Flow<Value>.flatten(): Value {
    return object : Value {
        override suspend fun edit(transform: suspend (Any?) -> Any?) {
            first().edit(transform)
        }

        override fun get(): Flow<Any?> {
            return flatMapLatest { it.get() }
        }
    }
}
